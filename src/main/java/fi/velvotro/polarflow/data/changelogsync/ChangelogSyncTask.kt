/*
 * Wraps the changelog sync in a SyncTask. When the remote is available it blocks the calling
 * thread until runChangelogSync finishes; otherwise it reports Skipped. Any Exception, including
 * one thrown by the sync itself, is logged and turned into Failed rather than propagated.
 */
package fi.velvotro.polarflow.data.changelogsync

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import fi.velvotro.polarflow.models.sync.changelogsync.ChangelogSyncParameters
import kotlinx.coroutines.runBlocking

class ChangelogSyncTask(
    private val changelogSyncParameters: List<ChangelogSyncParameters>,
    private val synchronizer: ChangelogSynchronizer
) : SyncTask() {
    override fun getName() = "ChangelogSyncTask"

    override fun call(): SyncTaskResult {
        return try {
            Logger.debug("ChangelogSynchronizer", "ChangelogSyncTask called for parameters: $changelogSyncParameters")
            if (isRemoteAvailable) {
                runBlocking {
                    synchronizer.runChangelogSync(changelogSyncParameters)
                }
            } else {
                SyncTaskResult.Skipped
            }
        } catch (e: Exception) {
            Logger.error(getName(), "Unexpected error from ChangelogSyncTask", e)
            SyncTaskResult.Failed
        }
    }
}
