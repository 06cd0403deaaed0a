package fi.velvotro.polarflow.data.notifications

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.service.BaseService
import fi.velvotro.polarflow.data.feed.FeedService
import fi.velvotro.polarflow.sync.SyncScheduler
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.util.TimeUtils
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import retrofit2.HttpException
import java.net.ConnectException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import fi.velvotro.polarflow.models.sync.SyncTaskResult

class NotificationSyncService(
    private val api: NotificationApi,
    internal val dao: NotificationDao
) : BaseService() {
    fun createCoroutineJavaAdapter(): NotificationSyncServiceCoroutineJavaAdapter {
        return NotificationSyncServiceCoroutineJavaAdapter(this)
    }

    fun createFollowRequestSyncTask(
        userId: Long,
        senderId: String,
        isAccepted: Boolean
    ): SyncTask = object : SyncTask() {
        override fun getName(): String = "FollowRequestSyncTask"

        @Throws(InterruptedException::class)
        override fun call(): SyncTaskResult {
            // When the remote is unavailable, the task reports SUCCESSFUL without sending
            // anything.
            if (isRemoteAvailable) {
                return try {
                    runBlocking {
                        syncFollowRequestChange(userId, senderId, isAccepted)
                    }
                    SyncTaskResult.Success(false, false)
                } catch (exception: RuntimeException) {
                    Logger.debug(name, "Exception while syncing follow request: ", exception)
                    SyncTaskResult.Failed
                }
            }
            return SyncTaskResult.Success(false, false)
        }
    }

    fun createNotificationAsReadSyncTask(
        userId: Long,
        notificationId: String
    ): SyncTask = object : SyncTask() {
        override fun getName(): String = "NotificationAsReadSyncTask"

        @Throws(InterruptedException::class)
        override fun call(): SyncTaskResult {
            return try {
                if (isRemoteAvailable) {
                    runBlocking {
                        syncNotificationAsRead(userId, notificationId)
                    }
                }
                SyncTaskResult.Success(false, false)
            } catch (exception: RuntimeException) {
                Logger.debug(name, "Exception while syncing notification read state: ", exception)
                SyncTaskResult.Failed
            }
        }
    }

    fun createNotificationsListSyncTask(
        userId: Long
    ): SyncTask = object : SyncTask() {
        override fun getName(): String = "NotificationsListSyncTask"

        var newNotifications: Int = 0

        @Throws(InterruptedException::class)
        override fun call(): SyncTaskResult {
            try {
                if (isRemoteAvailable) {
                    runBlocking {
                        newNotifications = syncAllNotifications(userId)
                    }
                }
            } catch (exception: HttpException) {
                Logger.error(name, "Exception while syncing all Notifications: $exception")
                return SyncTaskResult.Failed
            }
            // The unread count is read from the database even when the remote was unavailable, so
            // listeners always receive the current local count.
            val unreadNotifications = runBlocking {
                dao.getNewNotificationsCount(userId)
            }
            sendNotificationsCountBroadcast(unreadNotifications)

            val intent = Intent("intent_notifications_list_updated")
            // The new-data extra is attached only when at least one reference was fetched.
            // Receivers see its absence as no new items.
            if (newNotifications > 0) {
                intent.putExtra("intent_notifications_list_updated_new_data", newNotifications)
            }
            Logger.debug(name, "SENDING BROADCAST NOTIFICATIONS_LIST_UPDATED")
            LocalBroadcastManager.getInstance(BaseApplication.instance)
                .sendBroadcast(intent)
            return SyncTaskResult.Success(false, false)
        }
    }

    suspend fun deleteNotifications(userId: Long) {
        // The stored oldest item is read once, before the loop, so every item is compared against
        // the same cutoff.
        val oldestNotificationItem = dao.getOldestItem(userId).toLong()
        Logger.debug(
            NotificationSyncService::class.java.simpleName,
            "Oldest item in list: ${TimeUtils.formatTimestamp(oldestNotificationItem)}"
        )
        for (notification in getAllNotificationItems(userId)) {
            if (NotificationUtils.isLocallyDeletable(notification.notificationType) &&
                !notification.isDeletedLocally
            ) {
                dao.setDeletedLocally(userId, notification.notificationId)
                // Only deletable items older than the stored oldest item are removed from the
                // database. Newer ones are only marked deleted locally, so they stay hidden. A
                // zero or negative oldest item removes nothing.
                if (oldestNotificationItem > 0 &&
                    notification.created < oldestNotificationItem
                ) {
                    Logger.debug(
                        NotificationSyncService::class.java.simpleName,
                        "Deleting notification, type:" + notification.notificationType +
                            " created: ${TimeUtils.formatTimestamp(notification.created)}"
                    )
                    dao.deleteNotification(userId, notification.notificationId)
                }
            }
        }
    }

    internal suspend fun deleteObsoleteReferences(
        userId: Long,
        remoteReferences: List<NotificationReference>
    ) {
        val localNotifications = getAllNotificationItems(userId)

        // The cast assumes the caller passes a mutable list, as syncAllNotifications does with
        // getRemoteReferences. Removals here change the caller's list in place, so later steps
        // only see what survives.
        val iterator = (remoteReferences as MutableList<NotificationReference>).listIterator()
        val oldestItem = dao.getOldestItem(userId).toLong()
        Logger.debug(
            NotificationSyncService::class.java.simpleName,
            "Oldest item in NotificationsList: ${TimeUtils.formatTimestamp(oldestItem)}"
        )

        // Drop references whose local item is deleted or already up to date
        while (iterator.hasNext()) {
            val item = iterator.next()
            val (remoteId, _, _, _, modified) = item
            var found = false

            for (notification in localNotifications) {
                if (remoteId == notification.notificationId) {
                    // A reference is dropped when its local copy is deleted locally or its
                    // lastModified equals the remote modified time. Only new or changed items are
                    // left for fetching.
                    if (notification.isDeletedLocally || notification.lastModified == TimeUtils.parseTimestamp(modified)) {
                        found = true
                    }
                }
            }
            if (found) {
                Logger.debug(
                    NotificationSyncService::class.java.simpleName,
                    "Delete reference from list, id: $remoteId"
                )
                iterator.remove()
            }
        }
    }

    suspend fun followRequestChanged(
        userId: Long,
        localNotificationId: String,
        remoteNotificationId: String,
        status: Boolean
    ) {
        // The server call is queued, and the local item is hidden right away, without waiting for
        // the task result.
        SyncScheduler.schedule(createFollowRequestSyncTask(userId, remoteNotificationId, status), false, true)
        dao.setDeletedLocally(userId, localNotificationId)
    }

    internal suspend fun getAllNotificationItems(
        userId: Long
    ): List<NotificationItemWrapper> {
        return dao.getAllNotificationItems(userId)
    }

    internal suspend fun getLocalReferences(userId: Long): List<NotificationReference> {
        return dao.getLocalReferences(userId)
    }

    internal suspend fun getNotificationItemReference(
        userId: Long,
        remoteId: String
    ): NotificationItemData {
        return api.getNotificationItem(userId, remoteId, "large")
    }

    internal suspend fun getRemoteReferences(
        userId: Long
    ): MutableList<NotificationReference> {
        val maxNotificationsFetch = 50
        val lastNotifications = 20
        val oldestItem = dao.getOldestItem(userId).toLong()
        var oldestRemote = -1L
        val list = mutableListOf<NotificationReference>()

        val allNotifications = api.getNotificationsList(userId, maxNotificationsFetch)

        // Past the first entries only items of type 1 are kept
        for (i in 0 until allNotifications.references.size) {
            val modified = TimeUtils.parseTimestamp(allNotifications.references[i].created)
            val notificationType =
                NotificationUtils.notificationTypeToInt(allNotifications.references[i].type)

            // The first 20 entries are kept unless they are older than the stored oldest item and
            // not type 1. Entries 20 to 49 are kept only when they are type 1, and they never move
            // oldestRemote.
            if (i < lastNotifications) {
                if (oldestItem > modified && notificationType != 1) {
                    Logger.debug(
                        NotificationSyncService::class.java.simpleName,
                        "Not adding ref item older than current oldest item."
                    )
                    continue
                }
                // oldestRemote starts at -1 as "unset" and tracks the smallest created time among
                // the kept first 20 entries.
                if (oldestRemote < 0 || modified < oldestRemote) {
                    oldestRemote = modified
                }
            } else if (notificationType != 1) {
                continue
            }
            list.add(allNotifications.references[i])
        }
        // The stored oldest item is replaced when unset (negative) or older than oldestRemote. If
        // no entry was kept, oldestRemote stays -1 and may be written as -1.
        if (oldestItem < 0 || oldestItem < oldestRemote) {
            dao.setOldestItem(userId, oldestRemote)
        }
        return list
    }

    suspend fun getVisibleNotificationItems(
        userId: Long
    ): List<NotificationItemWrapper> {
        return dao.getVisibleNotificationItems(userId)
    }

    internal suspend fun setNewNotificationCount(
        userId: Long
    ) {
        var count = 0
        for (item in dao.getAllNotificationItems(userId)) {
            // Locally deleted items are excluded, so hidden notifications never count as unread.
            if (!item.isRead && !item.isDeletedLocally) {
                count++
            }
        }
        dao.setNewNotificationsCount(userId, count)
    }

    suspend fun setNotificationAsRead(userId: Long, remoteNotificationId: String) {
        // Already-read items return early, so no duplicate server update is queued.
        if (dao.isNotificationRead(userId, remoteNotificationId)) {
            return
        }
        SyncScheduler.schedule(createNotificationAsReadSyncTask(userId, remoteNotificationId), false, true)
        // The local read time is stamped in UTC milliseconds after the server update has been
        // queued.
        val now = DateTime(DateTimeZone.UTC).millis
        dao.setNotificationAsRead(userId, remoteNotificationId, now)
    }

    suspend fun syncAllNotifications(userId: Long): Int {
        val remoteReferences = getRemoteReferences(userId)
        val localReferences = getLocalReferences(userId)
        // Any local item whose id is not in the fetched remote list is deleted. Items beyond the
        // first 50 remote entries, or filtered out by getRemoteReferences, are removed locally
        // too.
        localReferences.forEach { localNotification ->
            if (!remoteReferences.map { it.id }.contains(localNotification.id)) {
                dao.deleteNotification(userId, localNotification.id)
                Logger.debug(TAG, "Delete notification from local: ${localNotification.id}")
            }
        }

        Logger.debug(TAG, "remoteRefs: ${remoteReferences.count()}")
        Logger.debug(TAG, "localRefs: ${localReferences.count()}")

        // This must run after the local-delete loop above, which compares against the full remote
        // list. Pruning first would make kept, up-to-date items look absent from the remote, and
        // they would be deleted locally.
        deleteObsoleteReferences(userId, remoteReferences)

        val refsToSyncFromRemote = mutableListOf<NotificationReference>()
        for (remoteRef in remoteReferences) {
            val localRef = localReferences.firstOrNull { ref ->
                ref.id == remoteRef.id
            }
            if (localRef != null) {
                // A local copy is refetched only when the remote is strictly newer. References
                // left here are new or changed, and their count is returned as the number of new
                // notifications.
                if (localRef.lastModified < remoteRef.lastModified) {
                    refsToSyncFromRemote.add(remoteRef)
                }
            } else {
                refsToSyncFromRemote.add(remoteRef)
            }
        }
        Logger.debug(TAG, "Refs to fetch from remote: $refsToSyncFromRemote")

        syncRemoteItemsToLocal(userId, refsToSyncFromRemote)
        setNewNotificationCount(userId)
        return refsToSyncFromRemote.size
    }

    suspend fun syncFollowRequestChange(
        userId: Long,
        remoteNotificationId: String,
        status: Boolean
    ) {
        if (status) {
            api.followRequestAccepted(userId, remoteNotificationId)
        } else {
            api.followRequestDeclined(userId, remoteNotificationId)
        }
    }

    suspend fun syncNotificationAsRead(
        userId: Long,
        remoteNotificationId: String
    ) {
        api.updateNotificationReadState(
            userId,
            remoteNotificationId,
            NotificationReadState("true")
        )
    }

    internal suspend fun syncRemoteItemsToLocal(
        userId: Long,
        refsToSyncFromRemote: List<NotificationReference>
    ) {
        for (remoteRef in refsToSyncFromRemote) {
            try {
                val remoteId = remoteRef.id
                val remoteItem = getNotificationItemReference(
                    userId,
                    remoteId
                )
                dao.saveNotificationItem(
                    userId,
                    remoteItem,
                    TimeUtils.parseTimestamp(remoteRef.modified),
                    TimeUtils.parseTimestamp(remoteRef.created)
                )
                // The linked feed item is fetched only when the user's feed list lacks it. A null
                // feedItemId fails the !! on the next line.
                if (dao.getUser(userId).feedItemList.getFeedItem(remoteItem.feedItemId) == null) {
                    syncFeedItemFromRemote(userId, remoteItem.feedItemId!!)
                }
            } catch (exception: Exception) {
                when (exception) {
                    is HttpException,
                    is IllegalArgumentException,
                    is ConnectException,
                    is UnknownHostException -> {
                        Logger.error(
                            TAG,
                            "Error while syncing remote items to local: $exception"
                        )
                    }
                    else -> Logger.warn(
                        TAG,
                        "Unhandled error in syncRemoteItemsToLocal: $exception"
                    )
                }
            }
        }
    }

    private fun syncFeedItemFromRemote(
        userId: Long,
        feedItemId: String
    ) {
        val localUser = runBlocking {
            dao.getUser(userId)
        }
        val feedItem = localUser.feedItemList.getOrCreateFeedItem(feedItemId)
        // Marks the feed item for sync from the remote before its task is created.
        feedItem.syncFrom = 2
        feedItem.remotePath = "${localUser.remotePath}/feed-items/$feedItemId"

        val task = BaseApplication.getServiceLocator().get(FeedService::class.java).createFeedItemSyncTask(feedItem)
        try {
            // The scheduled task's result is awaited with a blocking get(), so each missing feed
            // item is fetched one at a time on the calling thread.
            val syncRef = SyncScheduler.schedule(task, false, true)
            if (syncRef != null) {
                val result = syncRef.get()
                Logger.error(TAG, "FeedItemSyncTask Result: $result")
            }
        } catch (exception: Exception) {
            when (exception) {
                is InterruptedException,
                is CancellationException,
                is ExecutionException -> {
                    if (exception is InterruptedException) {
                        Thread.currentThread().interrupt()
                    }
                    Logger.error(TAG, "Error while syncing feed item from remote: $exception")
                    return
                }
                else -> Logger.warn(
                    TAG,
                    "Unhandled error in syncFeedItemFromRemote: $exception"
                )
            }
        }
    }

    private fun sendNotificationsCountBroadcast(notificationsCount: Int) {
        val intent = Intent("intent_new_notifications_count_changed")
        intent.putExtra("intent_new_notifications_count", notificationsCount)
        LocalBroadcastManager
            .getInstance(BaseApplication.instance)
            .sendBroadcast(intent)
    }

    companion object {
        private const val TAG = "NotificationSyncService"
    }
}
