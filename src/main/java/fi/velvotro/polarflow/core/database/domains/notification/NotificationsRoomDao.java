/*
 * Declares the database access contract for a user's notifications and their per-type settings,
 * addressed by user id, date-time and notification type. Each Object-returning method takes a
 * Continuation, which is how a Kotlin suspend function looks from Java, so its real result arrives
 * through that continuation. The Flow-returning methods instead give streams that callers collect.
 */
package fi.velvotro.polarflow.core.database.domains.notification;

import fi.velvotro.polarflow.models.notifications.NotificationType;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public interface NotificationsRoomDao {

    Object insertNotification(NotificationRoomEntity notificationRoomEntity, Continuation<? super Unit> continuation);

    Object insertNotificationSetting(NotificationSettingRoomEntity notificationSettingRoomEntity, Continuation<? super Unit> continuation);

    /**
     * The flows carry the element types the generated implementation returns.
     */
    Flow<List<NotificationType>> getDisabledNotificationsFlow(long userId);

    Flow<List<NotificationRoomEntity>> getShownNotificationsFlow(long userId);

    Flow<Integer> getNewNotificationsCountFlow(long userId);

    /**
     * getNotification and the three setters below all take the same user id, date-time and type
     * arguments, so a caller needs all three values to read or change one notification through
     * them.
     */
    Object getNotification(long userId, DateTime dateTime,
                                         NotificationType notificationType,
                                         Continuation<? super NotificationRoomEntity> continuation);

    Object getNotShownNotifications(long userId, Continuation<? super List<NotificationRoomEntity>> continuation);

    Object setAllNotificationsOld(long userId, Continuation<? super Unit> continuation);

    Object setNotificationRead(long userId, DateTime dateTime, NotificationType notificationType, Continuation<? super Unit> continuation);

    Object setNotificationShown(long userId, DateTime dateTime, NotificationType notificationType, Continuation<? super Unit> continuation);

    Object setNotificationExpirationDate(long userId, DateTime dateTime, NotificationType notificationType, LocalDate expirationDate, Continuation<? super Unit> continuation);

    /**
     * Removal works either by age for one user, or only on not-shown notifications of one type,
     * optionally narrowed to a single date-time.
     */
    Object deleteNotificationsBefore(long userId, DateTime dateTime, Continuation<? super Unit> continuation);

    Object deleteNotShownNotificationByDateTime(long userId, NotificationType notificationtype, DateTime dateTime, Continuation<? super Unit> continuation);

    Object deleteNotShownNotifications(long userId, NotificationType notificationtype, Continuation<? super Unit> continuation);
}
