/*
 * Holds the same view model class name as EditProgramViewModelKey, in a reassignable static field.
 */
package fi.velvotro.polarflow.activity.main.training.programs.edit;

public abstract class EditProgramViewModelName {
  public static String className = "fi.velvotro.polarflow.activity.main.training.programs.edit.AtpEditProgramViewModel";
}
