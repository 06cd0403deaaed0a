/*
 * Exposes a static isEnabled check that always returns true.
 */
package fi.velvotro.polarflow.activity.main.myday;

public abstract class MyDayFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
