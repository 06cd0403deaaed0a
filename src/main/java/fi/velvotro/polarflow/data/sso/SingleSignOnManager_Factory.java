/*
 * Dagger factory that builds a SingleSignOnManager from twenty-one injected dependencies. The
 * constructor and create only store the providers. Each get() resolves fifteen of them right away
 * and passes the other six on as Provider objects, so SingleSignOnManager itself decides when, or
 * whether, to call those. newInstance then hands everything positionally to the
 * SingleSignOnManager constructor, and every get() builds a new manager.
 */
package fi.velvotro.polarflow.data.sso;

import app.dispatch.DispatcherSet;

import android.content.Context;

import app.repository.CurrentUserStore;
import app.repository.DeviceSettingsStore;

import com.tsums.androidcookiejar.PersistentCookieStore;

import fi.velvotro.polarflow.core.deviceaccess.DeviceConnection;
import fi.velvotro.polarflow.data.device.runtime.DeviceFtuRepository;
import fi.velvotro.polarflow.data.notifications.NotificationScheduler;
import fi.velvotro.polarflow.data.trainingrecording_data.sharedpreferences.TrainingRecordingPreferences;
import fi.velvotro.polarflow.data.user.UserRepository;
import fi.velvotro.polarflow.models.device.CurrentDeviceReceiver;

import javax.inject.Provider;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import dagger.internal.Factory;

import settings.TrainingPlanRepository;

import preferences.SyncPreferences;

/**
 * As a dagger.internal.Factory it can be supplied wherever a Provider<SingleSignOnManager> is
 * expected.
 */
public final class SingleSignOnManager_Factory implements Factory<SingleSignOnManager> {
    /**
     * Raw Provider with no type argument. Like the other raw fields here, it is forwarded
     * unresolved, and the compiler cannot check what type it yields.
     */
    private final Provider userProfileMediatorProvider;

    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<DispatcherSet> dispatcherProvider;

    private final Provider<Context> contextProvider;

    private final Provider<PersistentCookieStore> persistentCookieStoreProvider;

    private final Provider<TrainingPlanRepository> baseSettingsProvider;

    private final Provider userAccountSettingsRepositoryProvider;

    private final Provider<DeviceConnection> deviceManagerProvider;

    /**
     * The type alone says nothing about the value. It is resolved in get() and passed as the first
     * argument, baseUrl.
     */
    private final Provider<String> baseUrlProvider;

    private final Provider flowImageLoaderProvider;

    private final Provider<CurrentDeviceReceiver> currentDeviceReceiverProvider;

    private final Provider<SyncPreferences> syncPreferencesProvider;

    private final Provider<CurrentUserStore> entityManagerMediatorInterfaceProvider;

    private final Provider syncManagerCoordinatorProvider;

    private final Provider<NotificationScheduler> notificationSchedulerProvider;

    private final Provider<DeviceFtuRepository> deviceFtuRepositoryProvider;

    private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

    private final Provider consentRepositoryProvider;

    private final Provider<TrainingRecordingPreferences> trainingRecordingPreferencesProvider;

    /**
     * Typed here, but handed to newInstance as a raw Provider without calling get(), so the
     * manager obtains the SingleSignOnApi itself later.
     */
    private final Provider<SingleSignOnApi> singleSignOnApiProvider;

    private final Provider<DeviceSettingsStore> userDataMediatorProvider;

    /**
     * Parameter order differs from field order. It matches create, newInstance and the argument
     * list in get(), and that shared order is what must stay consistent.
     */
    public SingleSignOnManager_Factory(Provider<String> baseUrlProvider,
            Provider<Context> contextProvider,
            Provider<SingleSignOnApi> singleSignOnApiProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<DeviceSettingsStore> userDataMediatorProvider,
            Provider<CurrentUserStore> entityManagerMediatorInterfaceProvider,
            Provider<PersistentCookieStore> persistentCookieStoreProvider,
            Provider syncManagerCoordinatorProvider,
            Provider<DeviceConnection> deviceManagerProvider,
            Provider<SyncPreferences> syncPreferencesProvider, Provider<LocalBroadcastManager> localBroadcastManagerProvider,
            Provider<CurrentDeviceReceiver> currentDeviceReceiverProvider,
            Provider flowImageLoaderProvider,
            Provider consentRepositoryProvider,
            Provider userAccountSettingsRepositoryProvider,
            Provider<TrainingRecordingPreferences> trainingRecordingPreferencesProvider,
            Provider<TrainingPlanRepository> baseSettingsProvider,
            Provider<NotificationScheduler> notificationSchedulerProvider,
            Provider<DeviceFtuRepository> deviceFtuRepositoryProvider,
            Provider<DispatcherSet> dispatcherProvider,
            Provider userProfileMediatorProvider) {
        this.baseUrlProvider = baseUrlProvider;
        this.contextProvider = contextProvider;
        this.singleSignOnApiProvider = singleSignOnApiProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.userDataMediatorProvider = userDataMediatorProvider;
        this.entityManagerMediatorInterfaceProvider = entityManagerMediatorInterfaceProvider;
        this.persistentCookieStoreProvider = persistentCookieStoreProvider;
        this.syncManagerCoordinatorProvider = syncManagerCoordinatorProvider;
        this.deviceManagerProvider = deviceManagerProvider;
        this.syncPreferencesProvider = syncPreferencesProvider;
        this.localBroadcastManagerProvider = localBroadcastManagerProvider;
        this.currentDeviceReceiverProvider = currentDeviceReceiverProvider;
        this.flowImageLoaderProvider = flowImageLoaderProvider;
        this.consentRepositoryProvider = consentRepositoryProvider;
        this.userAccountSettingsRepositoryProvider = userAccountSettingsRepositoryProvider;
        this.trainingRecordingPreferencesProvider = trainingRecordingPreferencesProvider;
        this.baseSettingsProvider = baseSettingsProvider;
        this.notificationSchedulerProvider = notificationSchedulerProvider;
        this.deviceFtuRepositoryProvider = deviceFtuRepositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.userProfileMediatorProvider = userProfileMediatorProvider;
    }

    @Override
    public SingleSignOnManager get() {
        // The six arguments passed as Provider objects rather than values are singleSignOnApi,
        // syncManagerCoordinator, flowImageLoader, consentRepository,
        // userAccountSettingsRepository and userProfileMediator. In newInstance, flowImageLoader,
        // consentRepository and userAccountSettingsRepository are adjacent raw Provider
        // parameters, so swapping any of them still compiles. Check the order by hand when
        // editing.
        return newInstance(baseUrlProvider.get(), contextProvider.get(), singleSignOnApiProvider, userRepositoryProvider.get(), userDataMediatorProvider.get(), entityManagerMediatorInterfaceProvider.get(), persistentCookieStoreProvider.get(), syncManagerCoordinatorProvider, deviceManagerProvider.get(), syncPreferencesProvider.get(), localBroadcastManagerProvider.get(), currentDeviceReceiverProvider.get(), flowImageLoaderProvider, consentRepositoryProvider, userAccountSettingsRepositoryProvider, trainingRecordingPreferencesProvider.get(), baseSettingsProvider.get(), notificationSchedulerProvider.get(), deviceFtuRepositoryProvider.get(), dispatcherProvider.get(), userProfileMediatorProvider);
    }

    /**
     * Takes the same parameters, in the same order, as the constructor it calls.
     */
    public static SingleSignOnManager_Factory create(
            Provider<String> baseUrlProvider,
            Provider<Context> contextProvider, Provider<SingleSignOnApi> singleSignOnApiProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<DeviceSettingsStore> userDataMediatorProvider,
            Provider<CurrentUserStore> entityManagerMediatorInterfaceProvider,
            Provider<PersistentCookieStore> persistentCookieStoreProvider, Provider syncManagerCoordinatorProvider,
            Provider<DeviceConnection> deviceManagerProvider,
            Provider<SyncPreferences> syncPreferencesProvider,
            Provider<LocalBroadcastManager> localBroadcastManagerProvider,
            Provider<CurrentDeviceReceiver> currentDeviceReceiverProvider,
            Provider flowImageLoaderProvider,
            Provider consentRepositoryProvider,
            Provider userAccountSettingsRepositoryProvider,
            Provider<TrainingRecordingPreferences> trainingRecordingPreferencesProvider,
            Provider<TrainingPlanRepository> baseSettingsProvider,
            Provider<NotificationScheduler> notificationSchedulerProvider,
            Provider<DeviceFtuRepository> deviceFtuRepositoryProvider,
            Provider<DispatcherSet> dispatcherProvider,
            Provider userProfileMediatorProvider) {
        return new SingleSignOnManager_Factory(baseUrlProvider, contextProvider, singleSignOnApiProvider, userRepositoryProvider, userDataMediatorProvider, entityManagerMediatorInterfaceProvider, persistentCookieStoreProvider, syncManagerCoordinatorProvider, deviceManagerProvider, syncPreferencesProvider, localBroadcastManagerProvider, currentDeviceReceiverProvider, flowImageLoaderProvider, consentRepositoryProvider, userAccountSettingsRepositoryProvider, trainingRecordingPreferencesProvider, baseSettingsProvider, notificationSchedulerProvider, deviceFtuRepositoryProvider, dispatcherProvider, userProfileMediatorProvider);
    }

    /**
     * Accepts resolved values plus the six Provider objects. A caller outside Dagger must supply
     * those six as providers, not as instances.
     */
    public static SingleSignOnManager newInstance(String baseUrl, Context context,
            Provider singleSignOnApiProvider, UserRepository userRepository,
            DeviceSettingsStore userDataMediator,
            CurrentUserStore entityManagerMediatorInterface,
            PersistentCookieStore persistentCookieStore, Provider syncManagerCoordinatorProvider,
            DeviceConnection deviceManager, SyncPreferences syncPreferences,
            LocalBroadcastManager localBroadcastManager, CurrentDeviceReceiver currentDeviceReceiver,
            Provider flowImageLoaderProvider,
            Provider consentRepositoryProvider,
            Provider userAccountSettingsRepositoryProvider,
            TrainingRecordingPreferences trainingRecordingPreferences, TrainingPlanRepository baseSettings,
            NotificationScheduler notificationScheduler, DeviceFtuRepository deviceFtuRepository,
            DispatcherSet dispatcher, Provider userProfileMediatorProvider) {
        // Positional hand-off, so the argument order must mirror the SingleSignOnManager
        // constructor's parameter list exactly.
        return new SingleSignOnManager(baseUrl, context, singleSignOnApiProvider, userRepository, userDataMediator, entityManagerMediatorInterface, persistentCookieStore, syncManagerCoordinatorProvider, deviceManager, syncPreferences, localBroadcastManager, currentDeviceReceiver, flowImageLoaderProvider, consentRepositoryProvider, userAccountSettingsRepositoryProvider, trainingRecordingPreferences, baseSettings, notificationScheduler, deviceFtuRepository, dispatcher, userProfileMediatorProvider);
    }
}
