/*
 * Holds the fully qualified name of TrainingTargetSelectionViewModel in a non-final static field.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording;

public abstract class TargetSelectionViewModelNameOne {
    public static String className =
            "fi.velvotro.polarflow.activity.main.trainingrecording.TrainingTargetSelectionViewModel";
}
