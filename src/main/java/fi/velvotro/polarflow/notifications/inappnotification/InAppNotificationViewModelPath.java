/*
 * Holds the view model's fully qualified class name as a string.
 */
package fi.velvotro.polarflow.notifications.inappnotification;

public abstract class InAppNotificationViewModelPath {

    public static String viewModelClassPath = "fi.velvotro.polarflow.notifications.inappnotification.InAppNotificationViewModel";
}
