/*
 * Holds the same class-name string as ActivityViewModelNames in its own static field that is not
 * final.
 */
package fi.velvotro.polarflow.activity;

public abstract class ActivityViewModelNamesAlt {
    public static String viewModelClassName = "fi.velvotro.polarflow.activity.BaseActivityViewModel";
}
