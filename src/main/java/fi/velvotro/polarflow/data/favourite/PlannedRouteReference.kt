/*
 * Gson model of one route reference. Every field is nullable because absent JSON keys stay null,
 * and the stravaRouteReference key fills stravaReference.
 */
package fi.velvotro.polarflow.data.favourite

import com.google.gson.annotations.SerializedName

data class PlannedRouteReference(
    @SerializedName("id") val id: String?,
    @SerializedName("created") val created: String?,
    @SerializedName("modified") val modified: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("instructionUrl") val instructionUrl: String?,
    @SerializedName("stravaRouteReference") val stravaReference: StravaRouteReference?
)
