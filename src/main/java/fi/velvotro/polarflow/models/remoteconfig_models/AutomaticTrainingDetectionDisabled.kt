/*
 * One remote-config entry naming a device model, specific version strings and an allVersionsBelow
 * bound, all kept as plain strings.
 */
package fi.velvotro.polarflow.models.remoteconfig_models

import com.google.gson.annotations.SerializedName

data class AutomaticTrainingDetectionDisabled(
    @SerializedName("modelName")
    val modelName: String,
    @SerializedName("deviceVersions")
    val deviceVersions: List<String>,
    @SerializedName("allVersionsBelow")
    val allVersionsBelow: String
)
