/*
 * Gson model of remote assisted-GPS metadata: modification and validity stamps kept as strings,
 * file URLs and almanac data file details.
 */
package fi.velvotro.polarflow.data.gps

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to an empty string, which also gives the class a no-argument constructor.
 */
data class AssistedGpsRemoteReference(
    @SerializedName("modified")
    val modified: String = "",
    @SerializedName("validFrom")
    val validFrom: String = "",
    @SerializedName("validUntil")
    val validUntil: String = "",
    @SerializedName("assistNowCalendarFileUrl")
    val assistNowCalendarFileUrl: String = "",
    @SerializedName("gpsAlmanacInfoGbpFileUrl")
    val gpsAlmanacInfoGbpFileUrl: String = "",
    @SerializedName("gpsAlmanacDataFileName")
    val gpsAlmanacDataFileName: String = "",
    @SerializedName("gpsAlmanacDataFileProvider")
    val gpsAlmanacDataFileProvider: String = ""
) {
}
