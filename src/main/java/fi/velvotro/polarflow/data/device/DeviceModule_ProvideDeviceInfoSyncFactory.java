/*
 * Dagger factory that builds DeviceInfoSync through DeviceModule from a DeviceDao, a DeviceDev and
 * the changelog sync database accessor. The DAO and the Dev are in turn what the ProvideDeviceDao
 * and ProvideDeviceDev factories in this package produce.
 */
package fi.velvotro.polarflow.data.device;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fi.velvotro.polarflow.data.changelogsync.ChangelogSynchronizerDatabaseAccessor;
import fi.velvotro.polarflow.data.device.sync.DeviceDev;
import fi.velvotro.polarflow.data.device.sync.DeviceInfoSync;

import javax.inject.Provider;

public final class DeviceModule_ProvideDeviceInfoSyncFactory implements Factory {

    private final Provider changelogSynchronizerDatabaseAccessorProvider;

    private final Provider daoProvider;

    private final Provider devProvider;

    /**
     * The parameter order here is dao, dev, accessor, which differs from the order the fields are
     * declared in; create and get() use the same order.
     */
    public DeviceModule_ProvideDeviceInfoSyncFactory(Provider daoProvider, Provider devProvider, Provider changelogSynchronizerDatabaseAccessorProvider) {
        this.daoProvider = daoProvider;
        this.devProvider = devProvider;
        this.changelogSynchronizerDatabaseAccessorProvider = changelogSynchronizerDatabaseAccessorProvider;
    }

    public static DeviceModule_ProvideDeviceInfoSyncFactory create(Provider daoProvider, Provider devProvider, Provider changelogSynchronizerDatabaseAccessorProvider) {
        return new DeviceModule_ProvideDeviceInfoSyncFactory(daoProvider, devProvider, changelogSynchronizerDatabaseAccessorProvider);
    }

    public static DeviceInfoSync provideDeviceInfoSync(DeviceDao deviceDao, DeviceDev deviceDev, ChangelogSynchronizerDatabaseAccessor changelogSynchronizerDatabaseAccessor) {
        // checkNotNullFromProvides rejects a null returned by the module method.
        return Preconditions.checkNotNullFromProvides(DeviceModule.INSTANCE.provideDeviceInfoSync(deviceDao, deviceDev, changelogSynchronizerDatabaseAccessor));
    }

    @Override
    public DeviceInfoSync get() {
        // Each call resolves all three providers again; whether the instances are shared depends
        // on how those providers are bound.
        return provideDeviceInfoSync((DeviceDao) this.daoProvider.get(), (DeviceDev) this.devProvider.get(), (ChangelogSynchronizerDatabaseAccessor) this.changelogSynchronizerDatabaseAccessorProvider.get());
    }
}
