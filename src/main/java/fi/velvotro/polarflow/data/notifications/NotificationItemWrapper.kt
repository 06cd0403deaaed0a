package fi.velvotro.polarflow.data.notifications

/**
 * Wrapper class for notification item data, which also includes sender and recipient info (first name, last name, profile picture URL)
 */
class NotificationItemWrapper(
    val notificationId: String,
    val notificationType: Int,
    val entityId: String?,

    val entityType: Int,

    val feedItemId: String?,

    val senderId: String,
    val senderFirstName: String,
    val senderLastName: String,
    val senderProfilePictureUrl: String?,

    val recipientId: String,
    val recipientFirstName: String,
    val recipientLastName: String,
    val recipientProfilePictureUrl: String?,

    val duration: String?,
    val distance: Double,

    val isRead: Boolean, // Is notification read
    val startTime: Long,
    val lastModified: Long,
    val created: Long,
    val isDeletedLocally: Boolean // Has notification been deleted locally
)
