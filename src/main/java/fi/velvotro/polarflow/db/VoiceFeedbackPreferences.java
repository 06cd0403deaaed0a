/*
 * Two-method contract for reading and writing whether voice feedback is enabled.
 */
package fi.velvotro.polarflow.db;

public interface VoiceFeedbackPreferences {
    boolean isVoiceFeedbackEnabled();

    void setVoiceFeedbackEnabled(boolean enabled);
}
