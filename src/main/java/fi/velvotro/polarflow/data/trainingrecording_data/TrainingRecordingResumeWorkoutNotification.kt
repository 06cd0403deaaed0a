/*
 * Posts a high-importance notification whose tap and "continue" action both start the supplied
 * intent as a foreground service. Each call builds the PendingIntent and notification, registers
 * the channel, and posts under one fixed id, so a repeat call replaces the earlier notification.
 */
package fi.velvotro.polarflow.data.trainingrecording_data

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import fi.velvotro.polarflow.data.trainingrecording.R
import notifications.ForegroundServiceCallback

class TrainingRecordingResumeWorkoutNotification(
    private val context: Context
) : ForegroundServiceCallback {
    companion object {
        private const val NOTIFICATION_CHANNEL_ID = "TrainingRecordingResumeWorkoutNotificationChannel"
        private const val NOTIFICATION_CHANNEL_NAME = "TrainingRecordingResumeWorkoutNotification"
        private const val NOTIFICATION_TIMEOUT_MS = 4 * 60 * 1000L
    }

    override fun showAllowForegroundServiceNotification(intent: Intent) {
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for equal intents and
        // updates its extras; FLAG_IMMUTABLE is required on Android 12 and later.
        val pendingIntent =
            PendingIntent.getForegroundService(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

        // Auto-cancel removes it on tap. The timeout of 4 * 60 * 1000 = 240000 ms lets the system
        // remove it after four minutes.
        val notificationBuilder =
            NotificationCompat
                .Builder(context, NOTIFICATION_CHANNEL_ID)
                .setContentIntent(pendingIntent)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getText(R.string.notification_resume_training_in_background))
                .setColor(ContextCompat.getColor(context, R.color.brand_red))
                .setSmallIcon(R.drawable.polar_symbol_notification)
                .setAutoCancel(true)
                .setTimeoutAfter(NOTIFICATION_TIMEOUT_MS)
                .addAction(
                    R.drawable.polar_symbol_notification,
                    context.getText(R.string.continue_button),
                    pendingIntent
                )

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Registering an existing channel id leaves its user-chosen importance unchanged, so
        // calling this on every show is harmless.
        val notificationChannel =
            NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                NOTIFICATION_CHANNEL_NAME,
                NotificationManager.IMPORTANCE_HIGH
            )

        notificationManager.createNotificationChannel(notificationChannel)
        notificationManager.notify(1111, notificationBuilder.build())
    }
}
