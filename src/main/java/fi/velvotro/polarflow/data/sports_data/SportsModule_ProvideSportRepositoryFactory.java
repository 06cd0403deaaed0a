/*
 * Dagger factory that supplies a SportRepository from five dependencies: the sport API, the sport
 * DAO, the current user provider, the device catalogue and the current device provider. get()
 * pulls one value from each provider, casts it, and passes them to SportsModule's INSTANCE, which
 * returns the repository after a null check. This class keeps no instance between calls.
 */
package fi.velvotro.polarflow.data.sports_data;

import catalogue.DeviceCatalogue;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import fi.velvotro.polarflow.data.sports.SportApi;

public final class SportsModule_ProvideSportRepositoryFactory implements Factory {
    private final Provider apiProvider;
    private final Provider currentDeviceProvider;
    private final Provider daoProvider;
    private final Provider deviceCatalogueProvider;
    private final Provider userProvider;

    /**
     * Parameters arrive as API, DAO, user, catalogue and current device, which is the order create
     * takes and provideSportRepository expects; the fields are declared in a different order, so
     * match providers by name, not position.
     */
    public SportsModule_ProvideSportRepositoryFactory(Provider apiProvider, Provider daoProvider, Provider userProvider, Provider deviceCatalogueProvider, Provider currentDeviceProvider) {
        this.apiProvider = apiProvider;
        this.daoProvider = daoProvider;
        this.userProvider = userProvider;
        this.deviceCatalogueProvider = deviceCatalogueProvider;
        this.currentDeviceProvider = currentDeviceProvider;
    }

    public static SportsModule_ProvideSportRepositoryFactory create(Provider apiProvider, Provider daoProvider, Provider userProvider, Provider deviceCatalogueProvider, Provider currentDeviceProvider) {
        return new SportsModule_ProvideSportRepositoryFactory(apiProvider, daoProvider, userProvider, deviceCatalogueProvider, currentDeviceProvider);
    }

    public static SportRepository provideSportRepository(SportApi sportApi, SportDao sportDao, CurrentUserProvider currentUserProvider, DeviceCatalogue deviceCatalogue, CurrentDeviceProvider currentDeviceProvider) {
        return (SportRepository) Preconditions.checkNotNullFromProvides(SportsModule.INSTANCE.provideSportRepository(sportApi, sportDao, currentUserProvider, deviceCatalogue, currentDeviceProvider));
    }

    @Override
    public SportRepository get() {
        return provideSportRepository((SportApi) this.apiProvider.get(), (SportDao) this.daoProvider.get(), (CurrentUserProvider) this.userProvider.get(), (DeviceCatalogue) this.deviceCatalogueProvider.get(), (CurrentDeviceProvider) this.currentDeviceProvider.get());
    }
}
