/*
 * Exposes the NotificationsDao interface on top of a Room DAO, passing the current user's id from
 * CurrentUserProvider into every DAO call, read fresh on each call. Writes go through
 * notificationToRoom and scheduled reads come back through notificationToNet. The two flows stream
 * shown notifications and disabled types. Shown notifications are mapped to NotificationListData
 * with drawable and string resource ids chosen by type. Both the list's expiry flag and
 * isNotificationValid treat any expiration date earlier than tomorrow as expired.
 */
package fi.velvotro.polarflow.data.notifications

import fi.velvotro.polarflow.core.database.domains.notification.NotificationRoomEntity
import fi.velvotro.polarflow.core.database.domains.notification.NotificationSettingRoomEntity
import fi.velvotro.polarflow.core.database.domains.notification.NotificationsRoomDao
import fi.velvotro.polarflow.data.notifications.utils.NotificationResourceUtils
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.notifications.NotificationData
import fi.velvotro.polarflow.models.notifications.NotificationListData
import fi.velvotro.polarflow.models.notifications.NotificationType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.joda.time.DateTime
import org.joda.time.LocalDate

class NotificationsRoomAccessor
    (private val dao: NotificationsRoomDao,
     private val user: CurrentUserProvider
) : NotificationsDao {

    override suspend fun saveNotification(data: NotificationData) {
        // A user id of -1 makes the save a no-op, so no row is stored without a signed-in user.
        if (user.userId == -1L) return
        dao.insertNotification(notificationToRoom(data, user.userId))
    }

    override suspend fun deleteScheduledNotification(
        notificationType: NotificationType,
        dateTime: DateTime?
    ) {
        dao.deleteNotShownNotificationByDateTime(user.userId, notificationType, dateTime)
    }

    override suspend fun deleteScheduledNotifications(typeList: List<NotificationType>) {
        // Issues one DAO delete per type, in list order; an empty list makes no DAO calls.
        typeList.forEach {
            dao.deleteNotShownNotifications(user.userId, it)
        }
    }

    override suspend fun deleteNotificationsBefore(dateTime: DateTime) {
        dao.deleteNotificationsBefore(user.userId, dateTime)
    }

    override suspend fun getScheduledNotifications(): List<NotificationData> {
        return dao.getNotShownNotifications(user.userId).map { notificationToNet(it) }
    }

    override suspend fun isNotificationValid(
        dateTime: DateTime?,
        notificationType: NotificationType
    ): Boolean {
        // Valid means a row exists, it has not been shown, and its expiration date is either null
        // or not before tomorrow. For example, if today is 10 Mar, tomorrow is 11 Mar: an
        // expiration of 10 Mar is invalid, while 11 Mar or later is valid. A missing row gives
        // false.
        return dao.getNotification(user.userId, dateTime, notificationType)?.let { notification ->
            (notification.expirationDate == null || !notification.expirationDate.isBefore(LocalDate.now().plusDays(1)))
                    && !notification.isShown
        } ?: false
    }

    override suspend fun setAllNotificationsOld() {
        dao.setAllNotificationsOld(user.userId)
    }

    override suspend fun setNotificationEnabledState(
        notificationType: NotificationType,
        state: Boolean
    ) {
        dao.insertNotificationSetting(
            NotificationSettingRoomEntity(
                userId = user.userId,
                notificationType = notificationType,
                isEnabled = state
            )
        )
    }

    override suspend fun setNotificationExpired(
        dateTime: DateTime?,
        notificationType: NotificationType
    ) {
        // Sets the expiration to today, which is before tomorrow. The notification therefore fails
        // isNotificationValid and shows isExpired true in getNotificationsFlow right away.
        dao.setNotificationExpirationDate(
            user.userId,
            dateTime,
            notificationType,
            LocalDate.now()
        )
    }

    override suspend fun setNotificationRead(
        dateTime: DateTime?,
        notificationType: NotificationType
    ) {
        dao.setNotificationRead(
            user.userId,
            dateTime,
            notificationType
        )
    }

    override suspend fun setNotificationShown(
        dateTime: DateTime?,
        notificationType: NotificationType
    ) {
        dao.setNotificationShown(
            user.userId,
            dateTime,
            notificationType
        )
    }

    override fun getNewNotificationsCountFlow(): Flow<Int> {
        return dao.getNewNotificationsCountFlow(user.userId)
    }

    override fun getNotificationsFlow(): Flow<List<NotificationListData>> {
        // distinctUntilChanged drops repeated identical lists before mapping, so collectors skip
        // rebuilding. The expiry flag is computed against LocalDate.now() on each emission, not
        // once. It flips only when the DAO emits a changed list, not when the day changes. A null
        // expiration date counts as not expired.
        return dao.getShownNotificationsFlow(user.userId).distinctUntilChanged().map { notifications ->
            notifications.map { notification ->
                NotificationListData(
                    notificationType = notification.notificationType,
                    imageResourceId = NotificationResourceUtils.getNotificationDrawableResourceId(
                        notification.notificationType
                    ),
                    titleTextId = NotificationResourceUtils.getNotificationTitleStringResourceId(
                        notification.notificationType
                    ),
                    bodyTextId = NotificationResourceUtils.getNotificationBodyStringResourceId(
                        notification.notificationType
                    ),
                    firebaseTitleText = notification.titleText,
                    firebaseBodyText = notification.bodyText,
                    dateTime = notification.notificationDateTime,
                    intentParameter = notification.notificationIntentParameter,
                    isRead = notification.isRead,
                    isExpired = notification.expirationDate?.isBefore(
                        LocalDate.now().plusDays(1)
                    ) ?: false,
                    messageType = notification.messageType,
                    campaignId = notification.campaignId,
                    actions = notification.actions
                )
            }
        }
    }

    override fun getDisabledNotificationTypesFlow(): Flow<List<NotificationType>> {
        // Identical consecutive lists are filtered out, so collectors see only real changes in the
        // disabled set.
        return dao.getDisabledNotificationsFlow(user.userId).distinctUntilChanged()
    }

}

/**
 * Copies only type, date-time, intent parameter, expiration, shown and read. isNew, messageType,
 * title and body text, campaignId and actions are left at NotificationData's defaults. A
 * save-then-read round trip therefore loses those fields.
 */
private fun notificationToNet(entity: NotificationRoomEntity): NotificationData =
    NotificationData(
        notificationType = entity.notificationType,
        scheduledDateTime = entity.notificationDateTime,
        intentParameter = entity.notificationIntentParameter,
        expirationDate = entity.expirationDate,
        isShown = entity.isShown,
        isRead = entity.isRead
    )

/**
 * Carries every field that notificationToNet reads, plus the remaining payload fields and the
 * owning user id.
 */
private fun notificationToRoom(data: NotificationData, userId: Long): NotificationRoomEntity =
    NotificationRoomEntity(
        userId = userId,
        notificationType = data.notificationType,
        notificationDateTime = data.scheduledDateTime,
        notificationIntentParameter = data.intentParameter,
        expirationDate = data.expirationDate,
        isShown = data.isShown,
        isNew = data.isNew,
        isRead = data.isRead,
        messageType = data.messageType,
        titleText = data.titleText,
        bodyText = data.bodyText,
        campaignId = data.campaignId,
        actions = data.actions)
