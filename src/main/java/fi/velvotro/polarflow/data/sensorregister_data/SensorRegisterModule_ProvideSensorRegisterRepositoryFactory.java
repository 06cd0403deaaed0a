/*
 * Dagger factory that builds a SensorRegisterRepository from a device DAO, the current user
 * provider and the device registration sync. get() resolves all three providers on every call and
 * passes them to the static provide method. That method delegates to the singleton
 * SensorRegisterModule.INSTANCE, so no module instance is stored here, and a null result is
 * rejected by Preconditions.checkNotNullFromProvides.
 */
package fi.velvotro.polarflow.data.sensorregister_data;

import fi.velvotro.polarflow.data.device.DeviceDao;
import fi.velvotro.polarflow.data.deviceregistration.DeviceRegisterSync;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class SensorRegisterModule_ProvideSensorRegisterRepositoryFactory
        implements Factory<SensorRegisterRepository> {
    private final Provider<DeviceDao> deviceDaoProvider;

    private final Provider<CurrentUserProvider> userProvider;

    private final Provider<DeviceRegisterSync> deviceRegisterSyncProvider;

    public SensorRegisterModule_ProvideSensorRegisterRepositoryFactory(
            Provider<DeviceDao> deviceDaoProvider,
            Provider<CurrentUserProvider> userProvider,
            Provider<DeviceRegisterSync> deviceRegisterSyncProvider) {
        this.deviceDaoProvider = deviceDaoProvider;
        this.userProvider = userProvider;
        this.deviceRegisterSyncProvider = deviceRegisterSyncProvider;
    }

    @Override
    public SensorRegisterRepository get() {
        // Providers are resolved in constructor order on every call; whether each call yields a
        // new repository depends on the module method.
        return provideSensorRegisterRepository(
                deviceDaoProvider.get(), userProvider.get(), deviceRegisterSyncProvider.get());
    }

    public static SensorRegisterModule_ProvideSensorRegisterRepositoryFactory create(
            Provider<DeviceDao> deviceDaoProvider,
            Provider<CurrentUserProvider> userProvider,
            Provider<DeviceRegisterSync> deviceRegisterSyncProvider) {
        // Same as calling the constructor; no instance is cached, so each factory resolves its
        // providers independently.
        return new SensorRegisterModule_ProvideSensorRegisterRepositoryFactory(
                deviceDaoProvider, userProvider, deviceRegisterSyncProvider);
    }

    /**
     * Static entry point that bypasses the provider wrappers. checkNotNullFromProvides wraps the module's result
     * before returning it.
     */
    public static SensorRegisterRepository provideSensorRegisterRepository(
            DeviceDao deviceDao,
            CurrentUserProvider user,
            DeviceRegisterSync deviceRegisterSync) {
        return Preconditions.checkNotNullFromProvides(
                SensorRegisterModule.INSTANCE.provideSensorRegisterRepository(deviceDao, user, deviceRegisterSync));
    }
}
