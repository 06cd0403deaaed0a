/*
 * Holds one stored device battery notification; the room ID defaults to zero and the dismissed
 * flag to false.
 */
package fi.velvotro.polarflow.core.database.domains.devicebattery

data class DeviceBatteryNotificationRoomEntity(
    val notificationRoomId: Int = 0,
    val userId: Long,
    val deviceUuid: String,
    val notificationType: Int,
    val notificationTimestamp: Long,
    val deviceName: String,
    val batteryPercent: Int,
    val isNotificationDismissed: Boolean = false
)
