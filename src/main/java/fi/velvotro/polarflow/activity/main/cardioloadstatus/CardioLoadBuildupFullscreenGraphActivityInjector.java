/*
 * Declares a single method that injects the members of a CardioLoadBuildupFullscreenGraphActivity.
 */
package fi.velvotro.polarflow.activity.main.cardioloadstatus;

public interface CardioLoadBuildupFullscreenGraphActivityInjector {
  void injectActivity(CardioLoadBuildupFullscreenGraphActivity activity);
}
