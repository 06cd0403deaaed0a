/*
 * Declares the component method that injects members into AtpPeriodAwardPopUpActivity.
 */
package fi.velvotro.polarflow.activity.main.training.programs.summary;

public interface PeriodAwardPopUpInjector {
  void injectPeriodAwardPopUpActivity(AtpPeriodAwardPopUpActivity atpPeriodAwardPopUpActivity);
}
