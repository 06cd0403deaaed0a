/*
 * Parcelable volume summary that Gson parses, with session counts and hours for cardio, strength
 * and supportive training plus a total.
 */
package fi.velvotro.polarflow.models.atp

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Counts are Int and hours are Float; totalTrainingHours is taken as given, not summed here.
 */
@Parcelize
data class TrainingVolume(
    @SerializedName("cardioSessions")
    val cardioSessions: Int,
    @SerializedName("cardioHours")
    val cardioHours: Float,

    @SerializedName("strengthSessions")
    val strengthSessions: Int,
    @SerializedName("strengthHours")
    val strengthHours: Float,

    @SerializedName("supportiveSessions")
    val supportiveSessions: Int,
    @SerializedName("supportiveHours")
    val supportiveHours: Float,

    @SerializedName("totalTrainingHours")
    val totalTrainingHours: Float
) : Parcelable
