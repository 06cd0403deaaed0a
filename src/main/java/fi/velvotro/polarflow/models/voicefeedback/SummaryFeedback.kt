/*
 * Summary figures from JSON: duration, distance and average heart rate, each an Int.
 */
package fi.velvotro.polarflow.models.voicefeedback

import com.google.gson.annotations.SerializedName

data class SummaryFeedback(
    @SerializedName("duration") val duration: Int,
    @SerializedName("distance") val distance: Int,
    @SerializedName("hr_bpm_avg") val hrBpmAvg: Int
)
