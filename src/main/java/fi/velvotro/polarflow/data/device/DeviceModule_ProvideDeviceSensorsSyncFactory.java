/*
 * Dagger factory that builds DeviceSensorsSync through DeviceModule from a DeviceDao, a DeviceDev,
 * the changelog sync database accessor and the device catalogue. Each get() resolves all four
 * providers and passes them on in that order.
 */
package fi.velvotro.polarflow.data.device;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import catalogue.DeviceCatalogue;

import fi.velvotro.polarflow.data.changelogsync.ChangelogSynchronizerDatabaseAccessor;
import fi.velvotro.polarflow.data.device.sync.DeviceDev;
import fi.velvotro.polarflow.data.device.sync.DeviceSensorsSync;

import javax.inject.Provider;

public final class DeviceModule_ProvideDeviceSensorsSyncFactory implements Factory {

    private final Provider changelogSynchronizerDatabaseAccessorProvider;

    private final Provider deviceCatalogueProvider;

    private final Provider deviceDaoProvider;

    private final Provider deviceDevProvider;

    /**
     * The constructor takes dao, dev, accessor, catalogue, which is not the order the fields are
     * declared in; create and get() follow this constructor order.
     */
    public DeviceModule_ProvideDeviceSensorsSyncFactory(Provider deviceDaoProvider, Provider deviceDevProvider, Provider changelogSynchronizerDatabaseAccessorProvider, Provider deviceCatalogueProvider) {
        this.deviceDaoProvider = deviceDaoProvider;
        this.deviceDevProvider = deviceDevProvider;
        this.changelogSynchronizerDatabaseAccessorProvider = changelogSynchronizerDatabaseAccessorProvider;
        this.deviceCatalogueProvider = deviceCatalogueProvider;
    }

    public static DeviceModule_ProvideDeviceSensorsSyncFactory create(Provider deviceDaoProvider, Provider deviceDevProvider, Provider changelogSynchronizerDatabaseAccessorProvider, Provider deviceCatalogueProvider) {
        return new DeviceModule_ProvideDeviceSensorsSyncFactory(deviceDaoProvider, deviceDevProvider, changelogSynchronizerDatabaseAccessorProvider, deviceCatalogueProvider);
    }

    public static DeviceSensorsSync provideDeviceSensorsSync(DeviceDao deviceDao, DeviceDev deviceDev, ChangelogSynchronizerDatabaseAccessor changelogSynchronizerDatabaseAccessor, DeviceCatalogue deviceCatalogue) {
        // checkNotNullFromProvides throws if the module returns null, so callers never receive
        // null.
        return Preconditions.checkNotNullFromProvides(DeviceModule.INSTANCE.provideDeviceSensorsSync(deviceDao, deviceDev, changelogSynchronizerDatabaseAccessor, deviceCatalogue));
    }

    @Override
    public DeviceSensorsSync get() {
        // Casting the raw providers means a wrongly bound type shows up only as a
        // ClassCastException when get() runs.
        return provideDeviceSensorsSync((DeviceDao) this.deviceDaoProvider.get(), (DeviceDev) this.deviceDevProvider.get(), (ChangelogSynchronizerDatabaseAccessor) this.changelogSynchronizerDatabaseAccessorProvider.get(), (DeviceCatalogue) this.deviceCatalogueProvider.get());
    }
}
