/*
 * Holds the same fully qualified string as AlertnessViewModelKeys.VIEW_MODEL_KEY.
 */
package fi.velvotro.polarflow.activity.main.alertness;

public abstract class AlertnessViewModelNames {
    public static String VIEW_MODEL_CLASS_NAME = "fi.velvotro.polarflow.activity.main.alertness.AlertnessDayViewModel";
}
