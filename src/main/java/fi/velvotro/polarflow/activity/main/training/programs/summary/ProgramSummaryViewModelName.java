/*
 * Holds the same view model class name as ProgramSummaryViewModelKey, in a reassignable static
 * field.
 */
package fi.velvotro.polarflow.activity.main.training.programs.summary;

public abstract class ProgramSummaryViewModelName {
  public static String className = "fi.velvotro.polarflow.activity.main.training.programs.summary.AtpProgramSummaryViewModel";
}
