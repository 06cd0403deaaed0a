package fi.velvotro.polarflow.core.database.domains.device

/**
 * Firmware subcomponent information of a device.
 */
data class FirmwareSubcomponentInfoRoomEntity(
    val id: Long = 0,

    val userId: Long,

    val uuid: String,

    val name: String,

    val version: String
)
