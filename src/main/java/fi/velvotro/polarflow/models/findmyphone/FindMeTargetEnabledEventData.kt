/*
 * Gson event payload that says whether find-me-target is enabled.
 */
package fi.velvotro.polarflow.models.findmyphone

import com.google.gson.annotations.SerializedName

data class FindMeTargetEnabledEventData(@SerializedName("enabled") val enabled: Boolean)
