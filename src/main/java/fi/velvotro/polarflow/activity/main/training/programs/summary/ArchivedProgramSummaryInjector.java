/*
 * Declares the component method that injects members into AtpArchivedProgramSummaryActivity.
 */
package fi.velvotro.polarflow.activity.main.training.programs.summary;

public interface ArchivedProgramSummaryInjector {
  void injectArchivedProgramSummaryActivity(
      AtpArchivedProgramSummaryActivity atpArchivedProgramSummaryActivity);
}
