/*
 * Reports the feature as enabled; the result is always true.
 */
package fi.velvotro.polarflow.activity.main.sleepdetection;

public abstract class SleepDetectionFeatureToggle {
    public static boolean isEnabled() {
        return true;
    }
}
