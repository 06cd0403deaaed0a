/*
 * Holds one user's find-my-device on/off setting for a device identified by its UUID string.
 */
package fi.velvotro.polarflow.core.database.domains.findmyphone

data class FindMyDeviceSettingsRoomEntity(
    val userId: Long,
    val deviceUuid: String,
    val findMyDeviceEnabled: Boolean
)
