/*
 * Holds a single private static log tag string and declares no methods.
 */
package fi.velvotro.polarflow.data.feed;

public final class FeedLikeSyncTaskKt
{
    private static final String TAG = "FeedLikeSyncTask";
}
