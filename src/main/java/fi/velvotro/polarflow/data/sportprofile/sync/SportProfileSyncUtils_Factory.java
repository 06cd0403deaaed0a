/*
 * Dagger factory that builds a SportProfileSyncUtils from three providers: user devices, device
 * catalogue and sport profile DAO. get() pulls one value from each provider, casts it from the raw
 * Provider type and passes it to newInstance, which calls the constructor, so every get() yields a
 * new object.
 */
package fi.velvotro.polarflow.data.sportprofile.sync;

import catalogue.DeviceCatalogue;
import fi.velvotro.polarflow.core.deviceaccess.UserDevicesProvider;
import fi.velvotro.polarflow.data.sportprofile.SportProfileDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SportProfileSyncUtils_Factory implements Factory {
    private final Provider devicesProvider;
    private final Provider deviceCatalogueProvider;
    private final Provider daoProvider;

    /**
     * Argument order is devices, catalogue, DAO; create and the casts in get() rely on it, so
     * swapped providers fail with a ClassCastException when get() runs.
     */
    public SportProfileSyncUtils_Factory(Provider provider, Provider provider2, Provider provider3) {
        this.devicesProvider = provider;
        this.deviceCatalogueProvider = provider2;
        this.daoProvider = provider3;
    }

    public static SportProfileSyncUtils_Factory create(Provider provider, Provider provider2, Provider provider3) {
        return new SportProfileSyncUtils_Factory(provider, provider2, provider3);
    }

    public static SportProfileSyncUtils newInstance(UserDevicesProvider devices, DeviceCatalogue deviceCatalogue, SportProfileDao sportProfileDao) {
        return new SportProfileSyncUtils(devices, deviceCatalogue, sportProfileDao);
    }

    @Override
    public SportProfileSyncUtils get() {
        return newInstance((UserDevicesProvider) this.devicesProvider.get(), (DeviceCatalogue) this.deviceCatalogueProvider.get(), (SportProfileDao) this.daoProvider.get());
    }
}
