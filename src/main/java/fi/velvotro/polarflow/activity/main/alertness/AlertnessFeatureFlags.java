/*
 * Reports the alertness feature as on: isEnabled always returns true.
 */
package fi.velvotro.polarflow.activity.main.alertness;

public abstract class AlertnessFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
