/*
 * Builds AtpSync instances for Dagger. The constructor stores six Providers. Each get() call pulls
 * one value from every Provider, casts it to its dependency type and passes them all to
 * newInstance. A new AtpSync is made on every call, while whether its dependencies are shared
 * depends on how each Provider was bound.
 */
package fi.velvotro.polarflow.data.atp;

import dagger.internal.Factory;

import fi.velvotro.polarflow.core.analytics.Analytics;
import fi.velvotro.polarflow.data.notifications.NotificationScheduler;

import javax.inject.Provider;

import locale.PhoneLocaleProvider;

public final class AtpSync_Factory implements Factory {
    /**
     * The Providers are raw-typed, so the casts in get() are where each dependency's type is
     * checked; a Provider bound to the wrong type fails there with ClassCastException.
     */
    private final Provider daoProvider;

    private final Provider repositoryProvider;

    private final Provider statusProvider;

    private final Provider notificationSchedulerProvider;

    private final Provider phoneLocaleProvider;

    private final Provider analyticsProvider;

    public AtpSync_Factory(Provider daoProvider, Provider repositoryProvider,
                           Provider statusProvider, Provider notificationSchedulerProvider,
                           Provider phoneLocaleProvider, Provider analyticsProvider) {
        this.daoProvider = daoProvider;
        this.repositoryProvider = repositoryProvider;
        this.statusProvider = statusProvider;
        this.notificationSchedulerProvider = notificationSchedulerProvider;
        this.phoneLocaleProvider = phoneLocaleProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Static entry point used in place of the constructor; it only forwards the six Providers to
     * it.
     */
    public static AtpSync_Factory create(Provider daoProvider,
                                         Provider repositoryProvider, Provider statusProvider,
                                         Provider notificationSchedulerProvider,
                                         Provider phoneLocaleProvider,
                                         Provider analyticsProvider) {
        return new AtpSync_Factory(daoProvider, repositoryProvider, statusProvider, notificationSchedulerProvider, phoneLocaleProvider, analyticsProvider);
    }

    /**
     * Constructs AtpSync directly from already resolved dependencies, with no Providers involved.
     * The argument order must match the AtpSync constructor, and get() passes its values in this
     * same order.
     */
    public static AtpSync newInstance(AtpDao dao, AtpRepository repository,
                                      AtpStatusProvider statusProvider, NotificationScheduler notificationScheduler,
                                      PhoneLocaleProvider phoneLocaleProvider, Analytics analytics) {
        return new AtpSync(dao, repository, statusProvider, notificationScheduler, phoneLocaleProvider, analytics);
    }

    /**
     * Resolves every Provider again on each call and returns a fresh AtpSync; nothing is cached in
     * this factory.
     */
    @Override
    public AtpSync get() {
        return newInstance((AtpDao) daoProvider.get(), (AtpRepository) repositoryProvider.get(), (AtpStatusProvider) statusProvider.get(), (NotificationScheduler) notificationSchedulerProvider.get(), (PhoneLocaleProvider) phoneLocaleProvider.get(), (Analytics) analyticsProvider.get());
    }
}
