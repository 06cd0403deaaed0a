/*
 * Builds DeviceSharedPreferencesMigrationTask from two injected providers, one for
 * DevicePreferences and one for UserDataRepository. The providers are untyped, so get casts each
 * result before passing it on.
 */
package fi.velvotro.polarflow.data.update.task;

import device.prefs.DevicePreferences;

import fi.velvotro.polarflow.db.UserDataRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DeviceSharedPreferencesMigrationTask_Factory implements Factory {
    private final Provider deviceSharedPreferencesProvider;
    private final Provider userDataProvider;

    public DeviceSharedPreferencesMigrationTask_Factory(Provider provider, Provider provider2) {
        this.deviceSharedPreferencesProvider = provider;
        this.userDataProvider = provider2;
    }

    @Override
    public DeviceSharedPreferencesMigrationTask get() {
        return newInstance((DevicePreferences) this.deviceSharedPreferencesProvider.get(), (UserDataRepository) this.userDataProvider.get());
    }

    public static DeviceSharedPreferencesMigrationTask_Factory create(Provider provider, Provider provider2) {
        return new DeviceSharedPreferencesMigrationTask_Factory(provider, provider2);
    }

    /**
     * Builds the task straight from ready instances, without going through the providers.
     */
    public static DeviceSharedPreferencesMigrationTask newInstance(DevicePreferences devicePreferences, UserDataRepository userDataRepository) {
        return new DeviceSharedPreferencesMigrationTask(devicePreferences, userDataRepository);
    }
}
