/*
 * Stores the same view-model class name, also as a reassignable static string.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording;

public abstract class TargetSelectionViewModelNameTwo {
    public static String className =
            "fi.velvotro.polarflow.activity.main.trainingrecording.TrainingTargetSelectionViewModel";
}
