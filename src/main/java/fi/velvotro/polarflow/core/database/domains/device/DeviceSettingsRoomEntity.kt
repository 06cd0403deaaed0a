package fi.velvotro.polarflow.core.database.domains.device

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings

/**
 * Device settings of a user's device.
 */
data class DeviceSettingsRoomEntity(
    val userId: Long,

    val uuid: String,

    val settings: UserDeviceSettings.PbUserDeviceSettings
)
