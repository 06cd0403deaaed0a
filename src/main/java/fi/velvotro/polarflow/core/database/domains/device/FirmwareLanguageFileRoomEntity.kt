package fi.velvotro.polarflow.core.database.domains.device

/**
 * Firmware language file of a device.
 */
data class FirmwareLanguageFileRoomEntity(
    val id: Long = 0,

    val userId: Long,

    val uuid: String,

    val code: String,

    val file: String
)
