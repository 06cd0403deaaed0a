/*
 * Declares a single method that injects the members of a CardioLoadBuildupActivity.
 */
package fi.velvotro.polarflow.activity.main.cardioloadstatus;

public interface CardioLoadBuildupActivityInjector {
  void injectActivity(CardioLoadBuildupActivity activity);
}
