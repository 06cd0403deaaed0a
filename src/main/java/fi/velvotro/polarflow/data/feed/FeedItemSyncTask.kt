package fi.velvotro.polarflow.data.feed

import fi.velvotro.polarflow.data.EntityManager
import fi.velvotro.polarflow.sync.LegacySyncTask
import fi.velvotro.polarflow.util.AppLog

import io.reactivex.functions.Consumer
import fi.velvotro.polarflow.models.sync.SyncTaskResult

class FeedItemSyncTask(
    private val mFeedRepository: FeedRepository,
    private val feedItem: FeedItem
) : LegacySyncTask() {

    override val name: String get() = "FeedItemSyncTask"

    private fun setCurrentUserLiked(feedList: List<FeedUserData>) {

        val currentUser = EntityManager.getCurrentUser()
        val remoteId = currentUser.remoteIdentifier
        var currentUserFound = false

        for ((id) in feedList) {
            if (id.toLong() == remoteId) {
                currentUserFound = true
                break
            }
        }

        feedItem.setCurrentUserLiked(currentUserFound)
    }


    override fun call(): SyncTaskResult {
        var finalResult: SyncTaskResult = SyncTaskResult.Success(false, false)

        val syncFlag = feedItem.syncFrom
        val feedItemId = feedItem.getReferenceId()
        val isCurrentUserItem = feedItem.isCurrentUsersItem()

        // Bit 4 and bit 2 both set means nothing is fetched or pushed. Listeners are only
        // notified, and the item is not saved.
        if (syncFlag and 4 > 0 && syncFlag and 2 > 0) {
            EntityManager.notifyUpdated(feedItem)
            return finalResult
        }

        // With neither bit set, no sync task should exist for this item, so this is treated as a
        // caller error.
        if (syncFlag and 4 == 0 && syncFlag and 2 == 0) {
            throw IllegalStateException("Logic error: Should not create sync tasks for feed items which do not exist. FeedItem id: $feedItemId")
        } else if (syncFlag and 4 > 0) {
            /**
             * Sync item modifications (visibility, likes, comments).
             *
             * In case of other user's feed item, it is a read-only item, so the like is changed locally first
             * and then synced to remote.
             */

            if (!isCurrentUserItem) {
                // Other users feed item, need to check if current user has liked this or not
                val currentUserLikedLocal = feedItem.hasCurrentUserLiked()
                // Remote likes overwrite the local flag through setCurrentUserLiked. The local
                // value was captured beforehand so a pending local change can be detected.
                try {
                    mFeedRepository.getLikes(feedItemId, null).doOnSuccess(Consumer<FeedUserDataList> { data -> setCurrentUserLiked(data.component1()) }).blockingGet()
                } catch (ex: RuntimeException) {
                    AppLog.w("FeedItemSyncTask", "Failed to get Feed likes from Remote: $ex")
                    return SyncTaskResult.Failed
                }

                // A difference means the user toggled the like locally. The local value is
                // restored and then pushed as a like sync task.
                if (currentUserLikedLocal != feedItem.hasCurrentUserLiked()) {
                    feedItem.setCurrentUserLiked(currentUserLikedLocal)
                    finalResult = getResult(mFeedRepository.createFeedLikeSyncTask(feedItem), deviceAvailable, isRemoteAvailable)
                }
            } else {
                // Current user feed item, need to update visibility if required
                finalResult = getResult(mFeedRepository.createFeedItemVisibilitySyncTask(feedItem), deviceAvailable, isRemoteAvailable)
            }

            // The result of and() is kept, so a failed comments sync is reflected in
            // finalResult.
            finalResult = finalResult.and(getResult(mFeedRepository.createFeedItemCommentsSyncTask(feedItem), deviceAvailable, isRemoteAvailable))
        } else if (syncFlag and 2 > 0) {
            try {
                // Bit 2 alone pulls the full item from remote and overwrites the local data with
                // it.
                val feedItemData: FeedItemData = mFeedRepository.getFeedItem(feedItemId, "large").blockingGet()
                feedItem.setDataFromJSON(feedItemData)

                if (!isCurrentUserItem) {
                    // Other users feed item, need to query the likes
                    mFeedRepository.getLikes(feedItemId, "large").doOnSuccess(Consumer<FeedUserDataList> { likes -> setCurrentUserLiked(likes.component1()) }).blockingGet()

                }
            } catch (ex: RuntimeException) {
                AppLog.e("FeedItemSyncTask", "Failed to get Feed item from Remote: $ex")
                return SyncTaskResult.Failed
            }

        }

        // Reached only when no fetch failed, so a failed fetch leaves the stored item unchanged.
        feedItem.save()
        EntityManager.notifyUpdated(feedItem)

        return finalResult
    }
}
