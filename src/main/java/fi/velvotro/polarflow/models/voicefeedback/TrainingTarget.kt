/*
 * Describes a training target read from JSON: its type, name and state, target amounts, remaining
 * amounts, a zone with lower and upper bounds, and flags.
 */
package fi.velvotro.polarflow.models.voicefeedback

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin provides a no-argument constructor that Gson uses, and
 * keys missing from the JSON keep these values: empty strings, 0, and true for targetReached and
 * hasOkButton. Some names differ from their keys, e.g. heartRate reads hr_bpm.
 */
data class TrainingTarget(
    @SerializedName("type") val type: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("state") val state: String = "",
    @SerializedName("duration") val duration: Int = 0,
    @SerializedName("distance") val distance: Int = 0,
    @SerializedName("hr_bpm") val heartRate: Int = 0,
    @SerializedName("speed") val speed: Int = 0,
    @SerializedName("pace") val pace: Int = 0,
    @SerializedName("power") val power: Int = 0,
    @SerializedName("cal") val calories: Int = 0,
    @SerializedName("remaining_duration") val remainingDuration: Int = 0,
    @SerializedName("remaining_distance") val remainingDistance: Int = 0,
    @SerializedName("remaining_cal") val remainingCalories: Int = 0,
    @SerializedName("target_reached") val targetReached: Boolean = true,
    @SerializedName("zone_type") val zoneType: Int = 0,
    @SerializedName("zone_lower") val zoneLower: Int = 0,
    @SerializedName("zone_upper") val zoneUpper: Int = 0,
    @SerializedName("has_ok_button") val hasOkButton: Boolean = true
)
