/*
 * Gson-parsed entry that links a model name, its version strings and an includeLaterVersions flag
 * to a list of integer domain ids.
 */
package fi.velvotro.polarflow.models.remoteconfig_models

import com.google.gson.annotations.SerializedName

data class DeviceAndDomainsConfig(
    @SerializedName("modelName") val modelName: String,
    @SerializedName("deviceVersions") val deviceVersions: List<String>,
    @SerializedName("includeLaterVersions") val includeLaterVersions: Boolean,
    @SerializedName("domainIds") val domainIds: List<Int>
)
