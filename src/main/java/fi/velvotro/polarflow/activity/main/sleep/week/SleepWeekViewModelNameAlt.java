/*
 * Holds the same class-name string as the class without the suffix, in a separate field.
 */
package fi.velvotro.polarflow.activity.main.sleep.week;

public abstract class SleepWeekViewModelNameAlt {
    public static String viewModelName = "fi.velvotro.polarflow.activity.main.sleep.week.SleepWeekGraphViewModel";
}
