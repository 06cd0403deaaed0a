/*
 * Declares the component method that injects members into AtpSetUpActivity.
 */
package fi.velvotro.polarflow.activity.main.training.programs.setup;

public interface SetUpInjector {
  void injectSetUpActivity(AtpSetUpActivity atpSetUpActivity);
}
