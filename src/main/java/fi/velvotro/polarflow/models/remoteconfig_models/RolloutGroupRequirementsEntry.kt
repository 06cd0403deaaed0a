/*
 * Holds three string lists for a rollout group requirement, keyed by language code, location and
 * device code.
 */
package fi.velvotro.polarflow.models.remoteconfig_models

import com.google.gson.annotations.SerializedName

data class RolloutGroupRequirementsEntry(
    @SerializedName("languageCode") val languageCode: List<String>,
    @SerializedName("location") val location: List<String>,
    @SerializedName("deviceCode") val deviceCode: List<String>
)
