/*
 * Reports a feature switch that is fixed on, because isFeatureEnabled always returns true.
 */
package fi.velvotro.polarflow.activity;

public abstract class ActivityFeatures {
    public static boolean isFeatureEnabled() {
        return true;
    }
}
