package fi.velvotro.polarflow.data.feed

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.util.AppLog
import fi.velvotro.polarflow.models.sync.SyncTaskResult

class FeedVisibilitySyncTask(private val mFeedRepository: FeedRepository, private val feedItem: FeedItem) : SyncTask() {

    override fun getName(): String {
        return "FeedVisibilitySyncTask"
    }

    override fun call(): SyncTaskResult {
        // If remote connection not available no need to try any action
        var result: SyncTaskResult = SyncTaskResult.Success(false, false)
        // When the remote is unavailable nothing is attempted and the task still reports
        // SUCCESSFUL.
        if (isRemoteAvailable) {
            try {
                // Any RuntimeException from the update or from g() is caught below and turns the
                // result into FAILED.
                mFeedRepository.updateVisibility(feedItem.referenceId, FeedVisibility(feedItem.visibility)).blockingAwait()
            } catch (ex: RuntimeException) {
                // Logs the caught exception itself, so its full details are what gets
                // recorded.
                AppLog.logException("FeedVisibilitySyncTask", "Updating feed item visibility failed: ", ex)
                result = SyncTaskResult.Failed
            }
        }
        return result
    }
}
