/*
 * Holds what a notification list row needs: text and image come either from resource ids or from
 * Firebase strings and a bitmap. Only the resource and image fields have defaults, so callers must
 * pass the Firebase texts explicitly, even when they are null.
 */
package fi.velvotro.polarflow.models.notifications

import android.graphics.Bitmap
import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.MessageType
import org.joda.time.DateTime

data class NotificationListData(
    val notificationType: NotificationType,
    val imageResourceId: Int? = null,
    val firebaseImage: Bitmap? = null,
    val titleTextId: Int? = null,
    val bodyTextId: Int? = null,
    val firebaseTitleText: String?,
    val firebaseBodyText: String?,
    val dateTime: DateTime,
    val intentParameter: String,
    val messageType: MessageType?,
    val isRead: Boolean,
    val isExpired: Boolean,
    val campaignId: String?,
    val actions: List<Action>?
)
