/*
 * Holds the same class-name string as the class without the suffix, in a separate field.
 */
package fi.velvotro.polarflow.activity.main.spo2;

public abstract class Spo2ManualTestViewModelNameAlt {
    public static String viewModelName = "fi.velvotro.polarflow.activity.main.spo2.Spo2ManualTestViewModel";
}
