/*
 * Copies each foreground flag emitted by the source into the handler, then has the handler apply
 * it.
 */
package fi.velvotro.polarflow.core.voicefeedback.trainingvoicefeedback

internal suspend fun TrainingVoiceFeedbackHandler.collectForegroundState(
    applicationForegroundStateProvider: TrainingVoiceFeedbackSource
) {
    applicationForegroundStateProvider.feedbackFlow.collect {
        isAppInForeground = it
        callUpdateForegroundState()
    }
}
