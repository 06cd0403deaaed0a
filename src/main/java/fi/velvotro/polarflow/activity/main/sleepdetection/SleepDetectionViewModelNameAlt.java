/*
 * Holds the same class-name string as the class without the suffix, in its own static field.
 */
package fi.velvotro.polarflow.activity.main.sleepdetection;

public abstract class SleepDetectionViewModelNameAlt {
    public static String viewModelName = "fi.velvotro.polarflow.activity.main.sleepdetection.SleepDetectionViewModel";
}
