/*
 * Exposes one static check that always returns true, reading no state.
 */
package fi.velvotro.polarflow.activity.main.training.programs.setup;

public abstract class WorkoutPreviewFlags {
  public static boolean isEnabled() {
    return true;
  }
}
