/*
 * Parcelable model of five per-zone durations that Gson reads from the JSON keys zone1Secs to
 * zone5Secs.
 */
package fi.velvotro.polarflow.models.atp

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * SerializedName maps each shortened JSON key to its longer property name.
 */
@Parcelize
data class TimeInHeartRateZones(
    @SerializedName("zone1Secs")
    val zone1Seconds: Int,
    @SerializedName("zone2Secs")
    val zone2Seconds: Int,
    @SerializedName("zone3Secs")
    val zone3Seconds: Int,
    @SerializedName("zone4Secs")
    val zone4Seconds: Int,
    @SerializedName("zone5Secs")
    val zone5Seconds: Int
) : Parcelable
