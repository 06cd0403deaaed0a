/*
 * Declares only a private log tag and has no behaviour.
 */
package fi.velvotro.polarflow.data.feed;

public final class FeedCommentSyncTaskKt
{
    private static final String TAG = "FeedCommentSyncTask";

}
