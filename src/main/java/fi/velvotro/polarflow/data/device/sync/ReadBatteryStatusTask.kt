package fi.velvotro.polarflow.data.device.sync

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.deviceaccess.DeviceConnection
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.device.DeviceDao
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.device.BatteryStatusSource
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import kotlinx.coroutines.runBlocking

/**
 * Task for reading battery status from device and updating it to DB
 *
 * @property deviceUuid     device to read battery status from
 * @property deviceManager  connection used to read the battery status
 * @property dao            DeviceDao
 */
class ReadBatteryStatusTask(
    private val deviceUuid: DeviceUuid,
    private val deviceManager: DeviceConnection,
    private val dao: DeviceDao
) : SyncTask() {

    override fun getName(): String = "ReadBatteryStatusTask"

    override fun call(): SyncTaskResult {
        // runBlocking blocks the calling sync thread until the device answers.
        return runBlocking {
            Logger.debug(getName(), "Read battery status from device: $deviceUuid")
            val result = deviceManager.getBatteryStatus()
            // A null reply and a reply lacking the battery field are both treated as failure,
            // leaving the stored status unchanged.
            if (result == null || !result.hasBatteryStatus()) {
                Logger.error(getName(), "Failed to get battery status from device")
                return@runBlocking SyncTaskResult.Failed
            }

            result.batteryStatus.also { status ->
                Logger.debug(getName(), "status: $status")
                // Tagged SYNC_TASK so the stored value records that it came from this sync read.
                dao.setBatteryStatus(
                    deviceUuid,
                    status,
                    BatteryStatusSource.SYNC_TASK
                )
            }

            SyncTaskResult.Success(false, true)
        }
    }
}
