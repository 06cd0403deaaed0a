/*
 * Gson model of one firmware update entry, carrying device identity, the target version, download
 * URLs, language files and subcomponent conflict data.
 */
package fi.velvotro.polarflow.models.device

import com.google.gson.annotations.SerializedName

/**
 * The JSON key firmwareDownloadUrl maps to firmwareDownloadUrlLangs, so the annotation, not the
 * property name, decides parsing. Gson fills fields by reflection, so a missing key can leave even
 * a non-null property null.
 */
data class FirmwareUpdateInfo(
    @SerializedName("uuid")
    val uuid: String,
    @SerializedName("polarDeviceId")
    val polarDeviceId: String,
    @SerializedName("deviceName")
    val deviceName: String,
    @SerializedName("deviceDescription")
    val deviceDescription: String?,
    @SerializedName("deviceColor")
    val deviceColor: String?,
    @SerializedName("firmwareVersion")
    val firmwareVersion: String,
    @SerializedName("firmwareDownloadUrl")
    val firmwareDownloadUrlLangs: String?,
    @SerializedName("firmwareDownloadUrlNoLangs")
    val firmwareDownloadUrlNoLangs: String?,
    @SerializedName("firmwareDownloadLangsBaseUrl")
    val firmwareDownloadLangsBaseUrl: String?,
    @SerializedName("firmwareLanguageFiles")
    val firmwareLanguageFiles: List<FirmwareLanguageFile>,
    @SerializedName("mandatoryFirmware")
    val mandatoryFirmware: Boolean,
    @SerializedName("subcomponents")
    val subcomponents: List<FirmwareSubcomponentInfo>,
    @SerializedName("subcomponentConflict")
    val subcomponentConflict: Boolean,
    @SerializedName("subcomponentConflictMessage")
    val subcomponentConflictMessage: String?
)
