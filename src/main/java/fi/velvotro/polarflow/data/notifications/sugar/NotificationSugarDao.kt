/*
 * Stores a user's notifications and their list metadata as Sugar ORM records and hands callers
 * wrapper objects instead of the records themselves. Every lookup first resolves the user's
 * NotificationsList through SugarDaoCommon.getUser, then queries items whose NOTIFICATIONS_LIST
 * column holds that list's id. Most public methods do their database work on Dispatchers.IO, but
 * getUser and isNotificationRead run on the caller's dispatcher. A missing item or list comes back
 * as a freshly constructed, unsaved record rather than an exception. Hiding an item only sets its
 * DELETED_LOCALLY flag, while deleteNotification removes the rows.
 */
package fi.velvotro.polarflow.data.notifications.sugar

import com.orm.SugarRecord
import fi.velvotro.polarflow.data.SugarDaoCommon
import fi.velvotro.polarflow.data.User
import fi.velvotro.polarflow.data.notifications.NotificationDao
import fi.velvotro.polarflow.data.notifications.NotificationItemData
import fi.velvotro.polarflow.data.notifications.NotificationItemWrapper
import fi.velvotro.polarflow.data.notifications.NotificationReference
import fi.velvotro.polarflow.data.notifications.NotificationUtils
import fi.velvotro.polarflow.data.notifications.NotificationsListWrapper
import fi.velvotro.polarflow.util.AppLog
import fi.velvotro.polarflow.util.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import fi.velvotro.polarflow.data.notifications.NotificationItem
import fi.velvotro.polarflow.data.notifications.NotificationsList

/**
 * Keeps no state of its own, so each call rereads the database and sees writes made by earlier
 * calls.
 */
class NotificationSugarDao : NotificationDao {

    private fun createNotificationItem(data: NotificationItemData, modified: Long, created: Long): NotificationItem {
        return NotificationItem(data, modified, created)
    }

    /**
     * Copies each stored field in constructor order and adds the deletion state from
     * isDeletedLocally(), so callers never handle the raw Sugar record.
     */
    private fun createNotificationItemWrapper(item: NotificationItem): NotificationItemWrapper {
        return NotificationItemWrapper(
            item.notificationId,
            item.notificationType,
            item.entityId,
            item.entityType,
            item.feedItemId,
            item.senderId,
            item.senderFirstName,
            item.senderLastName,
            item.senderProfilePictureUrl,
            item.recipientId,
            item.recipientFirstName,
            item.recipientLastName,
            item.recipientProfilePictureUrl,
            item.duration,
            item.distance,
            item.read,
            item.startTime,
            item.lastModified,
            item.created,
            item.isDeletedLocally()
        )
    }
    private fun createNotificationsListWrapper(list: NotificationsList): NotificationsListWrapper {
        return NotificationsListWrapper(
            list.oldestItemFromRemote,
            list.newNotificationsCount)
    }

    private fun getSugarNotificationItemById(userId: Long, itemId: String): NotificationItem {
        return try {
            // Taking [0] throws IndexOutOfBoundsException when no row matches, and the catch then
            // returns a new NotificationItem whose id is still null, which is what
            // setNotificationAsRead checks for.
            SugarRecord.find(NotificationItem::class.java, "NOTIFICATIONS_LIST = ? AND NOTIFICATION_ID = ?", getSugarNotificationsList(userId).id.toString(), itemId)[0]
        } catch (e: IndexOutOfBoundsException) {
            AppLog.log("NotificationSugarDao", "NotificationItem: $itemId doesn't exist in the local db: $e")
            NotificationItem()
        }
    }

    // Returns all NotificationItems of the user's NotificationsList, newest first
    private fun getSugarNotificationItems(userId: Long): List<NotificationItem> {
        return SugarRecord.find(
            NotificationItem::class.java, "NOTIFICATIONS_LIST = ? ORDER BY CREATED DESC", getSugarNotificationsList(userId).id.toString()
        )
    }

    private fun getSugarNotificationItemsById(userId: Long, itemId: String): List<NotificationItem> {
        return try {
            // Returns every row sharing the notification id, so if the same notification was saved
            // twice, deleteNotification and setDeletedLocally act on each copy.
            SugarRecord.find(NotificationItem::class.java, "NOTIFICATIONS_LIST = ? AND NOTIFICATION_ID = ?", getSugarNotificationsList(userId).id.toString(), itemId)
        } catch (e: IndexOutOfBoundsException) {
            AppLog.log("NotificationSugarDao", "NotificationItem: $itemId doesn't exist in the local db: $e")
            listOf(NotificationItem())
        }
    }

    // Returns a NotificationsList with corresponding userId
    private fun getSugarNotificationsList(userId: Long): NotificationsList {
        return try {
            // If the user has no notifications list, the resulting NullPointerException is caught
            // and an unsaved empty NotificationsList is returned instead.
            val listId = SugarDaoCommon.getUser(userId).notificationsList.id
            SugarRecord.findById(NotificationsList::class.java, listId)
        } catch (e: NullPointerException) {
            AppLog.log("NotificationSugarDao", "NotificationsList by userId: $userId doesn't exist: $e")
            NotificationsList()
        }
    }

    // Returns the NotificationItems not deleted locally, newest first
    private fun getSugarVisibleNotificationItems(userId: Long): List<NotificationItem> {
        return SugarRecord.find(
            NotificationItem::class.java, "NOTIFICATIONS_LIST = ? AND DELETED_LOCALLY = ? ORDER BY CREATED DESC", getSugarNotificationsList(userId).id.toString(), "0"
        )
    }

    override suspend fun deleteNotification(userId: Long, itemId: String) {
        withContext(Dispatchers.IO) {
            // Removes the rows themselves rather than flagging them, so afterwards the items are
            // gone from getAllNotificationItems and getLocalReferences too.
            getSugarNotificationItemsById(userId, itemId).forEach { item ->
                item.delete()
            }
        }
    }

    // Returns all the NotificationItems in the database for the given user
    override suspend fun getAllNotificationItems(userId: Long): List<NotificationItemWrapper> {
        return withContext(Dispatchers.IO) {
            getSugarNotificationItems(userId).map { item ->
                createNotificationItemWrapper(item)
            }
        }
    }

    override suspend fun getLocalReferences(userId: Long): List<NotificationReference> = withContext(Dispatchers.IO) {
        // Builds references from the local rows: the third field is an empty string, timestamps
        // become local ISO 8601 text, and the entity type and read flag become strings, so read
        // true is sent as "true".
        getSugarNotificationItems(userId).map { item ->
            NotificationReference(
                item.notificationId,
                NotificationUtils.typeToString(item.notificationType),
                "",
                Utils.formatMillisToISO8601Local(item.created),
                Utils.formatMillisToISO8601Local(item.lastModified),
                item.entityId,
                item.entityType.toString(),
                item.read.toString()
            )
        }
    }

    override suspend fun getNewNotificationsCount(userId: Long): Int {
        return withContext(Dispatchers.IO) {
            // Returns the stored count, which setNewNotificationsCount overwrites rather than
            // increments.
            getSugarNotificationsList(userId).newNotificationsCount
        }
    }

    override suspend fun getNotificationItemById(userId: Long, itemId: String): NotificationItemWrapper {
        return withContext(Dispatchers.IO) {
            createNotificationItemWrapper(getSugarNotificationItemById(userId, itemId))
        }
    }
    override suspend fun getNotificationsList(userId: Long): NotificationsListWrapper {
        return withContext(Dispatchers.IO) {
            createNotificationsListWrapper(getSugarNotificationsList(userId))
        }
    }

    // Returns the timestamp for the oldest NotificationsItem in the NotificationsList
    override suspend fun getOldestItem(userId: Long): Long {
        return withContext(Dispatchers.IO) {
            // Returns the value last written by setOldestItem for this user's list.
            getSugarNotificationsList(userId).oldestItemFromRemote
        }
    }

    /**
     * Unlike the other reads, this is not moved to Dispatchers.IO and runs on the caller's
     * dispatcher.
     */
    override suspend fun getUser(userId: Long): User = SugarDaoCommon.getUser(userId)

    override suspend fun getVisibleNotificationItems(userId: Long): List<NotificationItemWrapper> {
        return withContext(Dispatchers.IO) {
            getSugarVisibleNotificationItems(userId).map { item ->
                createNotificationItemWrapper(item)
            }
        }
    }

    // Returns if a notification item is read or not
    override suspend fun isNotificationRead(userId: Long, itemId: String): Boolean {
        // Also runs on the caller's dispatcher, and an unknown itemId yields the read value of a
        // default NotificationItem rather than an error.
        return getSugarNotificationItemById(userId, itemId).read
    }

    override suspend fun saveNotificationItem(userId: Long, data: NotificationItemData, modified: Long, created: Long) {
        withContext(Dispatchers.IO) {
            val item = createNotificationItem(data, modified, created)
            // Linking the item to the user's list sets the column that every NOTIFICATIONS_LIST
            // query filters on; without it the saved item would never be found again. Each call
            // saves a newly constructed item, so saving the same data twice stores two rows.
            item.notificationsList = getSugarNotificationsList(userId)
            item.save()
        }
    }

    override suspend fun setDeletedLocally(userId: Long, itemId: String) {
        withContext(Dispatchers.IO) {
            getSugarNotificationItemsById(userId, itemId).forEach { item ->
                item.deletedLocally = 1
                item.save()
            }
        }
    }

    override suspend fun setNewNotificationsCount(userId: Long, newNotifications: Int) {
        withContext(Dispatchers.IO) {
            // Reads the list, replaces the count and saves it, so the new value is visible to the
            // next getNewNotificationsCount call.
            val list = getSugarNotificationsList(userId)
            list.newNotificationsCount = newNotifications
            list.save()
        }
    }

    // Sets a NotificationItem as read
    override suspend fun setNotificationAsRead(userId: Long, itemId: String, lastModified: Long) {
        withContext(Dispatchers.IO) {
            // When the id is missing, nothing is saved.
            val item = getSugarNotificationItemById(userId, itemId)
            // A null id marks the placeholder returned for an unknown itemId, and saving it would
            // store a new item that is not linked to the user's list.
            if (item.id == null) return@withContext
            item.read = true
            // Stores the caller's timestamp rather than the current time, so getLocalReferences
            // reports whatever lastModified value was passed in.
            item.lastModified = lastModified
            item.save()
        }
    }

    // Sets the timestamp for the oldest NotificationsItem in the NotificationsList
    override suspend fun setOldestItem(userId: Long, oldestItemFromRemote: Long) {
        withContext(Dispatchers.IO) {
            val list = getSugarNotificationsList(userId)
            // The value is written as given, so a caller that passes a newer timestamp than the
            // stored one replaces it without any check.
            list.oldestItemFromRemote = oldestItemFromRemote
            list.save()
        }
    }
}
