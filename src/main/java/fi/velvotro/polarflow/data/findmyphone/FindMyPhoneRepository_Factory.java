/*
 * Dagger factory for FindMyPhoneRepository, which needs a DispatcherSet, a DeviceRepository and
 * the phone and device settings DAOs. Each get() resolves all four Providers and passes them to
 * newInstance, which calls the repository constructor. Nothing is cached here.
 */
package fi.velvotro.polarflow.data.findmyphone;

import app.dispatch.DispatcherSet;

import fi.velvotro.polarflow.data.device.DeviceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FindMyPhoneRepository_Factory implements Factory<FindMyPhoneRepository> {
    private final Provider<DispatcherSet> dispatcherProvider;
    private final Provider<DeviceRepository> deviceRepositoryProvider;
    /**
     * Declared before the phone DAO field, but the constructor takes the phone DAO third and this
     * one fourth. Assignments go by name, so field order does not matter.
     */
    private final Provider<FindMyDeviceSettingsDao> findMyDeviceSettingsDaoProvider;
    private final Provider<FindMyPhoneSettingsDao> findMyPhoneSettingsDaoProvider;

    /**
     * Parameter order must match newInstance and the repository constructor. Swapping provider3
     * and provider4 would not compile, because their types differ.
     */
    public FindMyPhoneRepository_Factory(Provider<DispatcherSet> provider, Provider<DeviceRepository> provider2, Provider<FindMyPhoneSettingsDao> provider3, Provider<FindMyDeviceSettingsDao> provider4) {
        this.dispatcherProvider = provider;
        this.deviceRepositoryProvider = provider2;
        this.findMyPhoneSettingsDaoProvider = provider3;
        this.findMyDeviceSettingsDaoProvider = provider4;
    }

    public static FindMyPhoneRepository_Factory create(Provider<DispatcherSet> provider, Provider<DeviceRepository> provider2, Provider<FindMyPhoneSettingsDao> provider3, Provider<FindMyDeviceSettingsDao> provider4) {
        return new FindMyPhoneRepository_Factory(provider, provider2, provider3, provider4);
    }

    public static FindMyPhoneRepository newInstance(DispatcherSet dispatcherProvider2, DeviceRepository deviceRepository, FindMyPhoneSettingsDao findMyPhoneSettingsDao, FindMyDeviceSettingsDao findMyDeviceSettingsDao) {
        return new FindMyPhoneRepository(dispatcherProvider2, deviceRepository, findMyPhoneSettingsDao, findMyDeviceSettingsDao);
    }

    @Override
    public FindMyPhoneRepository get() {
        // Resolves the Providers in constructor order: dispatcher, device repository, phone DAO,
        // then device DAO.
        return newInstance(this.dispatcherProvider.get(), this.deviceRepositoryProvider.get(), this.findMyPhoneSettingsDaoProvider.get(), this.findMyDeviceSettingsDaoProvider.get());
    }
}
