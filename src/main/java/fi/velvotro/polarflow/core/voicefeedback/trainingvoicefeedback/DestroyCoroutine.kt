/*
 * Tears down the handler by disabling voice feedback through callDisableVoiceFeedback.
 */
package fi.velvotro.polarflow.core.voicefeedback.trainingvoicefeedback

internal suspend fun TrainingVoiceFeedbackHandler.destroyCoroutine() {
    callDisableVoiceFeedback()
}
