/*
 * Suspending data-access contract for stored notifications, as seen from Java. Each
 * Object-returning method takes a Kotlin Continuation and returns either its result or the
 * coroutine suspension marker, while the Flow methods stream live values: the notification list,
 * the count of new notifications and the disabled types. Single notifications are addressed by
 * their DateTime together with their NotificationType, the pair passed to the read, shown, expired
 * and validity calls.
 */
package fi.velvotro.polarflow.data.notifications;

import fi.velvotro.polarflow.models.notifications.NotificationData;
import fi.velvotro.polarflow.models.notifications.NotificationListData;
import fi.velvotro.polarflow.models.notifications.NotificationType;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.joda.time.DateTime;

public interface NotificationsDao {
    Object deleteNotificationsBefore(DateTime dateTime, Continuation<? super Unit> continuation);

    /**
     * Removes one scheduled entry matched by both type and time, unlike the list variant below,
     * which goes by type alone.
     */
    Object deleteScheduledNotification(NotificationType notificationType, DateTime dateTime, Continuation<? super Unit> continuation);

    Object deleteScheduledNotifications(List<? extends NotificationType> list, Continuation<? super Unit> continuation);

    Flow<List<NotificationType>> getDisabledNotificationTypesFlow();

    Flow<Integer> getNewNotificationsCountFlow();

    Flow<List<NotificationListData>> getNotificationsFlow();

    Object getScheduledNotifications(Continuation<? super List<NotificationData>> continuation);

    /**
     * Resolves to a Boolean for the notification keyed by this time and type.
     */
    Object isNotificationValid(DateTime dateTime, NotificationType notificationType, Continuation<? super Boolean> continuation);

    Object saveNotification(NotificationData notificationData, Continuation<? super Unit> continuation);

    Object setAllNotificationsOld(Continuation<? super Unit> continuation);

    Object setNotificationEnabledState(NotificationType notificationType, boolean enabled, Continuation<? super Unit> continuation);

    Object setNotificationExpired(DateTime dateTime, NotificationType notificationType, Continuation<? super Unit> continuation);

    Object setNotificationRead(DateTime dateTime, NotificationType notificationType, Continuation<? super Unit> continuation);

    Object setNotificationShown(DateTime dateTime, NotificationType notificationType, Continuation<? super Unit> continuation);
}
