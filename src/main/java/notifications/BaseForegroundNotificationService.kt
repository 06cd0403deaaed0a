package notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.os.IBinder
import androidx.core.app.NotificationCompat

/**
 * Base of the foreground services NotificationServiceManager starts and binds (device sync, remote sync,
 * exercise ongoing): each start posts the subclass's ongoing notification on its own channel and
 * keeps the service in the foreground until NotificationServiceManager stops it.
 */
abstract class BaseForegroundNotificationService : Service() {

    private val binder = ServiceBinder()

    abstract fun getTitle(): String

    abstract fun getContentText(): String

    abstract fun getSubtitle(): String

    abstract fun createContentIntent(): PendingIntent

    abstract fun getSmallIconRes(): Int

    abstract fun getNotificationId(): Int

    abstract fun getImportance(): Int

    abstract fun getLargeIcon(): Bitmap?

    abstract fun isAutoCancel(): Boolean

    /**
     * Without the permissions the service needs for its foreground type it stops instead of
     * going to the foreground.
     */
    open fun hasRequiredPermissions(): Boolean = true

    /**
     * One channel per service class, named after the notification's title.
     */
    protected open fun getChannelId(): String = javaClass.name

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (!hasRequiredPermissions()) {
            stopSelf(startId)
            return START_NOT_STICKY
        }
        val notificationManager = getSystemService(NotificationManager::class.java)
        notificationManager?.createNotificationChannel(
            NotificationChannel(getChannelId(), getTitle(), getImportance())
        )
        startForeground(getNotificationId(), buildNotification())
        return START_STICKY
    }

    override fun onDestroy() {
        // Removes the ongoing notification together with the service.
        stopForeground(STOP_FOREGROUND_REMOVE)
        super.onDestroy()
    }

    private fun buildNotification(): Notification {
        val builder = NotificationCompat.Builder(this, getChannelId())
            .setContentTitle(getTitle())
            .setContentText(getContentText())
            .setSubText(getSubtitle())
            .setStyle(NotificationCompat.BigTextStyle().bigText(getContentText()))
            .setSmallIcon(getSmallIconRes())
            .setContentIntent(createContentIntent())
            .setAutoCancel(isAutoCancel())
            .setOngoing(true)
        getLargeIcon()?.let { builder.setLargeIcon(it) }
        return builder.build()
    }
}
