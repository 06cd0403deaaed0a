/*
 * Holds the same view model class name as ReportViewModelKey, in a reassignable static field.
 */
package fi.velvotro.polarflow.activity.main.training.programs.summary;

public abstract class ReportViewModelName {
  public static String className = "fi.velvotro.polarflow.activity.main.training.programs.summary.AtpReportViewModel";
}
