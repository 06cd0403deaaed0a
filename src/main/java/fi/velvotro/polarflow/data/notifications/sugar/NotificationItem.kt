/*
 * Holds one notification as a stored entity, filled from a NotificationItemData by the secondary
 * constructor. That constructor turns the type strings into ints, the sender and recipient ids
 * into strings, and the ISO start time into epoch milliseconds. Optional source fields overwrite
 * the defaults only when they are non-null. The entity cannot supply its own sync task.
 */
package fi.velvotro.polarflow.data.notifications.sugar

import fi.velvotro.polarflow.data.Entity
import fi.velvotro.polarflow.data.feed.FeedUtils
import fi.velvotro.polarflow.data.notifications.NotificationItemData
import fi.velvotro.polarflow.data.notifications.NotificationUtils
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import org.joda.time.format.ISODateTimeFormat

class NotificationItem() : Entity() {
  var notificationsList: NotificationsList? = null
  var notificationId: String = ""
    private set
  var notificationType: Int = 200
    private set
  var senderId: String = ""
    private set
  var senderFirstName: String = ""
    private set
  var senderLastName: String = ""
    private set
  var recipientId: String = ""
    private set
  var recipientFirstName: String = ""
    private set
  var recipientLastName: String = ""
    private set
  /**
   * Stays -1.0 when the source has no distance, so a negative value means no distance was given.
   */
  var distance: Double = -1.0
    private set

  var entityId: String? = null
    private set
  var entityType: Int = 0
    private set
  var feedItemId: String? = null
    private set
  var senderProfilePictureUrl: String? = null
    private set
  var recipientProfilePictureUrl: String? = null
    private set
  var read: Boolean = false
  var duration: String? = null
    private set
  var startTime: Long = 0
    private set
  var lastModified: Long = 0
  var created: Long = 0
    private set
  var deletedLocally: Int = 0
  /**
   * Only the exact value 1 counts as deleted; 0 or any other number reads as not deleted.
   */
  val isDeletedLocally: Boolean
    get() = deletedLocally == 1

  /**
   * Always throws, so generic sync code must not ask a NotificationItem for its task.
   */
  override fun syncTask(): SyncTask {
    throw UnsupportedOperationException("NotificationSyncService provides the SyncTask!")
  }

  constructor(data: NotificationItemData, lastModified: Long, created: Long) : this() {
    this.notificationId = data.id
    this.notificationType = NotificationUtils.notificationTypeToInt(data.type)
    // Each `let` assigns only for non-null input, leaving entityId, feedItemId and the picture
    // URLs null, entityType 0 and duration null otherwise.
    data.entityId?.let { this.entityId = it }
    data.entityType?.let { this.entityType = FeedUtils.parseTypeFromString(it) }
    data.feedItemId?.let { this.feedItemId = it }

    this.senderId = data.sender.id.toString()
    this.senderFirstName = data.sender.firstName
    this.senderLastName = data.sender.lastName
    data.sender.profilePictureUrl?.let { this.senderProfilePictureUrl = it }

    this.recipientId = data.recipient.id.toString()
    this.recipientFirstName = data.recipient.firstName
    this.recipientLastName = data.recipient.lastName
    data.recipient.profilePictureUrl?.let { this.recipientProfilePictureUrl = it }

    this.read = data.read.toBoolean()

    data.duration?.let { this.duration = it }
    data.distance?.let { this.distance = it }
    // A start time with an offset such as +02:00 is parsed to the correct instant, and `millis` is
    // epoch time regardless of zone; a malformed string makes Joda throw, and a missing one leaves
    // startTime at 0.
    data.startTime?.let {
      val startTime =
        ISODateTimeFormat
          .dateTime()
          .withZoneUTC()
          .parseDateTime(it)
      this.startTime = startTime.millis
    }
    this.lastModified = lastModified
    this.created = created
  }
}
