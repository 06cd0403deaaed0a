/*
 * Remote-config list of changelog domains, given as integer identifiers under "enabledDomains".
 */
package fi.velvotro.polarflow.models.remoteconfig_models

import com.google.gson.annotations.SerializedName

data class AllowedChangelogDomainsConfig(
    @SerializedName("enabledDomains")
    val enabledDomains: List<Int>
)
