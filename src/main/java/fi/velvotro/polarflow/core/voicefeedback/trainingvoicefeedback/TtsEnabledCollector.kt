/*
 * Passes each Boolean it receives to the handler's setTtsEnabled.
 */
package fi.velvotro.polarflow.core.voicefeedback.trainingvoicefeedback

import kotlinx.coroutines.flow.FlowCollector

internal class TtsEnabledCollector(private val handler: TrainingVoiceFeedbackHandler) : FlowCollector<Boolean> {

    /**
     * Forwards the received metric flag to setTtsEnabled unchanged; nothing else is updated here.
     */
    private suspend fun updateMetricUnits(value: Boolean) {
        handler.setTtsEnabled(value)
    }

    override suspend fun emit(value: Boolean) {
        updateMetricUnits(value)
    }
}
