/*
 * Health Connect notification that the user can close and that offers a get-started action.
 */
package fi.velvotro.polarflow.models.notifications.inappnotification

data class HealthConnectNotification(
    val showGoogleFitText: Boolean,
    private val userClosedNotificationCallback: () -> Unit,
    val onGetStartedClick: () -> Unit,
) :
    AutomaticallyCloseableNotificationData(InAppNotificationType.HEALTH_CONNECT) {
    /**
     * An automatic close is ignored; only a user close reaches the callback.
     */
    override fun onNotificationAutomaticallyClosed() = Unit
    override fun onUserClosedNotification() = userClosedNotificationCallback.invoke()
}
