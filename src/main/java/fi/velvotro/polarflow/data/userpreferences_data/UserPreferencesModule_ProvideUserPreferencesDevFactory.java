/*
 * Dagger factory that turns the injected DeviceFileStore into a UserPreferencesDev through
 * UserPreferencesModule.
 */
package fi.velvotro.polarflow.data.userpreferences_data;

import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore;
import fi.velvotro.polarflow.data.userpreferences_data.device.UserPreferencesDev;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserPreferencesModule_ProvideUserPreferencesDevFactory implements Factory {
    /**
     * Supplies the DeviceFileStore. It is resolved only when get runs, not at construction.
     */
    private final Provider polarDeviceProvider;

    @Override
    public UserPreferencesDev get() {
        // Each call asks the provider again and calls the module again; this factory keeps no
        // instance of its own.
        return provideUserPreferencesDev((DeviceFileStore) this.polarDeviceProvider.get());
    }

    public UserPreferencesModule_ProvideUserPreferencesDevFactory(Provider polarDeviceProvider) {
        this.polarDeviceProvider = polarDeviceProvider;
    }

    public static UserPreferencesModule_ProvideUserPreferencesDevFactory create(Provider polarDeviceProvider) {
        return new UserPreferencesModule_ProvideUserPreferencesDevFactory(polarDeviceProvider);
    }

    public static UserPreferencesDev provideUserPreferencesDev(DeviceFileStore polarDevice) {
        // A null from the module method becomes a NullPointerException here.
        return (UserPreferencesDev) Preconditions.checkNotNullFromProvides(UserPreferencesModule.INSTANCE.provideUserPreferencesDev(polarDevice));
    }
}
