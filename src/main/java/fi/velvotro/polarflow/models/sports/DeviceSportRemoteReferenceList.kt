/*
 * Gson wrapper for the sportReferences array of remote sport references.
 */
package fi.velvotro.polarflow.models.sports

import com.google.gson.annotations.SerializedName

data class DeviceSportRemoteReferenceList(@SerializedName("sportReferences") val deviceSportReferences: List<DeviceSportRemoteReference>)
