/*
 * Thin facade over the battery status DAO: reads delegate unchanged, while each state change is
 * logged with its notification data before being passed on. All operations suspend, so callers
 * must run them from a coroutine.
 */
package fi.velvotro.polarflow.data.devicebattery

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.devicebattery.DeviceBatteryNotificationData

class DeviceBatteryStatusRepository(private val dao: DeviceBatteryStatusDao) {

    suspend fun getLatestDismissedNotification(uuid: DeviceUuid): DeviceBatteryNotificationData? {
        return dao.getLatestDismissedNotification(uuid)
    }

    suspend fun getLatestShownNotification(uuid: DeviceUuid): DeviceBatteryNotificationData? {
        return dao.getLatestShownNotification(uuid)
    }

    suspend fun setNotificationCancelled(data: DeviceBatteryNotificationData) {
        // Logging comes before the write, so the entry appears even if the DAO call then fails.
        Logger.info(TAG, "Notification cancelled: $data")
        dao.setNotificationCancelled(data)
    }

    suspend fun setNotificationShown(data: DeviceBatteryNotificationData) {
        Logger.info(TAG, "Notification shown: $data")
        dao.setNotificationShown(data)
    }

    suspend fun setUserDismissedNotification(data: DeviceBatteryNotificationData) {
        Logger.info(TAG, "User dismissed notification: $data")
        dao.setUserDismissedNotification(data)
    }

    companion object {
        private const val TAG = "DeviceBatteryStatusRepository"
    }
}
