/*
 * Declares a method that injects dependencies into a NotificationSettingsActivity.
 */
package fi.velvotro.polarflow.activity.main.notifications;

public interface NotificationSettingsActivityInjector {
  void injectActivity(NotificationSettingsActivity activity);
}
