/*
 * Gson-mapped record pairing a date string and a device identifier with an integer state.
 */
package fi.velvotro.polarflow.data.automaticsamples

import com.google.gson.annotations.SerializedName

data class AutomaticSample(
        @SerializedName("date")
        val date: String,
        @SerializedName("deviceUUID")
        val uuid: String,
        @SerializedName("state")
        val state: Int
)
