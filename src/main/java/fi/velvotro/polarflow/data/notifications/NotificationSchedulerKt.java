/*
 * Holds a tag and three intent extra keys, naming the scheduled date-time, an intent parameter and
 * the notification type carried by scheduled notification intents.
 */
package fi.velvotro.polarflow.data.notifications;

public final class NotificationSchedulerKt {

    private static final String TAG = "NotificationScheduler";
    private static final String EXTRA_NOTIFICATION_SCHEDULER_DATE_TIME = "fi.velvotro.polarflow.notifications.EXTRA_NOTIFICATION_DATE_TIME";
    private static final String EXTRA_INTENT_PARAMETER = "fi.velvotro.polarflow.notifications.EXTRA_SCHEDULED_INTENT_PARAMETER";
    private static final String EXTRA_NOTIFICATION_TYPE = "fi.velvotro.polarflow.notifications.EXTRA_SCHEDULED_NOTIFICATION_TYPE";
}
