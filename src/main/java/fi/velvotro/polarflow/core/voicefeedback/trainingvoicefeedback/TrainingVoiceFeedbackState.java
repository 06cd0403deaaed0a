package fi.velvotro.polarflow.core.voicefeedback.trainingvoicefeedback;

import kotlinx.coroutines.flow.Flow;

public interface TrainingVoiceFeedbackState {
    String getAudioTag();

    
    Flow getLocale();

    
    Flow getTrainingAppState();

    
    Flow getVoiceFeedback();

    
    Flow getVoiceFeedbackState();

    
    /**
     * By default, ongoing feedback is not finished early; implementations opt in by overriding
     * this.
     */
    default boolean shouldFinishOngoingFeedback() { return false; };
}
