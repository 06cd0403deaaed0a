/*
 * Holds a view model's qualified class name in a reassignable public static field.
 */
package fi.velvotro.polarflow.activity.main.settings;

public abstract class VoiceFeedbackViewModelNames {
    public static String voiceFeedbackViewModelName = "fi.velvotro.polarflow.activity.main.settings.VoiceFeedbackSettingsViewModel";
}
