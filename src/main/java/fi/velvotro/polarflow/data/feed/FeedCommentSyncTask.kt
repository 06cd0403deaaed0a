/*
 * Reconciles one stored feed comment with the remote service, choosing a path from the bits of its
 * syncFrom value. Each repository call blocks the calling thread until it completes or fails. The
 * pushing paths delete the comment or add it remotely, and the pulling path fetches it and copies
 * the data onto the local record. Failures are logged and returned as SyncTaskResult.Failed rather
 * than thrown; only a comment with neither bit set throws.
 */
package fi.velvotro.polarflow.data.feed

import fi.velvotro.polarflow.data.EntityManager
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.util.AppLog
import fi.velvotro.polarflow.models.sync.SyncTaskResult

class FeedCommentSyncTask(private var feedRepository: FeedRepository, private val feedComment: FeedComment) : SyncTask() {

    override fun getName(): String {
        return "FeedCommentSyncTask"
    }

    /**
     * The default result is Success(false, false), and the branches below overwrite it only on
     * failure.
     */
    override fun call(): SyncTaskResult {
        var result: SyncTaskResult = SyncTaskResult.Success(false, false)
        val localFlags: Int = feedComment.syncFrom
        val isDeletedLocally: Boolean = feedComment.isDeletedLocally
        val isDeleted: Boolean = feedComment.isDeleted
        val feedCommentId: String = feedComment.commentId
        val feedCommentType: Int = feedComment.commentType
        val flags: Int = feedComment.exists
        val feedItem: FeedItem = feedComment.feedItem
        val feedItemId: String = feedItem.referenceId

        // Flag bits: 4 = local side, 2 = remote side
        if ((localFlags and 4) > 0 && (localFlags and 2) > 0) {
            return SyncTaskResult.Success(false, false)
        }
        // syncFrom 0 means the comment is on neither side, and such a comment must not be
        // scheduled, so the task throws.
        if ((localFlags and 4) == 0 && (localFlags and 2) == 0) {
            throw IllegalStateException("Logic error: Should not create sync tasks for feed comments which do not exist. Feed comment id: $feedCommentId")
        }

        if ((localFlags and 4) > 0) {
            // The local record is removed only after the remote delete completes; if the delete
            // throws, the record stays and Failed is returned.
            if (isDeletedLocally) {
                try {
                    feedRepository.deleteComment(feedItemId, feedCommentId)
                        .doOnComplete { feedComment.delete() }
                        .blockingAwait()
                } catch (e: RuntimeException) {
                    AppLog.error("FeedCommentSyncTask", "Failed to delete feed comment from Remote: $e")
                    result = SyncTaskResult.Failed
                }
                return result
            } else if (isDeleted) {
                feedComment.delete()
                EntityManager.notifyDeleted(feedComment)
                return result
            } else if ((flags and 2) == 0) {
                try {
                    val feedCommentResponse = feedRepository.addFeedItemComment(
                        feedItemId, FeedCommentText(
                            feedComment.text,
                            FeedUtils.parseCommentTypeToString(feedCommentType)
                        )
                    ).blockingGet() as FeedCommentResponse
                    // The remote-assigned id replaces the local one. A response with
                    // syncedToRemote false still falls through to save, but reports Failed.
                    feedComment.setCommentId(feedCommentResponse.commentId)
                    feedComment.setSyncedToRemote(feedCommentResponse.syncedToRemote)
                    if (!feedComment.isSyncedToRemote) {
                        result = SyncTaskResult.Failed
                    }
                } catch (e: RuntimeException) {
                    AppLog.errorWithCause("FeedCommentSyncTask", "Failed to add feed comment to Remote: ", e)
                    result = SyncTaskResult.Failed
                }
            }
        } else if ((localFlags and 2) > 0) {
            try {
                val feedCommentData = feedRepository.getFeedItemComment(feedItemId, feedCommentId, "large").blockingGet() as FeedCommentData
                feedComment.setData(feedCommentData)
                EntityManager.notifyUpdated(feedComment)
            } catch (e: RuntimeException) {
                AppLog.error("FeedCommentSyncTask", "Failed to get Feed comment from Remote: $e")
                // A failed fetch returns before save, leaving the local record as it was.
                return SyncTaskResult.Failed
            }
        }
        // Reached by the add path, a successful fetch, and a local comment that is already present
        // remotely.
        feedComment.save()
        return result
    }
}
