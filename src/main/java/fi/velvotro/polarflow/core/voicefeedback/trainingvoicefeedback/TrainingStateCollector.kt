/*
 * Applies each training state that the flow emits to the handler.
 */
package fi.velvotro.polarflow.core.voicefeedback.trainingvoicefeedback

import fi.velvotro.polarflow.models.voicefeedback.TrainingAppState
import kotlinx.coroutines.flow.FlowCollector

internal class TrainingStateCollector(private val handler: TrainingVoiceFeedbackHandler) : FlowCollector<TrainingAppState> {

    /**
     * Stores the state first, then refreshes the notification, then updates the foreground state,
     * always in that order.
     */
    private suspend fun onTrainingStateChanged(value: TrainingAppState) {
        handler.setTrainingAppState(value)
        handler.callRefreshNotification()
        handler.callUpdateForegroundState()
    }

    override suspend fun emit(value: TrainingAppState) {
        onTrainingStateChanged(value)
    }
}
