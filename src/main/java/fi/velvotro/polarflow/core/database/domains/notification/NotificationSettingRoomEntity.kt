/*
 * Records whether one notification type is enabled for a user; changing it needs copy().
 */
package fi.velvotro.polarflow.core.database.domains.notification

import fi.velvotro.polarflow.models.notifications.NotificationType

data class NotificationSettingRoomEntity(
    val userId: Long,
    val notificationType: NotificationType,
    val isEnabled: Boolean,
)
