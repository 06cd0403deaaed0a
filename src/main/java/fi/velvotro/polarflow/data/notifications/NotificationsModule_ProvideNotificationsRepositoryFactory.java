/*
 * Dagger factory that builds the NotificationsRepository from a NotificationsDao through the
 * NotificationsModule provide method.
 */
package fi.velvotro.polarflow.data.notifications;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationsModule_ProvideNotificationsRepositoryFactory implements Factory<NotificationsRepository> {
    private final Provider<NotificationsDao> daoProvider;

    public NotificationsModule_ProvideNotificationsRepositoryFactory(Provider<NotificationsDao> daoProvider) {
        this.daoProvider = daoProvider;
    }

    @Override // javax.inject.Provider
    public NotificationsRepository get() {
        return provideNotificationsRepository(this.daoProvider.get());
    }

    public static NotificationsModule_ProvideNotificationsRepositoryFactory create(Provider<NotificationsDao> daoProvider) {
        return new NotificationsModule_ProvideNotificationsRepositoryFactory(daoProvider);
    }

    public static NotificationsRepository provideNotificationsRepository(NotificationsDao notificationsDao) {
        // The module result passes through checkNotNullFromProvides, which throws if it is null.
        return (NotificationsRepository) Preconditions.checkNotNullFromProvides(NotificationsModule.INSTANCE.provideNotificationsRepository(notificationsDao));
    }
}
