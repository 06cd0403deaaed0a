/*
 * Dagger factory that wraps the injected UserPreferencesDev into a UserPreferencesDeviceAccessor
 * through UserPreferencesModule.
 */
package fi.velvotro.polarflow.data.userpreferences_data;

import fi.velvotro.polarflow.data.userpreferences_data.device.UserPreferencesDev;
import fi.velvotro.polarflow.data.userpreferences_data.sync.UserPreferencesDeviceAccessor;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserPreferencesModule_ProvideUserPreferencesDeviceAccessorFactory implements Factory {
    private final Provider devProvider;

    @Override
    public UserPreferencesDeviceAccessor get() {
        // Requests the dev object on every call. Whether it is shared between calls depends on how
        // devProvider is bound.
        return provideUserPreferencesDeviceAccessor((UserPreferencesDev) this.devProvider.get());
    }

    public UserPreferencesModule_ProvideUserPreferencesDeviceAccessorFactory(Provider devProvider) {
        this.devProvider = devProvider;
    }

    public static UserPreferencesModule_ProvideUserPreferencesDeviceAccessorFactory create(Provider devProvider) {
        // Static entry point used in place of the constructor; it only forwards the provider.
        return new UserPreferencesModule_ProvideUserPreferencesDeviceAccessorFactory(devProvider);
    }

    public static UserPreferencesDeviceAccessor provideUserPreferencesDeviceAccessor(UserPreferencesDev dev) {
        // Turns a null result from the module into a NullPointerException instead of returning it.
        return (UserPreferencesDeviceAccessor) Preconditions.checkNotNullFromProvides(UserPreferencesModule.INSTANCE.provideUserPreferencesDeviceAccessor(dev));
    }
}
