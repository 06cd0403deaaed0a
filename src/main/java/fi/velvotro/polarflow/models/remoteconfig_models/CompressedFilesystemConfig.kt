/*
 * Groups three Gson-parsed DeviceConfig lists, read from the JSON keys supportDisabled,
 * writeDisabled and sagrfc98Disabled, each stored under the same property name.
 */
package fi.velvotro.polarflow.models.remoteconfig_models

import com.google.gson.annotations.SerializedName

data class CompressedFilesystemConfig(
    @SerializedName("supportDisabled") val supportDisabled: List<DeviceConfig>,
    @SerializedName("writeDisabled") val writeDisabled: List<DeviceConfig>,
    @SerializedName("sagrfc98Disabled") val sagrfc98Disabled: List<DeviceConfig>
)
