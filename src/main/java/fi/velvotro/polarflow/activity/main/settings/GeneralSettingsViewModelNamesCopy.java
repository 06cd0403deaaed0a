/*
 * Holds the same class name string as GeneralSettingsViewModelNames, in its own field.
 */
package fi.velvotro.polarflow.activity.main.settings;

public abstract class GeneralSettingsViewModelNamesCopy {
    public static String generalSettingsViewModelNameCopy = "fi.velvotro.polarflow.activity.main.settings.GeneralSettingsViewModel";
}
