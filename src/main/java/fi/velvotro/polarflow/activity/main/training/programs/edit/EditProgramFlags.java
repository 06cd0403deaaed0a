/*
 * Exposes one static check that always returns true, reading no state.
 */
package fi.velvotro.polarflow.activity.main.training.programs.edit;

public abstract class EditProgramFlags {
  public static boolean isEnabled() {
    return true;
  }
}
