/*
 * Declares one method that injects dependencies into a SportProfileActivity.
 */
package fi.velvotro.polarflow.activity.main.sportprofile;

public interface SportProfileActivity_GeneratedInjector {
  void injectSportProfileActivity(SportProfileActivity sportProfileActivity);
}
