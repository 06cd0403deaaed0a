/*
 * A flag check that reports enabled on every call.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording;

public abstract class FeatureFlagTwo {

    public static boolean isEnabled() {
        return true;
    }
}
