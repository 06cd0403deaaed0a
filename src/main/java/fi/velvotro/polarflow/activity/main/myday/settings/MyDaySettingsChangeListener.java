/*
 * Reports a setting change as a pair of integer id and value.
 */
package fi.velvotro.polarflow.activity.main.myday.settings;

public interface MyDaySettingsChangeListener {
    void onSettingChanged(int settingId, int settingValue);
}
