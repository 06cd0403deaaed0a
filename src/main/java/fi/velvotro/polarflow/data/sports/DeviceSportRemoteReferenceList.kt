/*
 * Gson wrapper for the sportReferences field; its elements are the DeviceSportRemoteReference
 * imported from models.sports.
 */
package fi.velvotro.polarflow.data.sports

import com.google.gson.annotations.SerializedName
import fi.velvotro.polarflow.models.sports.DeviceSportRemoteReference

data class DeviceSportRemoteReferenceList(
    @SerializedName("sportReferences")
    val deviceSportReferences: List<DeviceSportRemoteReference>
)
