/*
 * Holds GetStartedViewModel's fully qualified class name in a non-final static field.
 */
package fi.velvotro.polarflow.activity.main.getstarted;

public abstract class GetStartedViewModelNameAlias {
    public static String viewModelClassName = "fi.velvotro.polarflow.activity.main.getstarted.GetStartedViewModel";
}
