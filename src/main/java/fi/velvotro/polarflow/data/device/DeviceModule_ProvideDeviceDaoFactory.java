/*
 * Dagger factory that builds a DeviceDao through DeviceModule from the device catalogue, the Room
 * device DAO and the current-user provider. Each get() reads all three providers and passes the
 * values on in that order.
 */
package fi.velvotro.polarflow.data.device;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import catalogue.DeviceCatalogue;

import fi.velvotro.polarflow.core.database.domains.device.DeviceRoomDao;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

import javax.inject.Provider;

public final class DeviceModule_ProvideDeviceDaoFactory implements Factory {

    private final Provider deviceCatalogueProvider;

    private final Provider roomDaoProvider;

    /**
     * Despite the field name, the value it supplies is cast to CurrentUserProvider.
     */
    private final Provider userProvider;

    public DeviceModule_ProvideDeviceDaoFactory(Provider deviceCatalogueProvider, Provider roomDaoProvider, Provider userProvider) {
        this.deviceCatalogueProvider = deviceCatalogueProvider;
        this.roomDaoProvider = roomDaoProvider;
        this.userProvider = userProvider;
    }

    public static DeviceModule_ProvideDeviceDaoFactory create(Provider deviceCatalogueProvider, Provider roomDaoProvider, Provider userProvider) {
        return new DeviceModule_ProvideDeviceDaoFactory(deviceCatalogueProvider, roomDaoProvider, userProvider);
    }

    public static DeviceDao provideDeviceDao(DeviceCatalogue deviceCatalogue, DeviceRoomDao deviceRoomDao, CurrentUserProvider currentUserProvider) {
        // The null check turns a null result from the module into an immediate failure here rather
        // than later at a use site.
        return Preconditions.checkNotNullFromProvides(DeviceModule.INSTANCE.provideDeviceDao(deviceCatalogue, deviceRoomDao, currentUserProvider));
    }

    @Override
    public DeviceDao get() {
        // The argument order must match provideDeviceDao's parameters; the three raw casts fail at
        // runtime if a binding has the wrong type.
        return provideDeviceDao((DeviceCatalogue) this.deviceCatalogueProvider.get(), (DeviceRoomDao) this.roomDaoProvider.get(), (CurrentUserProvider) this.userProvider.get());
    }
}
