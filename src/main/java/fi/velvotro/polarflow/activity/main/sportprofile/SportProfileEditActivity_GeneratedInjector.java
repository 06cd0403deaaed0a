/*
 * Declares one method that injects dependencies into a SportProfileEditActivity.
 */
package fi.velvotro.polarflow.activity.main.sportprofile;

public interface SportProfileEditActivity_GeneratedInjector {
  void injectSportProfileEditActivity(SportProfileEditActivity sportProfileEditActivity);
}
