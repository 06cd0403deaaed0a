/*
 * A flag check whose answer is fixed at enabled.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording;

public abstract class FeatureFlagOne {

    public static boolean isEnabled() {
        return true;
    }
}
