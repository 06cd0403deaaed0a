/*
 * Holds one lap's figures as Gson reads them from JSON; each property binds to the key in its
 * @SerializedName, whatever style its Kotlin name uses.
 */
package fi.velvotro.polarflow.models.voicefeedback

import com.google.gson.annotations.SerializedName

/**
 * Kotlin names can change without affecting parsing, but not the keys.
 */
data class LapData(
    @SerializedName("type") val type: String,
    @SerializedName("lap_hr_bpm_avg") val lapHrBpmAvg: Int,
    @SerializedName("lap_speed_avg") val lapSpeedAvg: Float,
    @SerializedName("lap_time") val lap_time: Int,
    @SerializedName("duration") val duration: Int,
    @SerializedName("lap_distance") val lap_distance: Int,
    @SerializedName("distance") val distance: Int
)
