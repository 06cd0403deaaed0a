/*
 * isEnabled returns true unconditionally, so any check on it always passes.
 */
package fi.velvotro.polarflow.activity.main.settings;

public abstract class VoiceFeedbackFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
