/*
 * Gson-mapped locator event; JSON key timeout_s fills alertMaximumDurationSeconds, and
 * timestamp_utc fills timestampUtc.
 */
package fi.velvotro.polarflow.models.findmyphone

import com.google.gson.annotations.SerializedName

data class FindMeLocatorEventData(

    @SerializedName("operation")
    val operation: Int,

    @SerializedName("timeout_s")
    val alertMaximumDurationSeconds: Int,

    @SerializedName("timestamp_utc")
    val timestampUtc: String

)
