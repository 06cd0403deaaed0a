/*
 * Holds the same GetStartedViewModel class name as GetStartedViewModelNameAlias, in a field of its
 * own.
 */
package fi.velvotro.polarflow.activity.main.getstarted;

public abstract class GetStartedViewModelNameHolder {
    public static String viewModelClassName = "fi.velvotro.polarflow.activity.main.getstarted.GetStartedViewModel";
}
