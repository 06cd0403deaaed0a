package fi.velvotro.polarflow.service.audio;

import androidx.lifecycle.LiveData;

import fi.velvotro.polarflow.data.voicefeedback.VoiceFeedback;

/**
 * Plays and cancels voice feedback and reports when the player is ready.
 */
public interface VoiceFeedbackInterface {

    void dispose();

    /**
     * Plays the given voice feedback.
     * @param voiceFeedback voiceFeedback parameters needed for this feedback sample
     */
    void playFeedback(VoiceFeedback voiceFeedback);

    void playFeedbackWithText(VoiceFeedback voiceFeedback, String text);

    /**
     * Cancels voice feedback related to the given feedback.
     *
     * @param voiceFeedback the feedback to cancel
     */
    void cancelFeedback(VoiceFeedback voiceFeedback);


    /**
     * Emits the initialized state so callers can wait before playing feedback.
     */
    LiveData<Boolean> observeInitialized();

    boolean isInitialized();

    enum Priority {
        FORCE,
        HIGH,
        DEFAULT
    }
}
