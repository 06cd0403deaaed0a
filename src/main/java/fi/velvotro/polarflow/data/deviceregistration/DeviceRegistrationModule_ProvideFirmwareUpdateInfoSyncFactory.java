/*
 * Supplies FirmwareUpdateInfoSync for Dagger through provideFirmwareUpdateInfoSync on the
 * DeviceRegistrationModule singleton. It stores four providers by position: the device API, the
 * device DAO, the current user provider and the FirmwareUpdateInfoBroadcaster. get resolves and
 * casts them, then passes them to the static provide method, which calls the module and checks the
 * result.
 */
package fi.velvotro.polarflow.data.deviceregistration;

import fi.velvotro.polarflow.data.device.DeviceDao;
import fi.velvotro.polarflow.data.device.FirmwareUpdateInfoBroadcaster;
import fi.velvotro.polarflow.data.device.sync.DeviceApi;
import fi.velvotro.polarflow.data.device.sync.FirmwareUpdateInfoSync;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceRegistrationModule_ProvideFirmwareUpdateInfoSyncFactory implements Factory {
    private final Provider apiProvider;
    private final Provider daoProvider;
    private final Provider infoBroadcasterProvider;
    private final Provider userProvider;

    @Override
    public FirmwareUpdateInfoSync get() {
        // Each call queries all four providers and makes a new module call, because this factory
        // stores no result.
        return provideFirmwareUpdateInfoSync((DeviceApi) this.apiProvider.get(), (DeviceDao) this.daoProvider.get(), (CurrentUserProvider) this.userProvider.get(), (FirmwareUpdateInfoBroadcaster) this.infoBroadcasterProvider.get());
    }

    /**
     * Positional contract: DeviceApi, DeviceDao, CurrentUserProvider, then
     * FirmwareUpdateInfoBroadcaster. Every parameter is a raw Provider, so a swap still compiles
     * and only fails with ClassCastException in get.
     */
    public DeviceRegistrationModule_ProvideFirmwareUpdateInfoSyncFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.apiProvider = provider;
        this.daoProvider = provider2;
        this.userProvider = provider3;
        this.infoBroadcasterProvider = provider4;
    }

    public static DeviceRegistrationModule_ProvideFirmwareUpdateInfoSyncFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new DeviceRegistrationModule_ProvideFirmwareUpdateInfoSyncFactory(provider, provider2, provider3, provider4);
    }

    /**
     * Static, so it can be used without a factory instance once the dependencies are resolved.
     */
    public static FirmwareUpdateInfoSync provideFirmwareUpdateInfoSync(DeviceApi deviceApi, DeviceDao deviceDao, CurrentUserProvider currentUserProvider, FirmwareUpdateInfoBroadcaster firmwareUpdateInfoBroadcaster) {
        // The module result goes through the same checkNotNullFromProvides check, so this binding may not
        // yield null either.
        return (FirmwareUpdateInfoSync) Preconditions.checkNotNullFromProvides(DeviceRegistrationModule.INSTANCE.provideFirmwareUpdateInfoSync(deviceApi, deviceDao, currentUserProvider, firmwareUpdateInfoBroadcaster));
    }
}
