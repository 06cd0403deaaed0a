/*
 * Pushes the local like state of one feed item to the remote through FeedRepository, blocking
 * until the call ends. FeedItemSyncTask creates this task after restoring the local like flag.
 */
package fi.velvotro.polarflow.data.feed

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.util.AppLog
import fi.velvotro.polarflow.models.sync.SyncTaskResult

class FeedLikeSyncTask(
    private val mFeedRepository: FeedRepository,
    private val feedItem: FeedItem
) : SyncTask() {

    override fun getName(): String = "FeedLikeSyncTask"

    override fun call(): SyncTaskResult {

        // With no remote available, nothing is sent and success is still returned.
        if (isRemoteAvailable) {

            val feedItemId = feedItem.getReferenceId()

            // The local flag picks the call: true adds a like, false deletes it.
            if (feedItem.hasCurrentUserLiked()) {
                try {
                    val result = mFeedRepository.likeFeedItem(feedItemId)
                    result.blockingAwait()
                } catch (ex: RuntimeException) {
                    AppLog.e("FeedLikeSyncTask", "Adding a like to a feed item failed: ", ex)
                    return SyncTaskResult.Failed
                }

            } else {
                try {
                    val result = mFeedRepository.deleteLike(feedItemId)
                    result.blockingAwait()
                } catch (ex: RuntimeException) {
                    AppLog.e("FeedLikeSyncTask", "Deleting feed item like failed: ", ex)
                    return SyncTaskResult.Failed
                }

            }
        }
        return SyncTaskResult.Success(false, false)

    }
}
