/*
 * Converts an exercise state report into a localized sentence saying that a session started,
 * paused, ended or continued. The raw state value from StateFeedback is compared with the state
 * values of the ExerciseState constants. Only the start case has a side effect: it sends analytics
 * tagged with the feedback source.
 */
package fi.velvotro.polarflow.data.voicefeedback

import fi.velvotro.polarflow.R as FlowR
import android.content.Context
import com.google.gson.annotations.SerializedName
import fi.velvotro.polarflow.core.utils.FlowLanguageSupport
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.voicefeedback.ExerciseState
import fi.velvotro.polarflow.models.voicefeedback.StateFeedback
import fi.velvotro.polarflow.models.voicefeedback.VoiceFeedbackSource
import java.util.Locale

data class ExerciseStateFeedback(
    @SerializedName("exercise_state")
    val stateFeedback: StateFeedback,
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
        return when (stateFeedback.state) {
            ExerciseState.START.state -> {
                // Analytics are sent inside toSpeech, so they fire every time a start message is
                // rendered, and they fire before the string lookup.
                TrainingVoiceFeedbackUtils.sendExerciseStartedAnalyticsEvents(context, source)
                FlowLanguageSupport.getLocalizedString(context, FlowR.string.voice_feedback_session_started, locale)
            }
            ExerciseState.PAUSED.state -> {
                FlowLanguageSupport.getLocalizedString(context, FlowR.string.voice_feedback_session_paused, locale)
            }
            ExerciseState.END.state -> {
                FlowLanguageSupport.getLocalizedString(context, FlowR.string.voice_feedback_session_completed, locale)
            }
            ExerciseState.CONTINUE.state -> {
                FlowLanguageSupport.getLocalizedString(context, FlowR.string.voice_feedback_session_continued, locale)
            }
            else -> {
                // An unrecognized state logs the whole StateFeedback and yields an empty string.
                Logger.error("VoiceFeedback", "Unknown exercise state: $stateFeedback")
                ""
            }
        }
    }
}
