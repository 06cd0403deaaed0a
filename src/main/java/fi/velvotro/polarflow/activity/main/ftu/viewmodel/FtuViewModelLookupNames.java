/*
 * Holds FtuViewModel's fully qualified class name as a mutable static string.
 */
package fi.velvotro.polarflow.activity.main.ftu.viewmodel;

public abstract class FtuViewModelLookupNames {
    public static String viewModelClassName = "fi.velvotro.polarflow.activity.main.ftu.viewmodel.FtuViewModel";
}
