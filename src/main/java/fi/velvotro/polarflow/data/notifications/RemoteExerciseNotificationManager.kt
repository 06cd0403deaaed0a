/*
 * Builds the ongoing notification for a remote exercise from a start time in milliseconds. It
 * formats the time elapsed since then, as measured by Clock, with DateTimeUtils.formatElapsedHms.
 * It wraps that text in REMOTE_EXERCISE NotificationData and has FlowNotificationManager turn it
 * into a builder and a notification id.
 */
package fi.velvotro.polarflow.data.notifications

import androidx.core.app.NotificationCompat
import fi.velvotro.polarflow.core.utils.Clock
import fi.velvotro.polarflow.models.notifications.NotificationData
import fi.velvotro.polarflow.models.notifications.NotificationType
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import timeutil.DateTimeUtils

class RemoteExerciseNotificationManager (
    private val flowNotificationManager: FlowNotificationManager
) {

    private fun getElapsedRecordTime(previousTime: Long): String {
        // A previousTime later than Clock's current time gives a negative duration to the
        // formatter.
        return DateTimeUtils.formatElapsedHms(Clock.currentTimeMillis() - previousTime)
    }

    private fun createNotificationData(label: String, iconRes: Int, previousTime: Long): NotificationData {
        // Produces the same "label - elapsed" text as getContentText, so the notification body and
        // the separately fetched content text match.
        val contentText = "$label - ${DateTimeUtils.formatElapsedHms(Clock.currentTimeMillis() - previousTime)}"

        return NotificationData(
            notificationType = NotificationType.REMOTE_EXERCISE,
            scheduledDateTime = DateTime.now(DateTimeZone.UTC),
            bodyText = contentText,
            intentParameter = "",
            sportId = iconRes
        )
    }

    fun getContentText(sportName: String, previousTime: Long): String {
        val elapsedRecordTime = getElapsedRecordTime(previousTime)
        return "$sportName - $elapsedRecordTime"
    }

    fun getNotificationBuilder(sportName: String, iconRes: Int, previousTime: Long): NotificationCompat.Builder? {
        val data: NotificationData = createNotificationData(sportName, iconRes, previousTime)
        // May return null, as the nullable return type allows, so callers must handle a missing
        // builder.
        return flowNotificationManager.initNotificationBuilder(data)
    }

    fun getNotificationId(): Int {
        return flowNotificationManager.getNotificationId(
            NotificationType.REMOTE_EXERCISE
        )
    }

}
