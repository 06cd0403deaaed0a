/*
 * Gson model of one favourite target reference. Id, created and url are required, while modified
 * and the Strava route reference may be null. Deleted has no SerializedName annotation and
 * defaults to false.
 */
package fi.velvotro.polarflow.models.favourites

import com.google.gson.annotations.SerializedName

data class FavouriteTrainingSessionTargetReference(
    @SerializedName("id")
    val id: Long,
    @SerializedName("created")
    val created: String,
    @SerializedName("modified")
    val modified: String?,
    @SerializedName("url")
    val url: String,
    @SerializedName("stravaRouteReference")
    val stravaReference: StravaRouteReference?,
    val deleted: Boolean = false
)
