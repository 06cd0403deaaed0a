/*
 * Schedules notification alarms with AlarmManager, stores them in NotificationsRepository, and
 * removes both again on cancel. Each notification type maps to one broadcast to
 * ScheduledNotificationReceiver whose action is the type name. Rebuilding the intent for a type
 * therefore reaches that type's existing alarm. Repository work runs in this class's coroutine
 * scope, while alarms are cancelled on the caller's thread.
 */
package fi.velvotro.polarflow.data.notifications

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.notifications.NotificationData
import fi.velvotro.polarflow.models.notifications.NotificationType
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.joda.time.DateTime

class NotificationScheduler(
    private val context: Context,
    private val notificationsRepository: NotificationsRepository,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later calls still run.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)

    private fun getIntent(type: NotificationType) = Intent(context, ScheduledNotificationReceiver::class.java).apply { action = type.name }

    /**
     * Every type uses request code 0, so the action set in getIntent is what tells alarms apart;
     * extras play no part in PendingIntent matching. FLAG_CANCEL_CURRENT drops any earlier
     * PendingIntent for the same type.
     */
    private fun getPendingIntent(intent: Intent) = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)

    fun setScheduledNotification(notificationData: NotificationData) {
        Logger.debug(TAG, "Setting scheduled notificationData: $notificationData")
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = getIntent(notificationData.notificationType).also { intent ->
            intent.putExtra("fi.velvotro.polarflow.notifications.EXTRA_SCHEDULED_NOTIFICATION_TYPE", notificationData.notificationType)
            intent.putExtra("fi.velvotro.polarflow.notifications.EXTRA_SCHEDULED_INTENT_PARAMETER", notificationData.intentParameter)
            intent.putExtra("fi.velvotro.polarflow.notifications.EXTRA_NOTIFICATION_DATE_TIME", notificationData.scheduledDateTime.toString())
        }

        // Skips scheduling when a stored entry of the same type falls earlier today than now. At
        // 14:00, an entry at 09:00 today blocks it, but one at 18:00 today or at 09:00 yesterday
        // does not.
        scope.launch {
            val now = DateTime.now()
            val alreadyPending = notificationsRepository.getScheduledNotifications()
                .any { existing ->
                    existing.notificationType == notificationData.notificationType &&
                            existing.scheduledDateTime.toLocalDate() == now.toLocalDate() &&
                            existing.scheduledDateTime.isBefore(now)
                }
            Logger.debug(TAG, "Notification already pending: $alreadyPending")
            if (!alreadyPending) {
                Logger.debug(TAG, "Scheduling alarm manager for ${notificationData.notificationType}")
                // RTC does not wake the device, and the alarm may fire anywhere in the 10-minute
                // window after the scheduled time.
                alarmManager.setWindow(AlarmManager.RTC, notificationData.scheduledDateTime.millis, TimeUnit.MINUTES.toMillis(10), getPendingIntent(intent))
                notificationsRepository.saveNotification(notificationData)
            }
        }
    }

    fun restoreScheduledNotifications() {
        scope.launch {
            Logger.debug(TAG, "Restoring scheduled notifications")
            // Each entry is passed to setScheduledNotification, which launches its own coroutine
            // and saves the entry again if it schedules it.
            notificationsRepository.getScheduledNotifications().map { notification ->
                setScheduledNotification(notification)
            }
        }
    }

    fun cancelScheduledNotifications(notificationTypes: List<NotificationType>) {
        Logger.debug(TAG, "Cancelling scheduled notifications")
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        notificationTypes.forEach { type ->
            alarmManager.cancel(getPendingIntent(getIntent(type)))
        }
        // Rows are deleted later in the scope, after the alarms are already cancelled.
        scope.launch {
            notificationsRepository.deleteScheduledNotifications(notificationTypes)
        }
    }

    companion object {
        private const val TAG = "NotificationScheduler"
    }
}
