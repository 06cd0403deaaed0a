/*
 * Turns a FitSpark guided exercise event into a localized cue such as warm-up, start, switch
 * sides, next exercise, rest, round end or completion. The event's state string is compared with
 * the state values of FitsparkExerciseState. The matching branch decides both which string
 * resource is used and how fitsparkExercise.time enters it. Timed cues go through
 * TrainingVoiceFeedbackUtils with a single time unit, while the other cues are plain lookups
 * through FlowLanguageSupport.
 */
package fi.velvotro.polarflow.data.voicefeedback

import fi.velvotro.polarflow.R as FlowR
import android.content.Context
import com.google.gson.annotations.SerializedName
import fi.velvotro.polarflow.core.utils.FlowLanguageSupport
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.voicefeedback.FitsparkExercise
import fi.velvotro.polarflow.models.voicefeedback.FitsparkExerciseState
import fi.velvotro.polarflow.models.voicefeedback.VoiceFeedbackSource
import fi.velvotro.polarflow.models.voicefeedback.VoiceFeedbackTime
import java.util.Locale

data class FitsparkExerciseFeedback(
    @SerializedName("fitspark_exercise")
    val fitsparkExercise: FitsparkExercise,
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
        return when (fitsparkExercise.state) {
            FitsparkExerciseState.WARMUP.state -> {
                // Warm-up, next exercise and round end share this pattern: time is wrapped in
                // VoiceFeedbackTime and rendered with one time unit into the given template.
                TrainingVoiceFeedbackUtils.voiceFeedbackTimeToSpeechUsingSingleTimeUnit(
                    VoiceFeedbackTime(fitsparkExercise.time),
                    locale,
                    FlowR.string.voice_feedback_exercises_warmup,
                    context
                )
            }
            FitsparkExerciseState.MANUAL_PHASE_START.state -> {
                // A true hasOkButton selects the _no_touch resource, and false selects the plain
                // start resource.
                val resId = if (fitsparkExercise.hasOkButton) {
                    FlowR.string.voice_feedback_exercises_start_no_touch
                } else {
                    FlowR.string.voice_feedback_exercises_start
                }
                FlowLanguageSupport.getLocalizedString(context, resId, locale)
            }
            FitsparkExerciseState.SWITCH_SIDES.state -> {
                FlowLanguageSupport.getLocalizedString(context, FlowR.string.voice_feedback_exercises_switch_sides, locale)
            }
            FitsparkExerciseState.NEXT_EXERCISE.state -> {
                TrainingVoiceFeedbackUtils.voiceFeedbackTimeToSpeechUsingSingleTimeUnit(
                    VoiceFeedbackTime(fitsparkExercise.time),
                    locale,
                    FlowR.string.voice_feedback_exercises_next,
                    context
                )
            }
            FitsparkExerciseState.NEXT_REST.state -> {
                // Unlike the timed cues, the rest cue inserts time as raw decimal text. A time of
                // 20 is passed as the argument "20" with no unit formatting.
                FlowLanguageSupport.getLocalizedString(
                    context,
                    FlowR.string.voice_feedback_rest_in_10_or_20_seconds,
                    locale,
                    fitsparkExercise.time.toString()
                )
            }
            FitsparkExerciseState.ROUND_END.state -> {
                TrainingVoiceFeedbackUtils.voiceFeedbackTimeToSpeechUsingSingleTimeUnit(
                    VoiceFeedbackTime(fitsparkExercise.time),
                    locale,
                    FlowR.string.voice_feedback_exercises_round_ends,
                    context
                )
            }
            // The two completion states map to different resources. Merging
            // EXERCISE_COMPLETE_COOLDOWN and EXERCISE_COMPLETE would change what is heard for one
            // of them.
            FitsparkExerciseState.EXERCISE_COMPLETE_COOLDOWN.state -> {
                FlowLanguageSupport.getLocalizedString(context, FlowR.string.voice_feedback_exercises_complete, locale)
            }
            FitsparkExerciseState.EXERCISE_COMPLETE.state -> {
                FlowLanguageSupport.getLocalizedString(
                    context,
                    FlowR.string.voice_feedback_supportive_exercise_complete,
                    locale
                )
            }
            else -> {
                // Only the unrecognized state value is logged, not the whole exercise, and the cue
                // is an empty string.
                Logger.error("VoiceFeedback", "Unknown FitSpark exercise state: ${fitsparkExercise.state}")
                ""
            }
        }
    }
}
