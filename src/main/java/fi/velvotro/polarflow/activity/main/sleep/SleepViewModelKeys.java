/*
 * Holds the fully qualified sleep and alertness view model class name in a mutable static string.
 */
package fi.velvotro.polarflow.activity.main.sleep;

public abstract class SleepViewModelKeys {
    public static String SLEEP_VIEW_MODEL_CLASS_NAME_ALT = "fi.velvotro.polarflow.activity.main.sleep.SleepAndAlertnessViewModel";
}
