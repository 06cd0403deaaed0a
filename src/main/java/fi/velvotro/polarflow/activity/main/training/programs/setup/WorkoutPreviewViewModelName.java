/*
 * Holds the same view model class name as WorkoutPreviewViewModelKey, in a reassignable static
 * field.
 */
package fi.velvotro.polarflow.activity.main.training.programs.setup;

public abstract class WorkoutPreviewViewModelName {
  public static String className = "fi.velvotro.polarflow.activity.main.training.programs.setup.AtpWorkoutPreviewViewModel";
}
