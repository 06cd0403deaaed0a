package fi.velvotro.polarflow.core.voicefeedback.audio;

import audio.AudioSpeakerToken;

import androidx.lifecycle.w_2;

import java.util.Locale;

public interface VoiceFeedbackInterface {
    /**
     * Declared in order FORCE, HIGH, DEFAULT, so ordinal-based ordering depends on this order.
     */
    enum Priority {
        FORCE,
        HIGH,
        DEFAULT;

        private static final t8.a_2 $ENTRIES = kotlin.enums.a_2.a(values());

        public static t8.a_2 getEntries() {
            return $ENTRIES;
        }
    }

    
    w_2 getState();

    boolean isInitialized();

    void setLanguage(Locale locale);

    /**
     * A speaker token identifies the owner of each request, so register and unregister should be
     * called in pairs for the same token.
     */
    void register(AudioSpeakerToken owner);

    void unregister(AudioSpeakerToken owner);

    void enqueueSpeech(
            AudioSpeakerToken owner,
            String message,
            boolean silent,
             Priority priority);

    /**
     * @param owner   speaker token
     * @param message String to speak
     */
    void speak(
            AudioSpeakerToken owner,
            String message);
}
