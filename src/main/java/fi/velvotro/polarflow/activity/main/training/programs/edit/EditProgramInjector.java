/*
 * Declares the component method that injects members into AtpEditProgramActivity.
 */
package fi.velvotro.polarflow.activity.main.training.programs.edit;

public interface EditProgramInjector {
  void injectEditProgramActivity(AtpEditProgramActivity atpEditProgramActivity);
}
