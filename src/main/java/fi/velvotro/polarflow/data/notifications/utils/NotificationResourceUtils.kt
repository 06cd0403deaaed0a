/*
 * Maps a notification type to the Android resource ids used to show it: body text, image and
 * title. Only the week award, period award and discovery pop-up types have resources. Any other
 * type, including ATP_PARENT_TYPE, yields null from all three lookups, so callers must handle
 * null.
 */
package fi.velvotro.polarflow.data.notifications.utils

import fi.velvotro.polarflow.data.notifications.R
import fi.velvotro.polarflow.models.notifications.NotificationType

object NotificationResourceUtils {

    /**
     * The result type is a nullable Int inferred from the when, so the same three types must be
     * kept in step across all three lookups.
     */
    fun getNotificationBodyStringResourceId(notificationType: NotificationType) = when (notificationType) {
        NotificationType.ATP_WEEK_AWARD -> R.string.fitflex_notification_week_change_para
        NotificationType.ATP_PERIOD_AWARD -> R.string.fitflex_notification_period_change_para
        NotificationType.ATP_DISCOVERY_POP_UP -> R.string.fitflex_notification_launch_para
        else -> null
    }

    fun getNotificationDrawableResourceId(notificationType: NotificationType) = when (notificationType) {
        NotificationType.ATP_WEEK_AWARD -> R.drawable.atp_info_dialog_shield_page1
        NotificationType.ATP_PERIOD_AWARD -> R.drawable.atp_info_dialog_shield_page4
        NotificationType.ATP_DISCOVERY_POP_UP -> R.drawable.atp_discovery_popup_image
        else -> null
    }

    fun getNotificationTitleStringResourceId(notificationType: NotificationType) = when (notificationType) {
        NotificationType.ATP_WEEK_AWARD -> R.string.fitflex_notification_week_change_heading
        NotificationType.ATP_PERIOD_AWARD -> R.string.fitflex_notification_period_change_heading
        NotificationType.ATP_DISCOVERY_POP_UP -> R.string.fitflex_notification_launch_header
        else -> null
    }
}
