package fi.velvotro.polarflow.data.sports

import com.google.gson.annotations.SerializedName

/**
 * Maps the JSON array under sportReferences.
 */
data class DeviceSportRemoteReferenceList(
    @SerializedName("sportReferences")
    val deviceSportReferences: List<DeviceSportRemoteReference>
)
