/*
 * Declares the component method that injects members into AtpEditNextPeriodActivity.
 */
package fi.velvotro.polarflow.activity.main.training.programs.edit;

public interface EditNextPeriodInjector {
  void injectEditNextPeriodActivity(AtpEditNextPeriodActivity atpEditNextPeriodActivity);
}
