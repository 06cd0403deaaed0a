/*
 * Holds one public, non-final static string naming a view-model class.
 */
package fi.velvotro.polarflow.activity.main.spo2;

public abstract class Spo2ManualTestViewModelName {
    public static String viewModelName = "fi.velvotro.polarflow.activity.main.spo2.Spo2ManualTestViewModel";
}
