/*
 * Keeps low-battery notification state in Room for the current user, one device at a time. Writes
 * replace rather than append: showing first calls the DAO delete with the dismissed flag false,
 * and dismissing also repeats it with true, so reads can take the first matching row. Domain data
 * maps to entities with the notification type stored as its enum ordinal.
 */
package fi.velvotro.polarflow.data.devicebattery

import fi.velvotro.polarflow.core.database.domains.devicebattery.DeviceBatteryNotificationRoomDao
import fi.velvotro.polarflow.core.database.domains.devicebattery.DeviceBatteryNotificationRoomEntity
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.devicebattery.DeviceBatteryNotificationData
import fi.velvotro.polarflow.models.devicebattery.DeviceBatteryNotificationType

class DeviceBatteryStatusRoomAccessor(
    private val currentUserProvider: CurrentUserProvider,
    private val dao: DeviceBatteryNotificationRoomDao
) : DeviceBatteryStatusDao {

    /**
     * Every DAO call is keyed by the current user id and the raw device uuid, and the flag
     * defaults to false for non-dismissed cleanup.
     */
    private suspend fun deleteExistingNotifications(uuid: DeviceUuid, isUserDismissed: Boolean = false) {
        dao.deleteExistingNotifications(
            currentUserProvider.userId,
            uuid.uuid,
            isUserDismissed
        )
    }

    /**
     * Rebuilds the type by ordinal, so reordering the enum changes what stored rows mean, and an
     * out-of-range value throws.
     */
    private fun DeviceBatteryNotificationRoomEntity.toDeviceBatteryNotificationData(): DeviceBatteryNotificationData {
        return DeviceBatteryNotificationData(
            DeviceUuid(deviceUuid),
            deviceName,
            batteryPercent,
            notificationTimestamp,
            DeviceBatteryNotificationType.entries[notificationType]
        )
    }

    private fun DeviceBatteryNotificationData.toRoomEntity(isUserDismissed: Boolean = false): DeviceBatteryNotificationRoomEntity {
        return DeviceBatteryNotificationRoomEntity(
            userId = currentUserProvider.userId,
            deviceUuid = deviceUuid.uuid,
            notificationTimestamp = postedTimestampMillis,
            notificationType = notificationType.ordinal,
            deviceName = deviceName,
            batteryPercent = batteryPercent,
            isNotificationDismissed = isUserDismissed
        )
    }

    override suspend fun getLatestDismissedNotification(uuid: DeviceUuid): DeviceBatteryNotificationData? {
        // Takes only the first row the DAO returns for dismissed entries, or null if there is
        // none.
        val entity = dao.getNotifications(
            currentUserProvider.userId,
            uuid.uuid,
            true
        ).firstOrNull()
        return entity?.toDeviceBatteryNotificationData()
    }

    override suspend fun getLatestShownNotification(uuid: DeviceUuid): DeviceBatteryNotificationData? {
        val entity = dao.getNotifications(
            currentUserProvider.userId,
            uuid.uuid
        ).firstOrNull()
        return entity?.toDeviceBatteryNotificationData()
    }

    override suspend fun setNotificationCancelled(data: DeviceBatteryNotificationData) {
        deleteExistingNotifications(data.deviceUuid)
    }

    override suspend fun setNotificationShown(data: DeviceBatteryNotificationData) {
        // Clears earlier non-dismissed rows for this device before the new one is inserted.
        setNotificationCancelled(data)
        val entity = data.toRoomEntity()
        dao.insertNotification(entity)
    }

    override suspend fun setUserDismissedNotification(data: DeviceBatteryNotificationData) {
        // Clear both shown and previously dismissed entries before storing the new dismissal
        setNotificationCancelled(data)
        deleteExistingNotifications(data.deviceUuid, true)
        // Stored with the dismissed flag set, so getLatestDismissedNotification can find it.
        val entity = data.toRoomEntity(true)
        dao.insertNotification(entity)
    }
}
