/*
 * Holds the same class name as FtuViewModelLookupNames, in its own field.
 */
package fi.velvotro.polarflow.activity.main.ftu.viewmodel;

public abstract class FtuViewModelLookupNamesAlt {
    public static String viewModelClassName = "fi.velvotro.polarflow.activity.main.ftu.viewmodel.FtuViewModel";
}
