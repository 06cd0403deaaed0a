/*
 * Declares the component method that injects members into AtpReportActivity.
 */
package fi.velvotro.polarflow.activity.main.training.programs.summary;

public interface ReportInjector {
  void injectReportActivity(AtpReportActivity atpReportActivity);
}
