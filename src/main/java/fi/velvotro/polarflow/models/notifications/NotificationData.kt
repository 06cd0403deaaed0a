/*
 * Describes one scheduled notification: its type, when it is due, the intent parameter to deliver,
 * and an optional expiry date. Its defaults describe a fresh, unshown, new, unread, non-silent
 * entry. Optional fields carry Firebase in-app messaging content (message type, texts, image URL,
 * campaign id, actions) and a sport id.
 */
package fi.velvotro.polarflow.models.notifications

import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.MessageType
import org.joda.time.DateTime
import org.joda.time.LocalDate

data class NotificationData(
        val notificationType: NotificationType,
        val scheduledDateTime: DateTime,
        val intentParameter: String,
        val expirationDate: LocalDate? = null,
        val isShown: Boolean = false,
        val isNew: Boolean = true,
        val isRead: Boolean = false,
        val messageType: MessageType? = null,
        val titleText: String? = null,
        val bodyText: String? = null,
        val imageUrl: String? = null,
        val campaignId: String? = null,
        val actions: List<Action>? = null,
        val sportId: Int? = null,
        val silent: Boolean = false
)
