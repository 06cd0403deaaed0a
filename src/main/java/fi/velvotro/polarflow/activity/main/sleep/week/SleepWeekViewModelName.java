/*
 * Holds one public, non-final static string naming a view-model class.
 */
package fi.velvotro.polarflow.activity.main.sleep.week;

public abstract class SleepWeekViewModelName {
    public static String viewModelName = "fi.velvotro.polarflow.activity.main.sleep.week.SleepWeekGraphViewModel";
}
