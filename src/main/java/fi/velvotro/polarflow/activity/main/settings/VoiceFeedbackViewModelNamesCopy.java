/*
 * Holds the same class name string as VoiceFeedbackViewModelNames, in its own field.
 */
package fi.velvotro.polarflow.activity.main.settings;

public abstract class VoiceFeedbackViewModelNamesCopy {
    public static String voiceFeedbackViewModelNameCopy = "fi.velvotro.polarflow.activity.main.settings.VoiceFeedbackSettingsViewModel";
}
