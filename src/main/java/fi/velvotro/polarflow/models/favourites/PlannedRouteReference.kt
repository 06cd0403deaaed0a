package fi.velvotro.polarflow.models.favourites

import com.google.gson.annotations.SerializedName

/**
 * POJO class for planned route reference
 */
data class PlannedRouteReference(
        @SerializedName("id") val id: String?,
        @SerializedName("created") val created: String?,
        @SerializedName("modified") val modified: String?,
        @SerializedName("url") val url: String?,
        @SerializedName("instructionUrl") val instructionUrl: String?,
        @SerializedName("stravaRouteReference") val stravaReference: StravaRouteReference?
)
