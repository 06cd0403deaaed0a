/*
 * Lets Java code call NotificationRepository methods: each method runs one repository call inside
 * runBlocking, blocks the caller's thread until that call completes, and returns its result.
 */
package fi.velvotro.polarflow.data.notifications

import kotlinx.coroutines.runBlocking

/**
 * Adapter to allow use of coroutines from Java
 */
class NotificationSyncServiceCoroutineJavaAdapter(val service: NotificationRepository) {
    /**
     * Declared so that Java callers can catch the InterruptedException that runBlocking throws if
     * the waiting thread is interrupted.
     */
    @Throws(InterruptedException::class)
    fun deleteNotifications(userId: Long) = runBlocking {
        service.deleteNotifications(userId)
    }
    @Throws(InterruptedException::class)
    fun followRequestChanged(userId: Long, itemId: String, senderId: String, isAccepted: Boolean) = runBlocking {
        service.followRequestChanged(userId, itemId, senderId, isAccepted)
    }
    @Throws(InterruptedException::class)
    fun getVisibleNotificationItems(userId: Long) = runBlocking {
        service.getVisibleNotificationItems(userId)
    }
    @Throws(InterruptedException::class)
    fun setNotificationAsRead(userId: Long, itemId: String) = runBlocking {
        service.setNotificationAsRead(userId, itemId)
    }
}
