/*
 * Dagger factory that assembles SportProfileSync from nine dependencies. They are the remote API,
 * the local DAO and the device-side SportProfileDev, the current user and current device
 * providers, the sync tracker, the sport repository, the sync utilities and a DeviceCatalogue.
 * get() resolves every provider at call time and passes the results to the static provide method.
 * That method forwards them to SportProfileModule.INSTANCE and null-checks the result. Nothing is
 * cached here, so each get() call yields whatever the module method returns for that call.
 */
package fi.velvotro.polarflow.data.sportprofile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import catalogue.DeviceCatalogue;

import fi.velvotro.polarflow.data.sportprofile.sync.SportProfileSync;
import fi.velvotro.polarflow.data.sportprofile.sync.SportProfileSyncTracker;
import fi.velvotro.polarflow.data.sportprofile.sync.SportProfileSyncUtils;
import fi.velvotro.polarflow.data.sportprofile.sync.device.SportProfileDev;
import fi.velvotro.polarflow.data.sportprofile.sync.remote.SportProfileApi;
import fi.velvotro.polarflow.data.sports_data.SportRepository;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;

import javax.inject.Provider;

public final class SportProfileModule_ProvideSportProfileSyncFactory implements Factory<SportProfileSync> {
    private final Provider<SportProfileApi> apiProvider;
    /**
     * Holds the CurrentDeviceProvider, passed seventh in the constructor, create() and the provide
     * method.
     */
    private final Provider<CurrentDeviceProvider> currentTcProvider;
    private final Provider<DeviceCatalogue> deviceCatalogueProvider;
    private final Provider<SportProfileDao> daoProvider;
    private final Provider<SportProfileDev> devProvider;
    private final Provider<SportProfileSyncUtils> sportProfileSyncUtilsProvider;
    private final Provider<SportRepository> sportRepositoryProvider;
    private final Provider<SportProfileSyncTracker> syncTrackerProvider;
    private final Provider<CurrentUserProvider> userProvider;

    /**
     * This parameter order is the contract for create() and provideSportProfileSync alike; every
     * type differs, so a misordered call fails to compile instead of wiring the wrong dependency.
     */
    public SportProfileModule_ProvideSportProfileSyncFactory(Provider<SportProfileApi> apiProvider, Provider<SportProfileDao> daoProvider, Provider<SportProfileDev> devProvider, Provider<CurrentUserProvider> userProvider, Provider<SportProfileSyncTracker> syncTrackerProvider, Provider<SportRepository> sportRepositoryProvider, Provider<CurrentDeviceProvider> currentTcProvider, Provider<SportProfileSyncUtils> sportProfileSyncUtilsProvider, Provider<DeviceCatalogue> deviceCatalogueProvider) {
        this.apiProvider = apiProvider;
        this.daoProvider = daoProvider;
        this.devProvider = devProvider;
        this.userProvider = userProvider;
        this.syncTrackerProvider = syncTrackerProvider;
        this.sportRepositoryProvider = sportRepositoryProvider;
        this.currentTcProvider = currentTcProvider;
        this.sportProfileSyncUtilsProvider = sportProfileSyncUtilsProvider;
        this.deviceCatalogueProvider = deviceCatalogueProvider;
    }

    @Override
    public SportProfileSync get() {
        // Each provider's get() runs here, left to right in parameter order, so dependencies are
        // built only when a SportProfileSync is requested, unless their providers already hold
        // them.
        return provideSportProfileSync((SportProfileApi) this.apiProvider.get(), (SportProfileDao) this.daoProvider.get(), (SportProfileDev) this.devProvider.get(), (CurrentUserProvider) this.userProvider.get(), (SportProfileSyncTracker) this.syncTrackerProvider.get(), (SportRepository) this.sportRepositoryProvider.get(), (CurrentDeviceProvider) this.currentTcProvider.get(), (SportProfileSyncUtils) this.sportProfileSyncUtilsProvider.get(), (DeviceCatalogue) this.deviceCatalogueProvider.get());
    }

    public static SportProfileModule_ProvideSportProfileSyncFactory create(Provider<SportProfileApi> apiProvider, Provider<SportProfileDao> daoProvider, Provider<SportProfileDev> devProvider, Provider<CurrentUserProvider> userProvider, Provider<SportProfileSyncTracker> syncTrackerProvider, Provider<SportRepository> sportRepositoryProvider, Provider<CurrentDeviceProvider> currentTcProvider, Provider<SportProfileSyncUtils> sportProfileSyncUtilsProvider, Provider<DeviceCatalogue> deviceCatalogueProvider) {
        // Wraps the nine providers without resolving any; resolution waits for get().
        return new SportProfileModule_ProvideSportProfileSyncFactory(apiProvider, daoProvider, devProvider, userProvider, syncTrackerProvider, sportRepositoryProvider, currentTcProvider, sportProfileSyncUtilsProvider, deviceCatalogueProvider);
    }

    public static SportProfileSync provideSportProfileSync(SportProfileApi sportProfileApi, SportProfileDao sportProfileDao, SportProfileDev sportProfileDev, CurrentUserProvider currentUserProvider, SportProfileSyncTracker sportProfileSyncTracker, SportRepository sportRepository, CurrentDeviceProvider currentDeviceProvider, SportProfileSyncUtils sportProfileSyncUtils, DeviceCatalogue deviceCatalogue) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
        // callers always get a non-null SportProfileSync.
        return (SportProfileSync) Preconditions.checkNotNullFromProvides(SportProfileModule.INSTANCE.provideSportProfileSync(sportProfileApi, sportProfileDao, sportProfileDev, currentUserProvider, sportProfileSyncTracker, sportRepository, currentDeviceProvider, sportProfileSyncUtils, deviceCatalogue));
    }
}
