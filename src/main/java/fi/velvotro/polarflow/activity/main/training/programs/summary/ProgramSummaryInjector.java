/*
 * Declares the component method that injects members into AtpProgramSummaryActivity.
 */
package fi.velvotro.polarflow.activity.main.training.programs.summary;

public interface ProgramSummaryInjector {
  void injectProgramSummaryActivity(AtpProgramSummaryActivity atpProgramSummaryActivity);
}
