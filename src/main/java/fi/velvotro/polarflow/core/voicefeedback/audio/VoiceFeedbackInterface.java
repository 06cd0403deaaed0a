/*
 * Declares the contract for a speech output component: state exposed as LiveData, a check that it
 * is initialized, and a language set by Locale. Callers register and unregister an
 * AudioSpeakerToken as owner and voice messages in two ways: queued, with a silent flag and a
 * Priority, or spoken directly.
 */
package fi.velvotro.polarflow.core.voicefeedback.audio;

import audio.AudioSpeakerToken;

import androidx.lifecycle.LiveData;

import java.util.Locale;

public interface VoiceFeedbackInterface {
    enum Priority {
        FORCE,
        HIGH,
        DEFAULT;

        /**
         * Built once from values(), so getEntries returns the same list every time.
         */
        private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

        public static kotlin.enums.EnumEntries getEntries() {
            return $ENTRIES;
        }
    }

    
    LiveData getState();

    boolean isInitialized();

    void setLanguage(Locale locale);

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
