package fi.velvotro.polarflow.core.voicefeedback.trainingvoicefeedback;

import kotlinx.coroutines.flow.d_2;

/**
 * Single accessor for a flow of training feedback.
 */
public interface TrainingVoiceFeedbackSource {
    
    d_2 getFeedbackFlow();
}
