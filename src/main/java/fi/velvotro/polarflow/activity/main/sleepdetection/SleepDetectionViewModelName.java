/*
 * Holds one public, non-final static string naming the sleep-detection view-model class.
 */
package fi.velvotro.polarflow.activity.main.sleepdetection;

public abstract class SleepDetectionViewModelName {
    public static String viewModelName = "fi.velvotro.polarflow.activity.main.sleepdetection.SleepDetectionViewModel";
}
