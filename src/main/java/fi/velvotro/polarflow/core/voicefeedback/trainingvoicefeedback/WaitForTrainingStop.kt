package fi.velvotro.polarflow.core.voicefeedback.trainingvoicefeedback

import fi.velvotro.polarflow.models.voicefeedback.TrainingAppState
import kotlinx.coroutines.delay

/**
 * Only a NOT_IN_TRAINING state (case-insensitive) blocks; it polls every 300 ms until the service
 * stops reporting true, with no upper bound.
 */
internal suspend fun TrainingVoiceFeedbackHandler.waitForTrainingStop(it: TrainingAppState) {
    if (it.state.equals("NOT_IN_TRAINING", true)) {
        // Wait until the voice feedback service no longer reports an active state.
        delay(300)
        while (voiceFeedbackService?.state?.value == true) {
            delay(300)
        }
    }
}
