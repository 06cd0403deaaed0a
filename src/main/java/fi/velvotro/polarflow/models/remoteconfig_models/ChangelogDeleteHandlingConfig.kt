/*
 * Gson reads the JSON key nonTerminalDeleteDomains into nonTerminalDeleteDomainIds, a list of
 * integer ids.
 */
package fi.velvotro.polarflow.models.remoteconfig_models

import com.google.gson.annotations.SerializedName

data class ChangelogDeleteHandlingConfig(
        @SerializedName("nonTerminalDeleteDomains") val nonTerminalDeleteDomainIds: List<Int>
)
