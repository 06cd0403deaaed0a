/*
 * Dagger factory that obtains the NotificationsCoroutineJavaAdapter from NotificationsModule,
 * handing it the NotificationsRepository.
 */
package fi.velvotro.polarflow.data.notifications;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationsModule_ProvideNotificationsCoroutineJavaAdapterFactory implements Factory<NotificationsCoroutineJavaAdapter> {
    private final Provider<NotificationsRepository> repositoryProvider;

    public NotificationsModule_ProvideNotificationsCoroutineJavaAdapterFactory(Provider<NotificationsRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override // javax.inject.Provider
    public NotificationsCoroutineJavaAdapter get() {
        return provideNotificationsCoroutineJavaAdapter(this.repositoryProvider.get());
    }

    public static NotificationsModule_ProvideNotificationsCoroutineJavaAdapterFactory create(Provider<NotificationsRepository> repositoryProvider) {
        return new NotificationsModule_ProvideNotificationsCoroutineJavaAdapterFactory(repositoryProvider);
    }

    public static NotificationsCoroutineJavaAdapter provideNotificationsCoroutineJavaAdapter(NotificationsRepository notificationsRepository) {
        // The module result passes through checkNotNullFromProvides, which throws instead of
        // returning null.
        return (NotificationsCoroutineJavaAdapter) Preconditions.checkNotNullFromProvides(NotificationsModule.INSTANCE.provideNotificationsCoroutineJavaAdapter(notificationsRepository));
    }
}
