/*
 * Reports the feature as enabled; the result is always true.
 */
package fi.velvotro.polarflow.activity.main.sleep.week;

public abstract class SleepWeekFeatureToggle {
    public static boolean isEnabled() {
        return true;
    }
}
