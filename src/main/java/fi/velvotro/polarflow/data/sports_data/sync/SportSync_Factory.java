/*
 * Dagger factory that assembles a SportSync from nine injected dependencies. The constructor and
 * create only store the providers. Every get() call resolves all nine, in the order of
 * newInstance's parameters, and passes them to newInstance, which calls the SportSync constructor.
 * Nothing is cached here, so each get() returns a new SportSync.
 */
package fi.velvotro.polarflow.data.sports_data.sync;

import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizer;
import fi.velvotro.polarflow.data.device.runtime.DeviceFtuRepository;
import fi.velvotro.polarflow.data.sports.SportApi;
import fi.velvotro.polarflow.data.sports_data.SportDao;
import fi.velvotro.polarflow.data.sports_data.SportDev;
import fi.velvotro.polarflow.data.sports_data.SportIconApi;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;

import javax.inject.Provider;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import dagger.internal.Factory;

/**
 * As a dagger.internal.Factory it can be supplied wherever a Provider<SportSync> is expected.
 */
public final class SportSync_Factory implements Factory<SportSync> {
    /**
     * Fields are declared in a different order from the constructor parameters. They are assigned
     * by name, so declaration order has no effect.
     */
    private final Provider<SportApi> apiProvider;

    private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

    private final Provider<SportIconApi> sportIconApiProvider;

    private final Provider<SportDao> daoProvider;

    private final Provider<CurrentDeviceProvider> currentDeviceProvider;

    private final Provider<CurrentUserProvider> userProvider;

    private final Provider<DeviceFtuRepository> deviceFtuRepositoryProvider;

    private final Provider<DataSynchronizer.Factory> dataSynchronizerFactoryProvider;

    private final Provider<SportDev> devProvider;

    /**
     * Only stores the providers and calls none of them, so no dependency is created until get()
     * runs.
     */
    public SportSync_Factory(Provider<SportApi> apiProvider,
            Provider<SportIconApi> sportIconApiProvider,
            Provider<SportDao> daoProvider,
            Provider<SportDev> devProvider, Provider<CurrentUserProvider> userProvider,
            Provider<DeviceFtuRepository> deviceFtuRepositoryProvider,
            Provider<LocalBroadcastManager> localBroadcastManagerProvider,
            Provider<CurrentDeviceProvider> currentDeviceProvider,
            Provider<DataSynchronizer.Factory> dataSynchronizerFactoryProvider) {
        this.apiProvider = apiProvider;
        this.sportIconApiProvider = sportIconApiProvider;
        this.daoProvider = daoProvider;
        this.devProvider = devProvider;
        this.userProvider = userProvider;
        this.deviceFtuRepositoryProvider = deviceFtuRepositoryProvider;
        this.localBroadcastManagerProvider = localBroadcastManagerProvider;
        this.currentDeviceProvider = currentDeviceProvider;
        this.dataSynchronizerFactoryProvider = dataSynchronizerFactoryProvider;
    }

    @Override
    public SportSync get() {
        // Calls each provider's get() once per invocation. The argument order must match
        // newInstance, and because all nine types differ, a misordered call fails to compile.
        return newInstance(apiProvider.get(), sportIconApiProvider.get(), daoProvider.get(), devProvider.get(), userProvider.get(), deviceFtuRepositoryProvider.get(), localBroadcastManagerProvider.get(), currentDeviceProvider.get(), dataSynchronizerFactoryProvider.get());
    }

    /**
     * Static equivalent of the constructor, with identical parameter order.
     */
    public static SportSync_Factory create(
            Provider<SportApi> apiProvider,
            Provider<SportIconApi> sportIconApiProvider,
            Provider<SportDao> daoProvider,
            Provider<SportDev> devProvider, Provider<CurrentUserProvider> userProvider,
            Provider<DeviceFtuRepository> deviceFtuRepositoryProvider, Provider<LocalBroadcastManager> localBroadcastManagerProvider,
            Provider<CurrentDeviceProvider> currentDeviceProvider,
            Provider<DataSynchronizer.Factory> dataSynchronizerFactoryProvider) {
        return new SportSync_Factory(apiProvider, sportIconApiProvider, daoProvider, devProvider, userProvider, deviceFtuRepositoryProvider, localBroadcastManagerProvider, currentDeviceProvider, dataSynchronizerFactoryProvider);
    }

    /**
     * Takes dependencies that are already resolved, so a SportSync can be built without any
     * Provider.
     */
    public static SportSync newInstance(SportApi api, SportIconApi sportIconApi, SportDao dao,
            SportDev dev, CurrentUserProvider userProvider,
            DeviceFtuRepository deviceFtuRepository, LocalBroadcastManager localBroadcastManager,
            CurrentDeviceProvider currentDeviceProvider,
            DataSynchronizer.Factory dataSynchronizerFactory) {
        // Positional call, so the argument order here must follow the SportSync constructor's
        // parameter list.
        return new SportSync(api, sportIconApi, dao, dev, userProvider, deviceFtuRepository, localBroadcastManager, currentDeviceProvider, dataSynchronizerFactory);
    }
}
