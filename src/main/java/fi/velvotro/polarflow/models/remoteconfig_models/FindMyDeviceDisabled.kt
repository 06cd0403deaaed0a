/*
 * Describes one find-my-device disable rule: a model name, the listed version strings, and an
 * allVersionsBelow value kept as a plain String.
 */
package fi.velvotro.polarflow.models.remoteconfig_models

import com.google.gson.annotations.SerializedName

data class FindMyDeviceDisabled(
    
    @SerializedName("modelName")
    val modelName: String,
    
    @SerializedName("deviceVersions")
    val deviceVersions: List<String>,
    
    @SerializedName("allVersionsBelow")
    val allVersionsBelow: String
)
