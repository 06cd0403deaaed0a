/*
 * Declares the inputs for training voice feedback: an audio tag, plus Flows of locale, training
 * app state, voice feedback data and an on/off Boolean.
 */
package fi.velvotro.polarflow.core.voicefeedback.trainingvoicefeedback;

import kotlinx.coroutines.flow.Flow;

public interface TrainingVoiceFeedbackState {
    String getAudioTag();

    
    Flow<java.util.Locale> getLocale();

    
    Flow<fi.velvotro.polarflow.models.voicefeedback.TrainingAppState> getTrainingAppState();

    
    Flow<fi.velvotro.polarflow.data.voicefeedback.VoiceFeedback> getVoiceFeedback();

    
    Flow<Boolean> getVoiceFeedbackState();

    
    /**
     * Returns false unless an implementation overrides it.
     */
    default boolean shouldFinishOngoingFeedback() { return false; };
}
