/*
 * Builds FlowNotificationManager instances for Dagger. The factory stores one Provider per
 * constructor dependency, and each get call pulls a value from all seven providers and passes them
 * to the constructor. The static create method wraps a set of providers in a new factory, and
 * newInstance builds a manager directly from values that are already resolved. The constructor,
 * create and newInstance all take arguments in the same order: context, notifications repository,
 * current device, notification provider, feature status, user preferences, then dispatcher.
 */
package fi.velvotro.polarflow.data.notifications;

import android.content.Context;

import dagger.internal.Factory;

import fi.velvotro.polarflow.core.remoteconfig.FeatureStatusProvider;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FlowNotificationManager_Factory implements Factory<FlowNotificationManager> {
    private final Provider<Context> contextProvider;
    private final Provider<CurrentDeviceProvider> currentDeviceProvider;
    private final Provider<CoroutineDispatcher> dispatcherProvider;
    private final Provider<FlowNotificationProvider> flowNotificationProvider;
    private final Provider<FeatureStatusProvider> featureStatusProvider;
    private final Provider<NotificationsRepository> notificationsRepositoryProvider;
    private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

    /**
     * Parameter order here differs from the field declaration order, so new call sites must follow
     * this signature rather than the field list.
     */
    public FlowNotificationManager_Factory(Provider<Context> contextProvider, Provider<NotificationsRepository> notificationsRepositoryProvider, Provider<CurrentDeviceProvider> currentDeviceProvider, Provider<FlowNotificationProvider> flowNotificationProvider, Provider<FeatureStatusProvider> featureStatusProvider, Provider<UserPreferencesRepository> userPreferencesRepositoryProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
        this.contextProvider = contextProvider;
        this.notificationsRepositoryProvider = notificationsRepositoryProvider;
        this.currentDeviceProvider = currentDeviceProvider;
        this.flowNotificationProvider = flowNotificationProvider;
        this.featureStatusProvider = featureStatusProvider;
        this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override // javax.inject.Provider
    public FlowNotificationManager get() {
        // Each call resolves every provider and constructs a new manager, and this method caches
        // nothing. Any single shared manager has to come from scoping applied around this factory.
        return newInstance((Context) this.contextProvider.get(), (NotificationsRepository) this.notificationsRepositoryProvider.get(), (CurrentDeviceProvider) this.currentDeviceProvider.get(), (FlowNotificationProvider) this.flowNotificationProvider.get(), (FeatureStatusProvider) this.featureStatusProvider.get(), (UserPreferencesRepository) this.userPreferencesRepositoryProvider.get(), (CoroutineDispatcher) this.dispatcherProvider.get());
    }

    /**
     * Holds the providers only; no dependency is resolved until get is called.
     */
    public static FlowNotificationManager_Factory create(Provider<Context> contextProvider, Provider<NotificationsRepository> notificationsRepositoryProvider, Provider<CurrentDeviceProvider> currentDeviceProvider, Provider<FlowNotificationProvider> flowNotificationProvider, Provider<FeatureStatusProvider> featureStatusProvider, Provider<UserPreferencesRepository> userPreferencesRepositoryProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
        return new FlowNotificationManager_Factory(contextProvider, notificationsRepositoryProvider, currentDeviceProvider, flowNotificationProvider, featureStatusProvider, userPreferencesRepositoryProvider, dispatcherProvider);
    }

    /**
     * The last parameter is named dispatcherProvider but takes a CoroutineDispatcher value, not a
     * Provider.
     */
    public static FlowNotificationManager newInstance(Context context, NotificationsRepository notificationsRepository, CurrentDeviceProvider currentDeviceProvider, FlowNotificationProvider flowNotificationProvider, FeatureStatusProvider featureStatusProvider, UserPreferencesRepository userPreferencesRepository, CoroutineDispatcher dispatcherProvider) {
        return new FlowNotificationManager(context, notificationsRepository, currentDeviceProvider, flowNotificationProvider, featureStatusProvider, userPreferencesRepository, dispatcherProvider);
    }
}
