/*
 * Passes notification reads and writes straight through to NotificationsDao and adds only a change
 * filter on the new-notifications count. Suspend methods run the dao call in the caller's
 * coroutine, and the flow properties return dao flows for callers to collect.
 * NotificationScheduler uses the repository to store, list and delete scheduled entries, and
 * NotificationsCoroutineJavaAdapter uses it to mark entries read.
 */
package fi.velvotro.polarflow.data.notifications

import androidx.lifecycle.asLiveData
import fi.velvotro.polarflow.models.notifications.NotificationData
import fi.velvotro.polarflow.models.notifications.NotificationListData
import fi.velvotro.polarflow.models.notifications.NotificationType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import org.joda.time.DateTime

class NotificationsRepository(private val dao: NotificationsDao) {

    suspend fun getScheduledNotifications() = dao.getScheduledNotifications()

    /**
     * distinctUntilChanged drops repeats, so counts of 3, 3, 4 reach observers as 3, 4. asLiveData
     * collects the flow only while the LiveData has active observers.
     */
    fun getNewNotificationsCount() = dao.getNewNotificationsCountFlow().distinctUntilChanged().asLiveData()

    /**
     * The getter calls the dao on every read instead of keeping one flow.
     */
    val notificationsFlow: Flow<List<NotificationListData>>
        get() = dao.getNotificationsFlow()

    suspend fun isNotificationValid(notificationDateTime: DateTime, notificationType: NotificationType): Boolean {
        return dao.isNotificationValid(notificationDateTime, notificationType)
    }

    val disabledNotificationsFlow get() = dao.getDisabledNotificationTypesFlow()

    suspend fun setAllNotificationsOld() { dao.setAllNotificationsOld() }

    suspend fun deleteScheduledNotifications(notificationTypes: List<NotificationType>) { dao.deleteScheduledNotifications(notificationTypes) }

    suspend fun deleteScheduledNotification(notificationType: NotificationType, scheduledDateTime: DateTime) { dao.deleteScheduledNotification(notificationType, scheduledDateTime) }

    suspend fun deleteNotificationsBefore(dateTime: DateTime) { dao.deleteNotificationsBefore(dateTime) }

    suspend fun setNotificationExpired(dateTime: DateTime, notificationType: NotificationType) { dao.setNotificationExpired(dateTime, notificationType) }

    suspend fun setNotificationRead(dateTime: DateTime, notificationType: NotificationType) { dao.setNotificationRead(dateTime, notificationType) }

    suspend fun setNotificationShown(dateTime: DateTime, notificationType: NotificationType) { dao.setNotificationShown(dateTime, notificationType) }

    suspend fun setNotificationEnabledState(notificationType: NotificationType, isEnabled: Boolean) { dao.setNotificationEnabledState(notificationType, isEnabled) }

    suspend fun saveNotification(notificationData: NotificationData) { dao.saveNotification(notificationData) }
}
