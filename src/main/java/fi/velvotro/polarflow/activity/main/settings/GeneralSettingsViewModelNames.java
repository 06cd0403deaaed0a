/*
 * Holds a view model's qualified class name in a reassignable public static field.
 */
package fi.velvotro.polarflow.activity.main.settings;

public abstract class GeneralSettingsViewModelNames {
    public static String generalSettingsViewModelName = "fi.velvotro.polarflow.activity.main.settings.GeneralSettingsViewModel";
}
