/*
 * Models one favourite training session target reference read through Gson, with id, a created
 * stamp, an optional modified stamp, a url, an optional Strava route reference and a deleted flag
 * that defaults to false.
 */
package fi.velvotro.polarflow.data.favourite

import com.google.gson.annotations.SerializedName

import fi.velvotro.polarflow.util.DateTimeUtils
import fi.velvotro.polarflow.models.favourites.StravaRouteReference

data class FavouriteTrainingSessionTargetReference(
    @SerializedName("id")
    val id: Long,
    @SerializedName("created")
    val created: String, // datetime format
    @SerializedName("modified")
    val modified: String?, // datetime format
    @SerializedName("url")
    val url: String,
    @SerializedName("stravaRouteReference")
    val stravaReference: StravaRouteReference?,
    val deleted: Boolean = false
) {

    /**
     * Returns the modified stamp in milliseconds, or 0 when it is null or empty, so callers can
     * treat 0 as no stamp.
     */
    fun getLastModified(): Long {
        return if (!modified.isNullOrEmpty()) {
            DateTimeUtils.dateTimeStringToMillis(modified)
        } else {
            0L
        }
    }
}
