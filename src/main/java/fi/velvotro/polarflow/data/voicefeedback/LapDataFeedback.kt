/*
 * Builds the spoken sentence for a finished lap from its lap data. The lap type selects the lap
 * time and distance phrasing and which fields are read. The average heart rate is then added,
 * followed by either pace or speed. The three parts are joined with single spaces, and an unknown
 * lap type is logged and yields an empty string. The choice between pace and speed needs a sport
 * profile lookup through a Hilt entry point, which is why the speech builders are suspending.
 */
package fi.velvotro.polarflow.data.voicefeedback

import android.content.Context
import com.google.gson.annotations.SerializedName
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.voicefeedback.LapData
import fi.velvotro.polarflow.models.voicefeedback.LapType
import fi.velvotro.polarflow.models.voicefeedback.VoiceFeedbackDistance
import fi.velvotro.polarflow.models.voicefeedback.VoiceFeedbackSource
import fi.velvotro.polarflow.models.voicefeedback.VoiceFeedbackTime
import dagger.hilt.android.EntryPointAccessors
import java.util.Locale

/**
 * Gson reads the lap payload from "lap_data" and the priority from "priority"; the constructor
 * default for priority is 1.
 */
data class LapDataFeedback(
    @SerializedName("lap_data") val lapData: LapData,
    @SerializedName("priority") override val priority: Int = 1
) : VoiceFeedback() {

    override suspend fun toSpeech(
        context: Context,
        locale: Locale,
        isMetric: Boolean,
        sportId: Int,
        source: VoiceFeedbackSource
    ): String {
        // Heart rate is built once, before branching, because both lap branches place it between
        // the time/distance part and the pace part.
        val hrString = lapAverageHeartRateToSpeech(locale, context)

        // The type is compared with the raw values of LapType, so any value other than the
        // automatic or manual one falls to the else branch.
        return when (lapData.type) {
            LapType.AUTOMATIC.type -> {
                // Automatic laps read the distance and duration fields of the lap data.
                val timeDistance = autoLapTimeDistanceToSpeech(locale, isMetric, context)
                val paceString = lapPaceOrSpeedToSpeech(sportId, locale, isMetric, context)

                "$timeDistance $hrString $paceString"
            }

            LapType.MANUAL.type -> {
                // Manual laps read lap_distance and lap_time instead, and use the lap-specific
                // string resources.
                val timeDistance = manualLapTimeDistanceToSpeech(locale, isMetric, context)
                val paceString = lapPaceOrSpeedToSpeech(sportId, locale, isMetric, context)

                "$timeDistance $hrString $paceString"
            }

            else -> {
                // Returning an empty string keeps toSpeech non-failing for lap types it does not
                // handle.
                Logger.log("VoiceFeedback", "Unknown lap type: ${lapData.type}")
                ""
            }
        }
    }

    private fun lapAverageHeartRateToSpeech(locale: Locale, context: Context): String {
        return TrainingVoiceFeedbackUtils.heartRateToSpeech(
            lapData.lapHrBpmAvg,
            locale,
            R.string.voice_feedback_summary_hr,
            context
        )
    }

    private fun autoLapTimeDistanceToSpeech(locale: Locale, isMetric: Boolean, context: Context): String {
        // A zero distance means the lap has no distance to speak, so only the elapsed time is
        // phrased; otherwise distance and time are phrased together with km or mile resources
        // chosen by isMetric.
        val distance = VoiceFeedbackDistance(lapData.distance)
        val time = VoiceFeedbackTime(lapData.duration)

        return if (distance.isZero) {
            TrainingVoiceFeedbackUtils.voiceFeedbackTimeToSpeech(
                voiceFeedbackTime = time,
                locale = locale,
                minutesSpeechResId = R.string.voice_feedback_training_time_minutes,
                minutesAndSecondsSpeechResId = R.string.voice_feedback_training_time_minutes_seconds,
                context = context
            )
        } else {
            TrainingVoiceFeedbackUtils.voiceFeedbackDistanceInTimeToSpeech(
                voiceFeedbackDistance = distance,
                voiceFeedbackTime = time,
                locale = locale,
                isMetric = isMetric,
                distanceAndTimeSpeechResId = if (isMetric) R.string.voice_feedback_autolap_distance_in_lap_time_km_and_h else R.string.voice_feedback_autolap_distance_in_lap_time_miles_and_h,
                distanceOnlySpeechResId = if (isMetric) R.string.voice_feedback_autolap_distance_in_lap_time_km else R.string.voice_feedback_autolap_distance_in_lap_time_mi,
                context = context
            )
        }
    }

    private fun manualLapTimeDistanceToSpeech(locale: Locale, isMetric: Boolean, context: Context): String {
        val distance = VoiceFeedbackDistance(lapData.lap_distance)
        val time = VoiceFeedbackTime(lapData.lap_time)

        // Same rule as for automatic laps: zero distance gives time-only speech, otherwise
        // distance-in-time speech with unit-specific resources.
        return if (distance.isZero) {
            TrainingVoiceFeedbackUtils.voiceFeedbackTimeToSpeech(
                voiceFeedbackTime = time,
                locale = locale,
                minutesSpeechResId = R.string.voice_feedback_lap_time_seconds,
                minutesAndSecondsSpeechResId = R.string.voice_feedback_lap_time,
                context = context
            )
        } else {
            TrainingVoiceFeedbackUtils.voiceFeedbackDistanceInTimeToSpeech(
                voiceFeedbackDistance = distance,
                voiceFeedbackTime = time,
                locale = locale,
                isMetric = isMetric,
                distanceAndTimeSpeechResId = if (isMetric) R.string.voice_feedback_lap_distance_in_lap_time_km_and_h else R.string.voice_feedback_lap_distance_in_lap_time_miles_and_h,
                distanceOnlySpeechResId = if (isMetric) R.string.voice_feedback_lap_distance_in_lap_time_km else R.string.voice_feedback_lap_distance_in_lap_time_miles,
                context = context
            )
        }
    }

    private suspend fun lapPaceOrSpeedToSpeech(sportId: Int, locale: Locale, isMetric: Boolean, context: Context): String {
        // A lap speed of zero or below leaves out the pace part entirely and skips the repository
        // lookup.
        if (lapData.lapSpeedAvg <= 0f) {
            return ""
        }

        // The repository is obtained from the application-level Hilt entry point on each call,
        // because this data class is not itself injected.
        val hiltEntryPoint = EntryPointAccessors.fromApplication(context, VoiceFeedback.HiltEntryPoint::class.java)
        val sportProfileRepository = hiltEntryPoint.getSportProfileRepository()
        // The sport id is widened to Long for the lookup; true gives pace with separate resources
        // for values with and without decimals, false gives speed in km/h or mph.
        return if (sportProfileRepository.showSpeedAsPace(sportId.toLong())) {
            TrainingVoiceFeedbackUtils.speedToPaceSpeech(
                speed = lapData.lapSpeedAvg,
                locale = locale,
                isMetric = isMetric,
                paceWithDecimalSpeechResId = if (isMetric)
                    R.string.voice_feedback_lap_avg_pace_min_per_km
                else
                    R.string.voice_feedback_lap_avg_pace_min_per_mile,
                paceWithoutDecimalSpeechResId = if (isMetric)
                    R.string.voice_feedback_lap_avg_pace_min_per_km_no_decimal
                else
                    R.string.voice_feedback_lap_avg_pace_min_per_mile_no_decimal,
                context = context
            )
        } else {
            TrainingVoiceFeedbackUtils.speedToSpeedSpeech(
                speed = lapData.lapSpeedAvg,
                locale = locale,
                isMetric = isMetric,
                speedSpeechResId = if (isMetric)
                    R.string.voice_feedback_lap_avg_speed_kmh
                else
                    R.string.voice_feedback_lap_avg_speed_mph,
                context = context
            )
        }
    }
}
