/*
 * Holds one notification for a user: its type, time, intent parameter, optional expiry date and
 * shown, new and read flags. The nullable Firebase In-App Messaging fields (message type, title,
 * body, campaign id, actions) may be absent. Every property is val, so updating a flag needs
 * copy().
 */
package fi.velvotro.polarflow.core.database.domains.notification

import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.MessageType
import fi.velvotro.polarflow.models.notifications.NotificationType
import org.joda.time.DateTime
import org.joda.time.LocalDate

data class NotificationRoomEntity(
    val userId: Long,
    val notificationType: NotificationType,
    val notificationDateTime: DateTime,
    val notificationIntentParameter: String,
    val expirationDate: LocalDate?,
    val isShown: Boolean,
    val isNew: Boolean,
    val isRead: Boolean,
    val messageType: MessageType?,
    val titleText: String?,
    val bodyText: String?,
    val campaignId: String?,
    val actions: List<Action>?,
)
