/*
 * Holds the fully qualified NotificationSettingsViewModel class name as a non-final static string.
 */
package fi.velvotro.polarflow.activity.main.notifications;

public abstract class NotificationSettingsViewModelNames {
  public static String viewModelClassName =
      "fi.velvotro.polarflow.activity.main.notifications.NotificationSettingsViewModel";
}
