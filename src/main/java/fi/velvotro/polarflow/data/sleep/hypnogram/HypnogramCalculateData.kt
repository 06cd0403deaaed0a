/*
 * Gson-mapped carrier of a sleep date, start and end time strings and a save flag; start and end
 * map to sleepStartTime and sleepEndTime.
 */
package fi.velvotro.polarflow.data.sleep.hypnogram

import com.google.gson.annotations.SerializedName

data class HypnogramCalculateData(
    @SerializedName(value = "sleepDate") val sleepDate: String,
    @SerializedName(value = "sleepStartTime") val startTime: String,
    @SerializedName(value = "sleepEndTime") val endTime: String,
    @SerializedName(value = "save") val save: Boolean
)
