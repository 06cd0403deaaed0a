/*
 * Holds the fully qualified NotificationsViewModel class name as a non-final static string.
 */
package fi.velvotro.polarflow.activity.main.notifications;

public abstract class NotificationsViewModelKeys {
  public static String viewModelClassName =
      "fi.velvotro.polarflow.activity.main.notifications.NotificationsViewModel";
}
