/*
 * Feature switch whose isEnabled returns true every time, holding no state.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis;

public abstract class FeatureFlags2 {

    public static boolean isEnabled() {
        return true;
    }
}
