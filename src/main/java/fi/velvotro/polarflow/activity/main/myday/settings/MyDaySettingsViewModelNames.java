package fi.velvotro.polarflow.activity.main.myday.settings;

/**
 * My Day Settings View Model Names.
 */
public abstract class MyDaySettingsViewModelNames {
    /**
     * Fully qualified class name of the settings view model.
     */
    public static String viewModelClassName = "fi.velvotro.polarflow.activity.main.myday.settings.MyDaySettingsViewModel";
}
