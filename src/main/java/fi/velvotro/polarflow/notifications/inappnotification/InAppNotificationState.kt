package fi.velvotro.polarflow.notifications.inappnotification

import fi.velvotro.polarflow.models.notifications.inappnotification.InAppNotificationData
import fi.velvotro.polarflow.models.notifications.inappnotification.InAppNotificationType

/**
 * The persistence helper treats the first entry with isMaximized set as the current one.
 */
data class InAppNotificationState(
    val isMaximized: Boolean,
    val type: InAppNotificationType,
    val data: InAppNotificationData
)
