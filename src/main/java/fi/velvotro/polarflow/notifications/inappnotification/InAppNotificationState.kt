package fi.velvotro.polarflow.notifications.inappnotification

import fi.velvotro.polarflow.models.notifications.inappnotification.InAppNotificationData
import fi.velvotro.polarflow.models.notifications.inappnotification.InAppNotificationType

/**
 * The persistence helper treats the first active entry as the current, maximized one.
 */
data class InAppNotificationState(
    val active: Boolean,
    val type: InAppNotificationType,
    val data: InAppNotificationData
) {
    /** A maximized notification is not shown again among the minimized ones. */
    val isHidden: Boolean get() = active
}

/** One held notification: its type, its data and whether it is the active (maximized) one. */
typealias InAppNotificationItem = InAppNotificationState
