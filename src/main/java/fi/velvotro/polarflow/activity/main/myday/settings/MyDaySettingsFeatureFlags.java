/*
 * Static flag check whose isEnabled always returns true.
 */
package fi.velvotro.polarflow.activity.main.myday.settings;

public abstract class MyDaySettingsFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
