/*
 * Gson response wrapping optional lists of update entries and test device UUID strings.
 */
package fi.velvotro.polarflow.models.device

import com.google.gson.annotations.SerializedName

data class FirmwareUpdateInfoResponse(
    @SerializedName("firmwareUpdateInfo")
    val firmwareUpdateInfo: List<FirmwareUpdateInfo>?,
    @SerializedName("testDeviceUuids")
    val testDeviceUuids: List<String>?
)
