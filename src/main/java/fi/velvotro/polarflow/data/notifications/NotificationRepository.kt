package fi.velvotro.polarflow.data.notifications

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.repository.BaseRepository
import fi.velvotro.polarflow.data.feed.FeedRepository
import fi.velvotro.polarflow.core.deprecatedsync.SyncManager
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.util.AppLog
import fi.velvotro.polarflow.util.DateUtils
import java.net.ConnectException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import retrofit2.HttpException
import fi.velvotro.polarflow.models.sync.SyncTaskResult

/**
 * Keeps one user's notification list in step with the server. Local changes such as read state and
 * follow-request answers are written to the DAO at once and sent to the server through queued
 * SyncTasks.
 */
class NotificationRepository(private val api: NotificationApi, private val dao: NotificationDao) : BaseRepository() {

    private fun sendNotificationsCountBroadcast(newNotificationsCount: Int) {
        val notificationsCountChangeIntent = Intent("intent_new_notifications_count_changed")
        notificationsCountChangeIntent.putExtra("intent_new_notifications_count", newNotificationsCount)
        LocalBroadcastManager.getInstance(BaseApplication.appContext).sendBroadcast(notificationsCountChangeIntent)
    }

    suspend fun getVisibleNotificationItems(userId: Long): List<NotificationItemWrapper> {
        return dao.getVisibleNotificationItems(userId)
    }

    suspend fun followRequestChanged(userId: Long, notificationId: String, senderId: String, accept: Boolean) {
        // The item is hidden locally right after the server task is queued. The DAO change does
        // not wait for that task to succeed.
        SyncManager.launchSyncNow(createFollowRequestSyncTask(userId, senderId, accept), false, true)
        dao.setDeletedLocally(userId, notificationId)
    }

    suspend fun setNotificationAsRead(userId: Long, notificationId: String) {
        // Skips already-read items so repeated taps do not queue duplicate server updates.
        if (dao.isNotificationRead(userId, notificationId)) {
            return
        }
        SyncManager.launchSyncNow(createNotificationAsReadSyncTask(userId, notificationId), false, true)
        // The read time is stored as UTC epoch milliseconds.
        val readTime = DateTime(DateTimeZone.UTC).millis
        dao.setNotificationAsRead(userId, notificationId, readTime)
    }

    suspend fun syncAllNotifications(userId: Long): Int {
        val remote = getRemoteReferences(userId)
        val local = getLocalReferences(userId)

        // delete old notifications from local
        for (localRef in local) {
            val ids = remote.map { it.id }
            if (ids.contains(localRef.id).not()) {
                dao.deleteNotification(userId, localRef.id)
                AppLog.debug("NotificationService", "Delete notification from local: ${localRef.id}")
            }
        }
        AppLog.debug("NotificationService", "remoteRefs: ${remote.size}")
        AppLog.debug("NotificationService", "localRefs: ${local.size}")

        // Must run after the local delete loop. That loop needs the full remote list; if it ran
        // against the pruned list, locally hidden or unchanged notifications would be wiped from
        // the DAO.
        deleteObsoleteReferences(userId, remote)

        // get list of references that needs syncing
        val refsToSync = ArrayList<NotificationReference>()
        for (remoteRef in remote) {
            val localRef = local.firstOrNull { it.id == remoteRef.id }

            if (localRef != null) {
                // A local copy is re-fetched only when the server's copy is strictly newer. Equal
                // times are left alone.
                if (localRef.lastModified < remoteRef.lastModified) {
                    refsToSync.add(remoteRef)
                }
            } else {
                refsToSync.add(remoteRef)
            }
        }
        AppLog.debug("NotificationService", "Refs to fetch from remote: $refsToSync")

        syncRemoteItemsToLocal(userId, refsToSync)
        setNewNotificationCount(userId)
        // The caller uses this count to decide whether to flag new data in the list-updated
        // broadcast.
        return refsToSync.size
    }

    suspend fun syncFollowRequestChange(userId: Long, senderId: String, accept: Boolean) {
        if (accept) {
            api.followRequestAccepted(userId, senderId)
        } else {
            api.followRequestDeclined(userId, senderId)
        }
    }

    suspend fun syncNotificationAsRead(userId: Long, notificationId: String) {
        val notificationReadState = NotificationReadState("true")
        api.updateNotificationReadState(userId, notificationId, notificationReadState)
    }

    suspend fun deleteNotifications(userId: Long) {
        val oldestAllowed = dao.getOldestItem(userId)
        AppLog.debug("NotificationService", "Oldest item in list: ${DateUtils.formatMillis(oldestAllowed)}")
        val itemList = getAllNotificationItems(userId)
        for (wrapper in itemList) {
            // Every deletable notification is hidden. Only those created before the stored oldest
            // time are also removed from the DAO. An oldest time of 0 or less means none is set,
            // so nothing is removed in that case.
            if (NotificationUtils.isLocallyDeletable(wrapper.notificationType) && !wrapper.isDeletedLocally) {
                dao.setDeletedLocally(userId, wrapper.notificationId)
                if (oldestAllowed > 0 && wrapper.created < oldestAllowed) {
                    AppLog.debug("NotificationService", "Deleting notification, type:${wrapper.notificationType}" +
                            " created: ${DateUtils.formatMillis(wrapper.created)}")
                    dao.deleteNotification(userId, wrapper.notificationId)
                }
            }
        }
    }

    private suspend fun setNewNotificationCount(userId: Long) {
        val allNotificationItems = dao.getAllNotificationItems(userId)
        var newNotificationsCount = 0
        for (wrapper in allNotificationItems) {
            // Locally hidden items never count as new, even when unread.
            if (!wrapper.isRead && !wrapper.isDeletedLocally) {
                newNotificationsCount++
            }
        }
        dao.setNewNotificationsCount(userId, newNotificationsCount)
    }

    fun createNotificationsListSyncTask(userId: Long): SyncTask {
        return object : SyncTask() {
            var newNotifications = 0

            public override fun call(): SyncTaskResult {
                try {
                    // When the remote is not available, no fetch happens, but the stored count and
                    // a list-updated broadcast are still sent. Only HttpException turns into
                    // FAILED; other exceptions leave call().
                    if (isRemoteAvailable) {
                        runBlocking { newNotifications = syncAllNotifications(userId) }
                    }
                } catch (e: HttpException) {
                    AppLog.info(name, "Exception while syncing all Notifications: $e")
                    return SyncTaskResult.Failed
                }
                val unreadNotifications = runBlocking { dao.getNewNotificationsCount(userId) }
                sendNotificationsCountBroadcast(unreadNotifications)
                val itemListUpdated = Intent("intent_notifications_list_updated")
                if (newNotifications > 0) {
                    // The extra is added only when something was fetched, so receivers can treat
                    // its absence as "no new data".
                    itemListUpdated.putExtra("intent_notifications_list_updated_new_data", newNotifications)
                }
                AppLog.debug(name, "SENDING BROADCAST NOTIFICATIONS_LIST_UPDATED")
                LocalBroadcastManager.getInstance(BaseApplication.appContext).sendBroadcast(itemListUpdated)
                return SyncTaskResult.Success(false, false)
            }

            public override fun getName(): String {
                return "NotificationsListSyncTask"
            }
        }
    }

    fun createNotificationAsReadSyncTask(userId: Long, notificationId: String): SyncTask {
        return object : SyncTask() {
            public override fun call(): SyncTaskResult {
                try {
                    if (isRemoteAvailable) {
                        runBlocking { syncNotificationAsRead(userId, notificationId) }
                    }
                } catch (e: RuntimeException) {
                    AppLog.exception(name, "Exception while syncing notification read state: ", e)
                    return SyncTaskResult.Failed
                }
                return SyncTaskResult.Success(false, false)
            }

            public override fun getName(): String {
                return "NotificationAsReadSyncTask"
            }
        }
    }

    fun createFollowRequestSyncTask(userId: Long, senderId: String, isAccepted: Boolean): SyncTask {
        return object : SyncTask() {
            public override fun call(): SyncTaskResult {
                try {
                    if (isRemoteAvailable) {
                        runBlocking { syncFollowRequestChange(userId, senderId, isAccepted) }
                    }
                } catch (e: RuntimeException) {
                    AppLog.exception(name, "Exception while syncing follow request: ", e)
                    return SyncTaskResult.Failed
                }
                return SyncTaskResult.Success(false, false)
            }

            override fun getName(): String {
                return "FollowRequestSyncTask"
            }
        }
    }

    fun createCoroutineJavaAdapter(): NotificationSyncServiceCoroutineJavaAdapter {
        return NotificationSyncServiceCoroutineJavaAdapter(this)
    }

    private suspend fun syncRemoteItemsToLocal(userId: Long, refList: List<NotificationReference>) {
        for (ref in refList) {
            // Each reference gets its own try, so one failed fetch or save does not stop the rest.
            // A null feedItemId throws a NullPointerException at the `!!`, which falls into the
            // generic error branch.
            try {
                val item = getNotificationItemReference(userId, ref.id)
                val modifiedMilli = DateUtils.parseMillis(ref.modified)
                val createdMilli = DateUtils.parseMillis(ref.created)
                dao.saveNotificationItem(userId, item, modifiedMilli, createdMilli)

                // The notification is saved first. A missing feed item then triggers a separate
                // feed sync for it.
                val user = dao.getUser(userId)
                val relatedFeedItem = user.feedItemList.getFeedItem(item.feedItemId)
                if (relatedFeedItem == null) {
                    syncFeedItemFromRemote(userId, item.feedItemId!!)
                }
            } catch (e: Exception) {
                when (e) {
                    is HttpException, is IllegalArgumentException, is ConnectException,
                    is UnknownHostException -> {
                        AppLog.info("NotificationService", "Error while syncing remote items to local: $e")
                    }
                    else -> AppLog.error("NotificationService", "Unhandled error in syncRemoteItemsToLocal: $e")
                }
            }
        }
    }

    private fun syncFeedItemFromRemote(userId: Long, feedItemId: String) {
        val user = runBlocking { dao.getUser(userId) }
        val feedItem = user.feedItemList.getOrCreateFeedItem(feedItemId)
        feedItem.syncFrom = 2
        // Built from the user's remote path, so the feed task fetches this exact item.
        feedItem.remotePath = "${user.remotePath}/feed-items/$feedItemId"
        val feedRepository = BaseApplication.getServiceLocator().get(FeedRepository::class.java)
        val syncTask = feedRepository.createFeedItemSyncTask(feedItem)
        try {
            // `get()` blocks this coroutine's thread until the feed item task finishes, and wait
            // failures are only logged. No feed sync result is logged when submitSyncTask returns
            // null.
            SyncManager.launchSyncNow(syncTask, false, true)?.let { result ->
                AppLog.info("NotificationService", "FeedItemSyncTask Result: ${result.get()}")
            }
        } catch (e: Exception) {
            when (e) {
                is InterruptedException,
                is CancellationException,
                is ExecutionException -> AppLog.info("NotificationService", "Error while syncing feed item from remote: $e")
                else -> AppLog.error("NotificationService", "Unhandled error in syncFeedItemFromRemote: $e")
            }
        }
    }

    private suspend fun deleteObsoleteReferences(userId: Long, remoteRefs: List<NotificationReference>) {
        val items = getAllNotificationItems(userId)
        // Removes entries from the caller's list in place, so the caller's `remote` shrinks too.
        // The cast works because getRemoteReferences returns an ArrayList; a read-only list here
        // would throw.
        val iterator = (remoteRefs as MutableList<NotificationReference>).listIterator()
        AppLog.debug("NotificationService", "Oldest item in NotificationsList: ${DateUtils.formatMillis(dao.getOldestItem(userId))}")
        while (iterator.hasNext()) {
            val ref = iterator.next()
            val refId = ref.component1()
            val refModified = ref.component5()
            var deleted = false
            for (item in items) {
                val itemId = item.notificationId
                if (refId == itemId) {
                    // A reference is dropped if it was hidden locally or its modified time equals
                    // the stored lastModified. Dropped references are never re-fetched in this
                    // sync pass.
                    if (item.isDeletedLocally || item.lastModified == DateUtils.parseMillis(refModified)) {
                        deleted = true
                    }
                }
            }
            if (deleted) {
                AppLog.debug("NotificationService", "Delete reference from list, id: $refId")
                iterator.remove()
            }
        }
    }

    private suspend fun getNotificationItemReference(userId: Long, referenceId: String): NotificationItemData {
        return api.getNotificationItem(userId, referenceId, "large")
    }

    private suspend fun getRemoteReferences(userId: Long): ArrayList<NotificationReference> {
        val currentOldest = dao.getOldestItem(userId)
        var newOldest = -1L
        // Only the first 20 of the 50 requested references go through the oldest-item filter and
        // count towards the new oldest time. Past index 20, only type 1 references are kept.
        var firstLimit = 20
        val refList = ArrayList<NotificationReference>()
        val remoteRefs = api.getNotificationsList(userId, 50)
        for (i in 0 until remoteRefs.references.size) {
            val epochMilli = DateUtils.parseMillis(remoteRefs.references[i].created)
            val type = NotificationUtils.notificationTypeToInt(remoteRefs.references[i].type)

            if (i < firstLimit) {
                // Type 1 references are kept even when older than the stored oldest item. All
                // other older ones are skipped.
                if (currentOldest > epochMilli && type != 1) {
                    AppLog.debug("NotificationService", "Not adding ref item older than current oldest item.")
                    continue
                }
                // Tracks the smallest created time among the kept first-20 references. A value
                // below zero means none has been seen yet.
                if (newOldest < 0 || epochMilli < newOldest) {
                    newOldest = epochMilli
                }
            } else if (type != 1) {
                continue
            }
            refList.add(remoteRefs.references[i])
        }
        // The stored oldest time only moves later or gets set for the first time. For example,
        // stored 1000 and new 1500 gives 1500, while stored 1000 and new 800 keeps 1000. If
        // nothing was kept, newOldest stays -1 and is written only when the stored value is also
        // negative.
        if (currentOldest < 0 || currentOldest < newOldest) {
            dao.setOldestItem(userId, newOldest)
        }
        return refList
    }

    private suspend fun getAllNotificationItems(userId: Long): List<NotificationItemWrapper> {
        return dao.getAllNotificationItems(userId)
    }

    private suspend fun getLocalReferences(userId: Long): List<NotificationReference> {
        return dao.getLocalReferences(userId)
    }
}
