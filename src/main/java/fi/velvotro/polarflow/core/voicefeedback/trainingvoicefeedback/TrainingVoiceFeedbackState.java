package fi.velvotro.polarflow.core.voicefeedback.trainingvoicefeedback;

import kotlinx.coroutines.flow.d_2;

public interface TrainingVoiceFeedbackState {
    String getAudioTag();

    
    d_2 getLocale();

    
    d_2 getTrainingAppState();

    
    d_2 getVoiceFeedback();

    
    d_2 getVoiceFeedbackState();

    
    /**
     * By default, ongoing feedback is not finished early; implementations opt in by overriding
     * this.
     */
    default boolean shouldFinishOngoingFeedback() { return false; };
}
