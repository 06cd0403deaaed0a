/*
 * Builds a SyncTask that stamps the device record in DeviceDao with the current Clock time for the
 * given DeviceUuid. call() runs the suspending DAO write on the calling thread through runBlocking
 * and turns the outcome into Skipped, Success or Failed.
 */
package fi.velvotro.polarflow.data.device.sync

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.utils.Clock
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.device.DeviceDao
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import kotlinx.coroutines.runBlocking

class SetLastSyncTimeSyncTask(private val deviceDao: DeviceDao) {

    fun createSyncTask(deviceUuid: DeviceUuid): SyncTask {
        return object : SyncTask() {
            override fun getName(): String = "SetLastSyncTimeSyncTask"

            override fun call(): SyncTaskResult {
                return try {
                    runBlocking {
                        // When deviceAvailable is false, the block ends here with Skipped and the
                        // stored time is left unchanged.
                        if (!deviceAvailable) return@runBlocking SyncTaskResult.Skipped
                        deviceDao.setLastSyncTime(deviceUuid, Clock.currentTimeMillis())
                        SyncTaskResult.Success(false, true)
                    }
                } catch (e: Exception) {
                    Logger.warn(name, "Failed to set last sync time", e)
                    SyncTaskResult.Failed
                }
            }
        }
    }
}
