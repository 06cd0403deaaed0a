/*
 * Declares storage access for device battery notifications. Reads and deletes are scoped to one
 * user and device UUID, and insert and delete suspend while the read is a plain call.
 */
package fi.velvotro.polarflow.core.database.domains.devicebattery

interface DeviceBatteryNotificationRoomDao {

    fun getNotifications(
        userId: Long,
        deviceUuid: String,
        includeDismissed: Boolean = false
    ): List<DeviceBatteryNotificationRoomEntity>

    suspend fun insertNotification(notification: DeviceBatteryNotificationRoomEntity)

    suspend fun deleteExistingNotifications(
        userId: Long,
        deviceUuid: String,
        includeDismissed: Boolean = false
    )
}
