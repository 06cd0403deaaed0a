/*
 * Posts a high-importance notification whose tap and whose single action both start the same
 * foreground service with the given intent. The channel is created on each call just before
 * posting. The fixed notification id means a new call replaces the previous GPS notification
 * instead of adding another.
 */
package app.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import fi.velvotro.polarflow.R

class GpsNotification(
    private val context: Context,
    private val gpsIntent: Intent
) {

    companion object {
        private const val NOTIFICATION_ID = 111
    }

    fun showGpsNotification() {
        // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching pending intent but replaces
        // its extras with those of gpsIntent.
        val pendingIntent =
            PendingIntent.getForegroundService(
                context, 0, gpsIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        // The timeout of 2 * 60 * 1000 = 120000 ms removes the notification after two minutes if
        // it has not been tapped first.
        val builder = NotificationCompat.Builder(
            context,
            "MobileGpsNotificationChannel"
        )
            .setContentIntent(pendingIntent)
            .setContentTitle(context.getString(R.string.gps_notification_title))
            .setContentText(context.getText(R.string.gps_notification_stop_following))
            .setColor(androidx.core.content.ContextCompat.getColor(context, R.color.polarBlue))
            .setSmallIcon(R.drawable.notification_training)
            .setAutoCancel(true)
            .setTimeoutAfter(2 * 60 * 1000L)
            .addAction(
                R.drawable.notification_training,
                context.getText(R.string.notification_follow_stop_exercise), pendingIntent
            )

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val mChannel = NotificationChannel(
            "MobileGpsNotificationChannel",
            "MobileGpsNotification",
            NotificationManager.IMPORTANCE_HIGH
        )
        // The channel must exist before notify on Android 8 and later, and creating an existing
        // channel id again leaves its importance unchanged.
        notificationManager.createNotificationChannel(mChannel)
        notificationManager.notify(NOTIFICATION_ID, builder.build())
    }
}
