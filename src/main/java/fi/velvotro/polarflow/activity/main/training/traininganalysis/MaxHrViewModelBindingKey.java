/*
 * Holds the fully qualified MaxHrUpdateDataViewModel class name in a public, non-final static
 * string.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis;

public abstract class MaxHrViewModelBindingKey {
    public static String viewModelClassName = "fi.velvotro.polarflow.activity.main.training.traininganalysis.MaxHrUpdateDataViewModel";
}
