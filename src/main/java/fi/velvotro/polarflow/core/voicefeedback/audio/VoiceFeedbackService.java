/*
 * Adds a nested provider interface that returns a VoiceFeedbackService instance.
 */
package fi.velvotro.polarflow.core.voicefeedback.audio;

public interface VoiceFeedbackService extends VoiceFeedbackInterface {
    interface ServiceProvider {
        VoiceFeedbackService getService();
    }
}
