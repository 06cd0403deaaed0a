/*
 * Declares one private log tag string and has no other members.
 */
package fi.velvotro.polarflow.data.feed;

public final class FeedVisibilitySyncTaskKt {
    private static final String TAG = "FeedVisibilitySyncTask";
}
