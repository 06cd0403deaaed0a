/*
 * Builds an InactivityAlertSettingsRepository for Dagger from an InactivityAlertSettingsDao
 * provider and a DeviceRepository provider. get() resolves both and passes them to newInstance,
 * which calls the constructor. The DAO provider can be backed by the module factory above, which
 * turns a Room DAO into this interface.
 */
package fi.velvotro.polarflow.data.inactivityalert;

import fi.velvotro.polarflow.data.device.DeviceRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class InactivityAlertSettingsRepository_Factory implements Factory<InactivityAlertSettingsRepository> {
    private final Provider<DeviceRepository> deviceRepositoryProvider;
    private final Provider<InactivityAlertSettingsDao> inactivityAlertSettingsDaoProvider;

    /**
     * DAO provider first, device repository provider second, matching the order of create() and
     * newInstance.
     */
    public InactivityAlertSettingsRepository_Factory(Provider<InactivityAlertSettingsDao> inactivityAlertSettingsDaoProvider, Provider<DeviceRepository> deviceRepositoryProvider) {
        this.inactivityAlertSettingsDaoProvider = inactivityAlertSettingsDaoProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
    }

    @Override
    public InactivityAlertSettingsRepository get() {
        // Each call resolves both providers again, so a new repository object comes back every
        // time.
        return newInstance(this.inactivityAlertSettingsDaoProvider.get(), this.deviceRepositoryProvider.get());
    }

    public static InactivityAlertSettingsRepository_Factory create(Provider<InactivityAlertSettingsDao> inactivityAlertSettingsDaoProvider, Provider<DeviceRepository> deviceRepositoryProvider) {
        return new InactivityAlertSettingsRepository_Factory(inactivityAlertSettingsDaoProvider, deviceRepositoryProvider);
    }

    /**
     * Builds the repository directly from a ready DAO and device repository, without the Provider
     * wrappers.
     */
    public static InactivityAlertSettingsRepository newInstance(InactivityAlertSettingsDao inactivityAlertSettingsDao, DeviceRepository deviceRepository) {
        return new InactivityAlertSettingsRepository(inactivityAlertSettingsDao, deviceRepository);
    }
}
