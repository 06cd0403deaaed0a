/*
 * Holds the same sleep and alertness view model class name as a mutable static string.
 */
package fi.velvotro.polarflow.activity.main.sleep;

public abstract class SleepViewModelNames {
    public static String SLEEP_VIEW_MODEL_CLASS_NAME = "fi.velvotro.polarflow.activity.main.sleep.SleepAndAlertnessViewModel";
}
