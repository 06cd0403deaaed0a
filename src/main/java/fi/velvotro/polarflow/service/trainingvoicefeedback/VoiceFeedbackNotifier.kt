/*
 * Drives voice feedback notices along two paths: an in-app card exposed through a state flow, and
 * a one-off Android system notification. showNotification and cancel only swap the flow's value
 * between the given VoiceFeedbackNotification and EmptyNotification. setFeedbackListener posts the
 * system notification and reports it to the caller, and setStateListener removes it again. The
 * shown flag pairs these two calls, so each one acts only after the other has last acted. Both
 * calls use the id from getFeedbackId.
 */
package fi.velvotro.polarflow.service.trainingvoicefeedback

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.settings.VoiceFeedbackSettingsActivity
import fi.velvotro.polarflow.core.voicefeedback.trainingvoicefeedback.TrainingVoiceFeedbackController
import fi.velvotro.polarflow.models.notifications.inappnotification.EmptyNotification
import fi.velvotro.polarflow.models.notifications.inappnotification.InAppNotificationType
import fi.velvotro.polarflow.models.notifications.inappnotification.VoiceFeedbackNotification
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class VoiceFeedbackNotifier(private val context: Context) : TrainingVoiceFeedbackController {
    /**
     * False at start, so calling setStateListener before any post neither cancels anything nor
     * invokes its callback.
     */
    private var shown = false
    override fun getNotificationType(): InAppNotificationType =
        InAppNotificationType.VOICE_FEEDBACK
    override fun getNotificationFlow(): Flow<Any> = notificationState
    /**
     * The same fixed id is used to post and to cancel the system notification, so cancel removes
     * exactly the notification that notify posted.
     */
    override fun getFeedbackId(): Int = 11111
    private val notificationState = MutableStateFlow<Any>(EmptyNotification)

    override fun setStateListener(onNotificationRemoved: () -> Unit) {
        if (shown) {
            NotificationManagerCompat.from(context).cancel(getFeedbackId())
            onNotificationRemoved()
            shown = false
        }
    }

    override fun showNotification(voiceFeedbackNotification: VoiceFeedbackNotification) {
        notificationState.value = voiceFeedbackNotification
    }

    override fun cancel() {
        notificationState.value = EmptyNotification
    }

    override fun setFeedbackListener(onNotificationShown: (Notification) -> Unit) {
        if (!shown) {
            shown = true
            createNotificationChannel()
            val intent = Intent(context, VoiceFeedbackSettingsActivity::class.java)
            // Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent that opens the
            // settings screen, and FLAG_IMMUTABLE stops receivers from altering its intent.
            val pendingIntent = PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            // The channel id is the same string that createNotificationChannel registers, so the
            // notification is posted into that channel, and auto-cancel removes it when tapped.
            val notification = NotificationCompat.Builder(context, context.getString(R.string.voice_feedback_notification_channel_name))
                .setContentTitle(context.getString(R.string.voice_feedback_turned_on))
                .setContentText(context.getString(R.string.voice_feedback_can_adjust))
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setSmallIcon(R.drawable.ic_stat_polar_icon)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build()
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.notify(getFeedbackId(), notification)
            onNotificationShown(notification)
        }
    }

    private fun createNotificationChannel() {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId = context.getString(R.string.voice_feedback_notification_channel_name)
        // The localized channel name also serves as the channel id; creating a channel again with
        // an existing id does not change the importance it already has.
        val channel = NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH)
        notificationManager.createNotificationChannel(channel)
    }
}
