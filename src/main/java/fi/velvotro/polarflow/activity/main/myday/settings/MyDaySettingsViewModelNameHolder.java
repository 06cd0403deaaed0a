package fi.velvotro.polarflow.activity.main.myday.settings;

/**
 * My Day Settings View Model Names.
 */
public abstract class MyDaySettingsViewModelNameHolder {

    /**
     * Holds the same string as MyDaySettingsViewModelNames.
     */
    public static String viewModelClassName = "fi.velvotro.polarflow.activity.main.myday.settings.MyDaySettingsViewModel";
}
