/*
 * Dagger factory that obtains the NotificationScheduler from the NotificationsModule provide
 * method, passing it a Context and the NotificationsRepository.
 */
package fi.velvotro.polarflow.data.notifications;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationsModule_ProvideNotificationSchedulerFactory implements Factory<NotificationScheduler> {
    private final Provider<Context> contextProvider;
    private final Provider<NotificationsRepository> notificationsRepositoryProvider;

    public NotificationsModule_ProvideNotificationSchedulerFactory(Provider<Context> contextProvider, Provider<NotificationsRepository> notificationsRepositoryProvider) {
        this.contextProvider = contextProvider;
        this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    }

    @Override // javax.inject.Provider
    public NotificationScheduler get() {
        // Resolves both providers on every call and delegates, so any reuse of a scheduler depends
        // on the module method or on outer scoping.
        return provideNotificationScheduler(this.contextProvider.get(), this.notificationsRepositoryProvider.get());
    }

    public static NotificationsModule_ProvideNotificationSchedulerFactory create(Provider<Context> contextProvider, Provider<NotificationsRepository> notificationsRepositoryProvider) {
        return new NotificationsModule_ProvideNotificationSchedulerFactory(contextProvider, notificationsRepositoryProvider);
    }

    public static NotificationScheduler provideNotificationScheduler(Context context, NotificationsRepository notificationsRepository) {
        // checkNotNullFromProvides throws if the module method returns null, so consumers never
        // receive a null scheduler.
        return (NotificationScheduler) Preconditions.checkNotNullFromProvides(NotificationsModule.INSTANCE.provideNotificationScheduler(context, notificationsRepository));
    }
}
