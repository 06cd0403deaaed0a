/*
 * Request payload pairing a date string with a modified Long, serialized by Gson as date and
 * modified.
 */
package fi.velvotro.polarflow.data.activity_data.sync

import com.google.gson.annotations.SerializedName

data class LoadActivityRequestData(
        @SerializedName("date")
        val date: String,
        @SerializedName("modified")
        val modified: Long
)
