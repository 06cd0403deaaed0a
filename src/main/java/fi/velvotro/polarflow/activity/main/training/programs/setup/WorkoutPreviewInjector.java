/*
 * Declares the component method that injects members into AtpWorkoutPreviewActivity.
 */
package fi.velvotro.polarflow.activity.main.training.programs.setup;

public interface WorkoutPreviewInjector {
  void injectWorkoutPreviewActivity(AtpWorkoutPreviewActivity atpWorkoutPreviewActivity);
}
