/*
 * Reads the device changelog inside a blocking SyncTask and, when the remote is available, joins
 * that result with a full remote changelog sync. If no device is available the task skips. If the
 * device storage is not ready, only route and route-segment changelogs are synced with the remote,
 * or the task skips when the remote is unavailable. Exceptions are logged and reported as Failed.
 */
package fi.velvotro.polarflow.data.changelogsync

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import fi.velvotro.polarflow.models.sync.changelogsync.ChangelogSyncParameters
import kotlinx.coroutines.runBlocking
import org.joda.time.LocalDate

class DeviceReadChangelogSyncTask(
    private val changelogSynchronizer: ChangelogSynchronizer,
    private val readDeviceChangelogSync: ReadDeviceChangelogSync,
    private val polarDevice: DeviceFileStore
) {

    internal fun syncRoutesWithRemote(): SyncTaskResult {
        // Both route feature types use this Joda epoch date for both date arguments.
        val epoch = LocalDate(0L)
        // Sync routes only
        val syncTask = changelogSynchronizer.createSyncTask(
            listOf(
                ChangelogSyncParameters(PolarFeatureType.ROUTE_DATA, epoch, epoch),
                ChangelogSyncParameters(PolarFeatureType.ROUTE_SEGMENT_DATA, epoch, epoch)
            )
        )

        // These helper tasks are called directly rather than scheduled, so the remote flag is set
        // on each one here.
        syncTask.isRemoteAvailable = true
        return syncTask.call()
    }

    internal fun syncWithRemote(): SyncTaskResult {
        val syncTask = changelogSynchronizer.createFullSyncTask()
        syncTask.isRemoteAvailable = true
        return syncTask.call()
    }

    fun createSyncTask(): SyncTask {
        return object : SyncTask() {
            override fun getName(): String = "DeviceReadChangelogSyncTask"

            override fun call(): SyncTaskResult {
                return try {
                    runBlocking {
                        // This check comes first, so without a device even the remote route sync
                        // is skipped.
                        if (!deviceAvailable) {
                            return@runBlocking SyncTaskResult.Skipped
                        }
                        if (!polarDevice.isStorageReady()) {
                            return@runBlocking when {
                                isRemoteAvailable -> syncRoutesWithRemote()
                                else -> SyncTaskResult.Skipped
                            }
                        }
                        readDeviceChangelogSync.sync().run {
                            if (isRemoteAvailable) {
                                // The device read has already finished at this point, and its
                                // result is combined with the full remote sync through and.
                                and(syncWithRemote())
                            } else {
                                this
                            }
                        }
                    }
                } catch (e: Exception) {
                    Logger.warn(getName(), "Failed to sync", e)
                    SyncTaskResult.Failed
                }
            }
        }
    }
}
