/*
 * Holds the same view model class name as EditNextPeriodViewModelKey, in a reassignable static
 * field.
 */
package fi.velvotro.polarflow.activity.main.training.programs.edit;

public abstract class EditNextPeriodViewModelName {
  public static String className = "fi.velvotro.polarflow.activity.main.training.programs.edit.AtpEditNextPeriodViewModel";
}
