package fi.velvotro.polarflow.core.database.domains.device

/**
 * Construction drops language files and subcomponent infos whose userId differs from
 * firmwareUpdateInfo.userId, so each instance holds one user's rows.
 */
data class DaoFirmwareUpdateInfo(
    val firmwareUpdateInfo: FirmwareUpdateInfoRoomEntity,

    var languageFiles: List<FirmwareLanguageFileRoomEntity>,

    var subcomponentInfos: List<FirmwareSubcomponentInfoRoomEntity>,
) {
    init {
        // Keep only the related rows that belong to the firmware info's user
        val userId = firmwareUpdateInfo.userId
        languageFiles = languageFiles.filter { it.userId == userId }
        subcomponentInfos = subcomponentInfos.filter { it.userId == userId }
    }
}
