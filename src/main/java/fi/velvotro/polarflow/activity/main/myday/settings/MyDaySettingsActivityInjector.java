package fi.velvotro.polarflow.activity.main.myday.settings;

/** My Day Settings Activity Injector */
public interface MyDaySettingsActivityInjector {
    /**
     * Component entry point used by HiltMyDaySettingsActivity.
     */
    void injectSettingsActivity(MyDaySettingsActivity settingsActivity);
}
