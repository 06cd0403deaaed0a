/*
 * Wires the notification data stack by hand: a Room-backed NotificationsDao that also receives the
 * current-user provider, a repository over that dao, and the scheduler and blocking adapter over
 * the repository. Each call builds a new instance, so sharing one repository is up to the caller.
 */
package fi.velvotro.polarflow.data.notifications

import android.content.Context
import fi.velvotro.polarflow.core.database.domains.notification.NotificationsRoomDao
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider

object NotificationsModule {

    fun provideNotificationScheduler(
        context: Context,
        notificationsRepository: NotificationsRepository
    ): NotificationScheduler {
        return NotificationScheduler(context, notificationsRepository)
    }

    fun provideNotificationsCoroutineJavaAdapter(repository: NotificationsRepository): NotificationsCoroutineJavaAdapter {
        return NotificationsCoroutineJavaAdapter(repository)
    }

    fun provideNotificationsDao(
        notificationsRoomDao: NotificationsRoomDao,
        user: CurrentUserProvider
    ): NotificationsDao {
        return NotificationsRoomAccessor(notificationsRoomDao, user)
    }

    fun provideNotificationsRepository(dao: NotificationsDao): NotificationsRepository {
        return NotificationsRepository(dao)
    }
}
