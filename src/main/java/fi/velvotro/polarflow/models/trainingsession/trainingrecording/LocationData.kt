/*
 * Holds a longitude, latitude and bearing, with Gson reading each from the JSON key of the same
 * name.
 */
package fi.velvotro.polarflow.models.trainingsession.trainingrecording

import com.google.gson.annotations.SerializedName

data class LocationData(
    @SerializedName("longitude")
    val longitude: Double,
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("bearing")
    val bearing: Double
) {
    /**
     * Replaces the data-class default string with labelled values, in longitude, latitude and
     * bearing order.
     */
    override fun toString(): String {
        return "Longitude: $longitude, Latitude: $latitude, Bearing: $bearing"
    }
}
