/*
 * Holds the same view model class name as ArchivedProgramSummaryViewModelKey, in a reassignable
 * public static field.
 */
package fi.velvotro.polarflow.activity.main.training.programs.summary;

public abstract class ArchivedProgramSummaryViewModelName {
  public static String className = "fi.velvotro.polarflow.activity.main.training.programs.summary.AtpArchivedProgramSummaryViewModel";
}
