/*
 * Turns a stored NotificationData into a FlowNotification ready for display, choosing the concrete
 * class by notification type. Each branch passes on only what that class reads: the intent
 * parameter, the scheduled time, the start day of week or the whole record. Callers get null for
 * any type without a branch and for suppressed training sessions, so null has to be handled as
 * nothing to show.
 */
package app.notification

import android.content.Context
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.data.notifications.FlowNotification
import fi.velvotro.polarflow.data.notifications.FlowNotificationProvider
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider
import fi.velvotro.polarflow.models.notifications.NotificationData
import fi.velvotro.polarflow.models.notifications.NotificationType
import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek

class DefaultFlowNotificationProvider : FlowNotificationProvider {

    override fun getNotification(
        notificationData: NotificationData,
        currentDeviceProvider: CurrentDeviceProvider,
        context: Context,
        startDayOfWeek: StartDayOfWeek
    ): FlowNotification? {
        return when (notificationData.notificationType) {
            NotificationType.FIRMWARE_UPDATE -> FirmwareUpdateNotification(
                context,
                currentDeviceProvider
            )
            NotificationType.INACTIVITY -> InactivityNotification(
                context,
                currentDeviceProvider
            )
            NotificationType.ATP_PERIOD_AWARD -> AtpPeriodNotification(
                context,
                notificationData.intentParameter,
                notificationData.scheduledDateTime
            )
            NotificationType.ATP_WEEK_AWARD -> ProgramsNotification(
                context,
                notificationData.scheduledDateTime
            )
            NotificationType.NEW_TRAINING_SESSION -> {
                // The suppression flag is read at the moment the notification is built, so a new
                // session arriving while it is set yields null instead of a notification.
                if (BaseApplication.isTrainingNotificationSuppressed()) {
                    null
                } else {
                    TrainingSessionNotification(
                        context,
                        notificationData.intentParameter,
                        startDayOfWeek
                    )
                }
            }
            // This branch gets the whole record because that class reads the body text and sport
            // id from it.
            NotificationType.REMOTE_EXERCISE -> RemoteExerciseNotification(context, notificationData)
            else -> null
        }
    }
}
