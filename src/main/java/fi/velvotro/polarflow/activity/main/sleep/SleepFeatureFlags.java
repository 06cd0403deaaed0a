/*
 * Sleep feature switch whose isEnabled check always returns true.
 */
package fi.velvotro.polarflow.activity.main.sleep;

public abstract class SleepFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
