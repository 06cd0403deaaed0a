/*
 * Holds the minimum-app-version and rollout-group entry lists, both declared nullable so Kotlin
 * callers must handle a missing list.
 */
package fi.velvotro.polarflow.models.remoteconfig_models

import com.google.gson.annotations.SerializedName

data class FitnessProgramVisibilityConfig(
    @SerializedName("minimumAppVersions") val minimumAppVersions: List<MinimumAppVersionsEntry>?,
    @SerializedName("rolloutGroupRequirements") val rolloutGroupRequirements: List<RolloutGroupRequirementsEntry>?
)
