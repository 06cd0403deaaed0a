/*
 * Reports a synced training session: it builds NEW_TRAINING_SESSION data stamped with the current
 * UTC time and hands it to FlowNotificationManager.showNotification, which decides whether it is
 * shown.
 */
package fi.velvotro.polarflow.data.notifications

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.notifications.NotificationData
import fi.velvotro.polarflow.models.notifications.NotificationType
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class NewTrainingSessionNotificationManager(private val flowNotificationManager: FlowNotificationManager) {
    /**
     * The scheduled time is always now in UTC, not the session time. The session time travels only
     * as the string argument.
     */
    private fun createNotificationData(timestamp: String): NotificationData {
        return NotificationData(
            NotificationType.NEW_TRAINING_SESSION,
            DateTime.now(DateTimeZone.UTC),
            timestamp,
        )
    }

    /**
     * The catch covers only synchronous failures, because showNotification launches its work in a
     * coroutine.
     */
    @Suppress("TooGenericExceptionCaught")
    fun newTrainingSessionSynced(time: DateTime? = null) {
        try {
            Logger.debug(TAG, "New training session synced")
            // A null time gives an empty message.
            val message = time?.toString() ?: ""
            flowNotificationManager.showNotification(createNotificationData(message))
        } catch (e: Exception) {
            Logger.warn(TAG, "Error when handling new training session synced notification", e)
        }
    }

    companion object {
        private const val TAG = "NewTrainingSessionNotificationManager"
    }
}
