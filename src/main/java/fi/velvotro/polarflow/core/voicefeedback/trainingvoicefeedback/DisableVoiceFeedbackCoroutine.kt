/*
 * Detaches foregroundStateObserver from the service's state live data, and does nothing when the
 * service or its live data is null.
 */
package fi.velvotro.polarflow.core.voicefeedback.trainingvoicefeedback

private fun TrainingVoiceFeedbackHandler.disableVoiceFeedbackCoroutine() {
    voiceFeedbackService?.stateLiveData?.removeObserver(foregroundStateObserver)
}
