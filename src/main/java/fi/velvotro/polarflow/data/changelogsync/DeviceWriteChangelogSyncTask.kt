/*
 * Wraps a device changelog write as a SyncTask whose call blocks on writeDeviceChangelogSync.sync
 * and returns its result. It skips unless a device is available and its storage is ready, and
 * turns any exception into a logged Failed result.
 */
package fi.velvotro.polarflow.data.changelogsync

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import kotlinx.coroutines.runBlocking

class DeviceWriteChangelogSyncTask(
    private val polarDevice: DeviceFileStore,
    private val writeDeviceChangelogSync: WriteDeviceChangelogSync
) {

    fun createSyncTask(): SyncTask {
        return object : SyncTask() {
            override fun getName(): String = "DeviceWriteChangelogSyncTask"

            override fun call(): SyncTaskResult {
                return try {
                    runBlocking {
                        // Unlike the read task, storage that is not ready skips the task outright,
                        // with no remote fallback.
                        if (!deviceAvailable || !polarDevice.isStorageReady()) {
                            return@runBlocking SyncTaskResult.Skipped
                        }
                        writeDeviceChangelogSync.sync()
                    }
                } catch (e: Exception) {
                    Logger.warn(getName(), "Failed to sync", e)
                    SyncTaskResult.Failed
                }
            }
        }
    }
}
