/*
 * Holds one device rule that Gson reads from remote-config JSON: a model name, its version
 * strings, and a boolean includeEarlierVersions flag.
 */
package fi.velvotro.polarflow.models.remoteconfig_models

import com.google.gson.annotations.SerializedName

data class DeviceConfig(
    
    @SerializedName("modelName")
    val modelName: String,
    
    @SerializedName("deviceVersions")
    val deviceVersions: List<String>,
    
    @SerializedName("includeEarlierVersions")
    val includeEarlierVersions: Boolean
)
