/*
 * Builds a spoken end-of-exercise summary from a SummaryFeedback: a duration or distance phrase
 * followed by an average heart rate phrase. Duration and distance are wrapped in VoiceFeedbackTime
 * and VoiceFeedbackDistance. TrainingVoiceFeedbackUtils does the formatting with the resource IDs
 * supplied here.
 */
package fi.velvotro.polarflow.data.voicefeedback

import fi.velvotro.polarflow.R as FlowR
import android.content.Context
import com.google.gson.annotations.SerializedName
import fi.velvotro.polarflow.models.voicefeedback.SummaryFeedback
import fi.velvotro.polarflow.models.voicefeedback.VoiceFeedbackDistance
import fi.velvotro.polarflow.models.voicefeedback.VoiceFeedbackSource
import fi.velvotro.polarflow.models.voicefeedback.VoiceFeedbackTime
import java.util.Locale

data class ExerciseSummaryFeedback(
    @SerializedName("exercise_summary")
    val summaryFeedback: SummaryFeedback,
    @SerializedName("priority")
    override val priority: Int = 1
) : VoiceFeedback() {

    override suspend fun toSpeech(
        context: Context,
        locale: Locale,
        isShort: Boolean,
        speedFactor: Int,
        source: VoiceFeedbackSource
    ): String {
        val time = VoiceFeedbackTime(summaryFeedback.duration)
        val distance = VoiceFeedbackDistance(summaryFeedback.distance)

        // A zero distance means time alone is spoken, and the minutes and hours-minutes templates
        // are handed to the time formatter. Otherwise distance and time are combined, and isShort
        // is passed through to that formatter.
        val durationText = if (distance.isZero) {
            TrainingVoiceFeedbackUtils.voiceFeedbackTimeToSpeech(
                time,
                locale,
                FlowR.string.voice_feedback_summary_time_minutes,
                FlowR.string.voice_feedback_summary_time_hours_minutes,
                context
            )
        } else {
            TrainingVoiceFeedbackUtils.voiceFeedbackDistanceInTimeToSpeech(
                distance,
                time,
                locale,
                isShort,
                FlowR.string.voice_feedback_summary_time_distance_meters_and_seconds,
                FlowR.string.voice_feedback_summary_time_distance_km,
                context
            )
        }

        // The two phrases are joined with one space. The heart rate phrase is appended whichever
        // branch produced durationText.
        return "$durationText ${TrainingVoiceFeedbackUtils.heartRateToSpeech(
            summaryFeedback.hrBpmAvg, locale,
            FlowR.string.voice_feedback_summary_hr, context
        )}"
    }
}
