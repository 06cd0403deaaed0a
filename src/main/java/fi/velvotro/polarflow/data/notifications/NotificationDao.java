/*
 * Local storage operations for notifications, each scoped by user id and declared as a Kotlin
 * suspend function through its trailing Continuation. It covers single items, visible and all
 * items, references, read and locally deleted flags, the new-notification count and the oldest
 * item value.
 */
package fi.velvotro.polarflow.data.notifications;

import fi.velvotro.polarflow.data.User;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface NotificationDao {
    /**
     * Distinct from setDeletedLocally, which takes the same id but only marks the item.
     */
    Object deleteNotification(long userId, String notificationId, Continuation<? super Unit> continuation);

    Object getAllNotificationItems(long userId, Continuation<? super List<NotificationItemWrapper>> continuation);

    Object getLocalReferences(long userId, Continuation<? super List<NotificationReference>> continuation);

    Object getNewNotificationsCount(long userId, Continuation<? super Integer> continuation);

    Object getNotificationItemById(long userId, String notificationId, Continuation<? super NotificationItemWrapper> continuation);

    /**
     * Returns the oldest remote item value and the new-notification count together as a
     * NotificationsListWrapper.
     */
    Object getNotificationsList(long userId, Continuation<? super NotificationsListWrapper> continuation);

    Object getOldestItem(long userId, Continuation<? super Long> continuation);

    Object getUser(long userId, Continuation<? super User> continuation);

    Object getVisibleNotificationItems(long userId, Continuation<? super List<NotificationItemWrapper>> continuation);

    Object isNotificationRead(long userId, String notificationId, Continuation<? super Boolean> continuation);

    /**
     * Stores an item with two long values whose meaning the callers define.
     */
    Object saveNotificationItem(long userId, NotificationItemData notificationItemData, long firstTime, long secondTime, Continuation<? super Unit> continuation);

    Object setDeletedLocally(long userId, String notificationId, Continuation<? super Unit> continuation);

    Object setNewNotificationsCount(long userId, int count, Continuation<? super Unit> continuation);

    Object setNotificationAsRead(long userId, String notificationId, long readTime, Continuation<? super Unit> continuation);

    Object setOldestItem(long userId, long oldestItem, Continuation<? super Unit> continuation);
}
