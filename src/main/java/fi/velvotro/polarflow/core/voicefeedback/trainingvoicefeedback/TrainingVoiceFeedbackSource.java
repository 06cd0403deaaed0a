/*
 * Declares a single Kotlin Flow of Boolean values for feedback.
 */
package fi.velvotro.polarflow.core.voicefeedback.trainingvoicefeedback;

import kotlinx.coroutines.flow.Flow;

public interface TrainingVoiceFeedbackSource {
    
    Flow<Boolean> getFeedbackFlow();
}
