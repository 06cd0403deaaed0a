/*
 * Marks the handler as not in training; TrainingStateCollection uses it as its fallback when the
 * state flow fails.
 */
package fi.velvotro.polarflow.core.voicefeedback.trainingvoicefeedback

import fi.velvotro.polarflow.models.voicefeedback.TrainingAppState

internal fun TrainingVoiceFeedbackHandler.setNotInTraining() {
    setTrainingAppState(TrainingAppState("NOT_IN_TRAINING", 0))
}
