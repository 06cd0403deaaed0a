/*
 * Posts a battery-full or a battery-low notification for a connected device, and cancels either
 * one by its fixed id. Both posting methods follow one flow: stop if notifications are off, make
 * sure the channel exists, build a broadcast pending intent with the serialized data for both tap
 * and swipe-away, build the notification, then post it unless the POST_NOTIFICATIONS permission is
 * missing on Android 13 or later. Each returns true only when notify was called.
 */
package app.notification

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.core.devicebattery.BatteryNotificationHandler
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.devicebattery.DeviceBatteryNotificationData

class DeviceBatteryNotificationHandler : BatteryNotificationHandler {
    private val TAG: String = "DeviceBatteryNotifications"
    /**
     * Fixed ids let a later post replace the shown notification of the same kind and let the
     * cancel methods remove it. Low and full use different ids, so both can be shown at once.
     */
    private val lowBatteryNotificationId: Int = 1412
    private val fullBatteryNotificationId: Int = 1411
    private val channelId: String = "DeviceBatteryStatusChannel"

    /**
     * Removes the low-battery notification if it is shown; nothing else is started here.
     */
    override fun startBatteryNotifications(context: Context) {
        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.cancel(lowBatteryNotificationId)
    }

    /**
     * Removes the full-battery notification if it is shown.
     */
    override fun stopBatteryNotifications(context: Context) {
        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.cancel(fullBatteryNotificationId)
    }

    /**
     * Posts the battery-full notification. Returns false when notifications are disabled for the
     * whole app or the permission is missing, and true once it is posted.
     */
    override fun shouldShowNotification(
        context: Context,
        notificationData: DeviceBatteryNotificationData,
    ): Boolean {
        Logger.debug(TAG, "SHOW BATTERY FULL NOTIFICATION $notificationData")
        val notificationManager = NotificationManagerCompat.from(context)

        if (!notificationManager.areNotificationsEnabled()) {
            Logger.warn(TAG, "Notifications are globally disabled")
            return false
        }

        createChannel(notificationManager, context)

        val dismissIntent = createDismissedIntent(context, notificationData)
        // Both posting methods use request code 0 and the same action, so they resolve to one
        // pending intent. FLAG_UPDATE_CURRENT swaps in the newest serialized data, and both
        // notifications then deliver that data.
        val dismissedPendingIntent = android.app.PendingIntent.getBroadcast(
            context,
            0,
            dismissIntent,
            android.app.PendingIntent.FLAG_UPDATE_CURRENT or android.app.PendingIntent.FLAG_IMMUTABLE
        )

        val notification = NotificationCompat.Builder(context, channelId)
            .setContentTitle(notificationData.deviceName)
            .setContentText(context.getString(R.string.settings_connected_device_battery_full))
            .setPriority(3)
            .setSmallIcon(R.drawable.ic_stat_notification)
            .setContentIntent(dismissedPendingIntent)
            .setOngoing(false)
            .setAutoCancel(true)
            .setDeleteIntent(dismissedPendingIntent)
            .build()

        val notify = NotificationManagerCompat.from(context)

        // This check runs only on TIRAMISU and later, like the low battery path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return false
        }

        Logger.warn(TAG, "Notify: $notification")
        notify.notify(fullBatteryNotificationId, notification)

        return true
    }

    /**
     * Posts the battery-low notification with the battery percent placed in the text. Its return
     * values follow the battery-full method.
     */
    override fun isNotificationDue(
        context: Context,
        notificationData: DeviceBatteryNotificationData,
    ): Boolean {
        Logger.debug(TAG, "SHOW BATTERY LOW NOTIFICATION $notificationData")
        val notificationManager = NotificationManagerCompat.from(context)

        if (!notificationManager.areNotificationsEnabled()) {
            Logger.warn(TAG, "Notifications are globally disabled")
            return false
        }

        createChannel(notificationManager, context)

        val dismissIntent = createDismissedIntent(context, notificationData)
        val dismissedPendingIntent = android.app.PendingIntent.getBroadcast(
            context,
            0,
            dismissIntent,
            android.app.PendingIntent.FLAG_UPDATE_CURRENT or android.app.PendingIntent.FLAG_IMMUTABLE
        )

        val notification = NotificationCompat.Builder(context, channelId)
            .setContentTitle(notificationData.deviceName)
            .setContentText(
                context.getString(
                    R.string.settings_connected_device_battery_low,
                    "${notificationData.batteryPercent}"
                )
            )
            .setPriority(3)
            .setSmallIcon(R.drawable.ic_stat_notification)
            .setContentIntent(dismissedPendingIntent)
            .setOngoing(false)
            .setAutoCancel(true)
            .setDeleteIntent(dismissedPendingIntent)
            .build()

        val notify = NotificationManagerCompat.from(context)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }

        Logger.debug(TAG, "Notify: $notification")
        notify.notify(lowBatteryNotificationId, notification)

        return true
    }

    /**
     * Runs before each post. Creating a channel whose id already exists keeps that channel and its
     * importance and updates only the name.
     */
    private fun createChannel(notificationManager: NotificationManagerCompat, context: Context) {
        val name = context.getString(R.string.batterylevel_title)
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val channel = NotificationChannel(channelId, name, importance)

        notificationManager.createNotificationChannel(channel)
    }

    /**
     * The package restriction limits delivery to receivers in this app. The extra holds the data
     * in serialized form for the receiver to rebuild.
     */
    private fun createDismissedIntent(
        context: Context,
        notificationData: DeviceBatteryNotificationData,
    ) = Intent("fi.velvotro.polarflow.ACTION_DEVICE_BATTERY_NOTIFICATION_DISMISSED")
        .setPackage(context.packageName)
        .putExtra("fi.velvotro.polarflow.EXTRA_NOTIFICATION_DATA", notificationData.serialize())
}
