/*
 * Holds AtpReportViewModel's fully qualified class name in a public, non-final static field.
 */
package fi.velvotro.polarflow.activity.main.training.programs.summary;

public abstract class ReportViewModelKey {
    public static String className = "fi.velvotro.polarflow.activity.main.training.programs.summary.AtpReportViewModel";
}
