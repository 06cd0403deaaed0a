/*
 * Testing-type notification that hands each close event, automatic or by the user, to its own
 * constructor callback.
 */
package fi.velvotro.polarflow.models.notifications.inappnotification

/**
 * Data class equality also compares the private callbacks, by lambda identity.
 */
data class AutomaticallyCloseableNotification(
    private val userClosedNotificationCallback: () -> Unit,
    private val notificationAutomaticallyClosedCallback: () -> Unit
) :
    AutomaticallyCloseableNotificationData(InAppNotificationType.AUTOMATICALLY_CLOSEABLE_NOTIFICATION_FOR_TESTING) {
    override fun onNotificationAutomaticallyClosed() = notificationAutomaticallyClosedCallback.invoke()
    override fun onUserClosedNotification() = userClosedNotificationCallback.invoke()
}
