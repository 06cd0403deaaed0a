/*
 * Follows the provider's training app state and skips repeated values; an upstream error sets
 * not-in-training and ends collection, and each state passes waitForTrainingStop before
 * TrainingStateCollector applies it.
 */
package fi.velvotro.polarflow.core.voicefeedback.trainingvoicefeedback

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach

private suspend fun TrainingVoiceFeedbackHandler.collectTrainingState() {
    trainingVoiceFeedbackProvider.getTrainingAppState()
        .distinctUntilChanged()
        .catch { setNotInTraining() }
        .onEach { waitForTrainingStop(it) }
        .collect(TrainingStateCollector(this))
}
