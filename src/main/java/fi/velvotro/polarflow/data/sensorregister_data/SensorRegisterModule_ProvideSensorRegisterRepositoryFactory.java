package fi.velvotro.polarflow.data.sensorregister_data;

import fi.velvotro.polarflow.data.device.DeviceDao;
import fi.velvotro.polarflow.data.deviceregistration.DeviceRegisterSync;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

import n8.a_2;

import q5.d_2;
import q5.e_2;

/**
 * Factory that resolves the three providers on each get() and delegates to the
 * SensorRegisterModule singleton.
 */
public final class SensorRegisterModule_ProvideSensorRegisterRepositoryFactory
        implements e_2<SensorRegisterRepository> {
    private final a_2<DeviceDao> deviceDaoProvider;

    private final a_2<CurrentUserProvider> userProvider;

    private final a_2<DeviceRegisterSync> deviceRegisterSyncProvider;

    public SensorRegisterModule_ProvideSensorRegisterRepositoryFactory(
            a_2<DeviceDao> deviceDaoProvider,
            a_2<CurrentUserProvider> userProvider,
            a_2<DeviceRegisterSync> deviceRegisterSyncProvider) {
        this.deviceDaoProvider = deviceDaoProvider;
        this.userProvider = userProvider;
        this.deviceRegisterSyncProvider = deviceRegisterSyncProvider;
    }

    @Override
    public SensorRegisterRepository get() {
        // The providers are resolved lazily, so a new repository is built on every call unless
        // scoping is applied elsewhere.
        return provideSensorRegisterRepository(
                deviceDaoProvider.get(), userProvider.get(), deviceRegisterSyncProvider.get());
    }

    public static SensorRegisterModule_ProvideSensorRegisterRepositoryFactory create(
            a_2<DeviceDao> deviceDaoProvider,
            a_2<CurrentUserProvider> userProvider,
            a_2<DeviceRegisterSync> deviceRegisterSyncProvider) {
        return new SensorRegisterModule_ProvideSensorRegisterRepositoryFactory(
                deviceDaoProvider, userProvider, deviceRegisterSyncProvider);
    }

    /**
     * Static entry point that bypasses the provider wrappers. d_2.c wraps the module's result
     * before returning it.
     */
    public static SensorRegisterRepository provideSensorRegisterRepository(
            DeviceDao deviceDao,
            CurrentUserProvider user,
            DeviceRegisterSync deviceRegisterSync) {
        return d_2.c(
                SensorRegisterModule.INSTANCE.provideSensorRegisterRepository(deviceDao, user, deviceRegisterSync));
    }
}
