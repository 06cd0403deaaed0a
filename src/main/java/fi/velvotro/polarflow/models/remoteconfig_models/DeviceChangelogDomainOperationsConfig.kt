/*
 * Groups three lists of DeviceAndDomainsConfig entries, one per operation, which Gson reads from
 * the readEnabled, writeEnabled and deleteEnabled keys.
 */
package fi.velvotro.polarflow.models.remoteconfig_models

import com.google.gson.annotations.SerializedName

data class DeviceChangelogDomainOperationsConfig(
    @SerializedName("readEnabled") val readEnabled: List<DeviceAndDomainsConfig>,
    @SerializedName("writeEnabled") val writeEnabled: List<DeviceAndDomainsConfig>,
    @SerializedName("deleteEnabled") val deleteEnabled: List<DeviceAndDomainsConfig>
)
