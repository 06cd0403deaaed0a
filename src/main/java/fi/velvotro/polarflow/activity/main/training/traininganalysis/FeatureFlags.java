/*
 * isEnabled always returns the constant true, whatever the state.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis;

public abstract class FeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
