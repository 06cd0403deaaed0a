package fi.velvotro.polarflow.core.database.domains.device

/**
 * Firmware update availability information of a device.
 */
data class FirmwareUpdateInfoRoomEntity(
    val userId: Long,

    val uuid: String,

    val deviceName: String,

    val deviceDescription: String?,

    val deviceColor: String?,

    val firmwareVersion: String,

    val firmwareDownloadUrlLangs: String?,

    val firmwareDownloadUrlNoLangs: String?,

    val firmwareDownloadLangsBaseUrl: String?,

    val mandatoryFirmware: Boolean,

    val subcomponentConflict: Boolean,

    val subcomponentConflictMessage: String?
)
