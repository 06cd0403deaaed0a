/*
 * Holds AtpWorkoutPreviewViewModel's fully qualified class name in a public, non-final static
 * field.
 */
package fi.velvotro.polarflow.activity.main.training.programs.setup;

public abstract class WorkoutPreviewViewModelKey {
    public static String className = "fi.velvotro.polarflow.activity.main.training.programs.setup.AtpWorkoutPreviewViewModel";
}
