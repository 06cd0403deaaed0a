/*
 * Defines how notification types group into parents and children. Only ATP_PARENT_TYPE counts as a
 * parent, and it expands to the week and period award types; every other type has no children.
 */
package fi.velvotro.polarflow.data.notifications.utils

import fi.velvotro.polarflow.models.notifications.NotificationType

object NotificationModelUtils {
    fun getChildItemListForParentDataType(notificationType: NotificationType): List<NotificationType> = when (notificationType) {
        NotificationType.ATP_PARENT_TYPE -> listOf(NotificationType.ATP_WEEK_AWARD, NotificationType.ATP_PERIOD_AWARD)
        else -> listOf()
    }

    fun isDataTypeParentType(notificationType: NotificationType) = when (notificationType) {
        NotificationType.ATP_PARENT_TYPE -> true
        else -> false
    }
}
