/*
 * Holds the fully qualified BaseActivityViewModel class name in a static field that is not final.
 */
package fi.velvotro.polarflow.activity;

public abstract class ActivityViewModelNames {
    public static String viewModelClassName = "fi.velvotro.polarflow.activity.BaseActivityViewModel";
}
