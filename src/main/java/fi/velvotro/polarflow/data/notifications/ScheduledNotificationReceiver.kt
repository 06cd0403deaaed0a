/*
 * Receives scheduled notification broadcasts and rebuilds NotificationData from the intent extras:
 * type, date-time string and an optional intent parameter. It passes that data to the injected
 * FlowNotificationManager to display.
 */
package fi.velvotro.polarflow.data.notifications

import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.notifications.NotificationData
import fi.velvotro.polarflow.models.notifications.NotificationType
import javax.inject.Inject
import org.joda.time.DateTime

@AndroidEntryPoint
class ScheduledNotificationReceiver : Hilt_ScheduledNotificationReceiver() {

    @Inject
    lateinit var notificationManager: FlowNotificationManager

    override fun onReceive(context: Context, intent: Intent) {
        // The Hilt-generated base class performs injection in onReceive, so this call must come
        // before notificationManager is used.
        super.onReceive(context, intent)

        val notificationType: NotificationType? = intent.getSerializableExtra(
            "fi.velvotro.polarflow.notifications.EXTRA_SCHEDULED_NOTIFICATION_TYPE"
        ) as NotificationType?
        Logger.debug("NotificationScheduler","ScheduledNotificationReceiver received intent with notificationType: $notificationType")
        // If the type extra is missing, the receiver returns after logging and nothing is shown.
        notificationType ?: return

        val dateTimeStr = intent.getStringExtra("fi.velvotro.polarflow.notifications.EXTRA_NOTIFICATION_DATE_TIME")
        Logger.debug("NotificationScheduler","Notification dateTime value: $dateTimeStr")
        // If the date-time extra is missing, the receiver also returns without showing anything.
        dateTimeStr ?: return
        val intentParameter = intent.getStringExtra("fi.velvotro.polarflow.notifications.EXTRA_SCHEDULED_INTENT_PARAMETER") ?: ""
        val data = NotificationData(
            notificationType = notificationType,
            scheduledDateTime = DateTime(dateTimeStr),
            intentParameter = intentParameter
        )
        notificationManager.showNotification(data)
    }
}
