/*
 * Adds an automatic-close hook to closeable notifications, so subtypes must handle both ways of
 * closing.
 */
package fi.velvotro.polarflow.models.notifications.inappnotification

sealed class AutomaticallyCloseableNotificationData(
    type: InAppNotificationType
) : CloseableNotificationData(type) {
    abstract fun onNotificationAutomaticallyClosed()
}
