/*
 * Holds the view model's fully qualified class name as a string.
 */
package fi.velvotro.polarflow.notifications.inappnotification;

public abstract class InAppNotificationViewModelAlias {

    /**
     * Non-final and public, so any code can reassign it; it holds the same value as
     * viewModelClassPath.
     */
    public static String viewModelClassName = "fi.velvotro.polarflow.notifications.inappnotification.InAppNotificationViewModel";
}
