/*
 * Marks notifications the user can close and requires a user-close handler.
 */
package fi.velvotro.polarflow.models.notifications.inappnotification

sealed class CloseableNotificationData(type: InAppNotificationType) :
    InAppNotificationData(type) {
    abstract fun onUserClosedNotification()
}
