/*
 * Holds the string key under which the alertness day view model is stored.
 */
package fi.velvotro.polarflow.activity.main.alertness;

public abstract class AlertnessViewModelKeys {
    public static String VIEW_MODEL_KEY = "fi.velvotro.polarflow.activity.main.alertness.AlertnessDayViewModel";
}
