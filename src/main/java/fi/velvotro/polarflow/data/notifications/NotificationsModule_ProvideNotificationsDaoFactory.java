/*
 * Dagger factory that builds the NotificationsDao by passing the Room-backed notifications DAO and
 * the current user provider to the NotificationsModule provide method.
 */
package fi.velvotro.polarflow.data.notifications;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fi.velvotro.polarflow.core.database.domains.notification.NotificationsRoomDao;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

import javax.inject.Provider;

public final class NotificationsModule_ProvideNotificationsDaoFactory implements Factory<NotificationsDao> {
    private final Provider<NotificationsRoomDao> notificationsRoomDaoProvider;
    private final Provider<CurrentUserProvider> userProvider;

    public NotificationsModule_ProvideNotificationsDaoFactory(Provider<NotificationsRoomDao> notificationsRoomDaoProvider, Provider<CurrentUserProvider> userProvider) {
        this.notificationsRoomDaoProvider = notificationsRoomDaoProvider;
        this.userProvider = userProvider;
    }

    @Override // javax.inject.Provider
    public NotificationsDao get() {
        // Both providers are resolved on each call, in the same order as the module method's
        // parameters.
        return provideNotificationsDao(this.notificationsRoomDaoProvider.get(), this.userProvider.get());
    }

    public static NotificationsModule_ProvideNotificationsDaoFactory create(Provider<NotificationsRoomDao> notificationsRoomDaoProvider, Provider<CurrentUserProvider> userProvider) {
        return new NotificationsModule_ProvideNotificationsDaoFactory(notificationsRoomDaoProvider, userProvider);
    }

    public static NotificationsDao provideNotificationsDao(NotificationsRoomDao notificationsRoomDao, CurrentUserProvider currentUserProvider) {
        // A null from the module method makes checkNotNullFromProvides throw, so a missing DAO
        // fails here rather than at a later use.
        return (NotificationsDao) Preconditions.checkNotNullFromProvides(NotificationsModule.INSTANCE.provideNotificationsDao(notificationsRoomDao, currentUserProvider));
    }
}
