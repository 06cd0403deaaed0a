/*
 * Reports the feature as enabled; the result is always true.
 */
package fi.velvotro.polarflow.activity.main.spo2;

public abstract class Spo2FeatureToggle {
    public static boolean isEnabled() {
        return true;
    }
}
