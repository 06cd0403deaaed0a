/*
 * Dagger factory for DeviceChangelogStatusProvider. get() resolves a CurrentDeviceProvider and a
 * RemoteConfig from their providers and passes them to newInstance, which calls the constructor
 * directly. create wraps the two providers, while newInstance builds the object from ready
 * instances. Unlike the module-based factory, nothing here checks for null.
 */
package fi.velvotro.polarflow.data.changelogsync;

import dagger.internal.Factory;

import fi.velvotro.polarflow.core.remoteconfig.RemoteConfig;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;

import javax.inject.Provider;

public final class DeviceChangelogStatusProvider_Factory implements Factory<DeviceChangelogStatusProvider> {
    private final Provider<CurrentDeviceProvider> currentDeviceProvider;
    private final Provider<RemoteConfig> remoteConfigProvider;

    public DeviceChangelogStatusProvider_Factory(Provider<CurrentDeviceProvider> currentDeviceProvider, Provider<RemoteConfig> remoteConfigProvider) {
        this.currentDeviceProvider = currentDeviceProvider;
        this.remoteConfigProvider = remoteConfigProvider;
    }

    @Override
    public DeviceChangelogStatusProvider get() {
        // Creates a new DeviceChangelogStatusProvider on every call; nothing is cached.
        return newInstance(this.currentDeviceProvider.get(), this.remoteConfigProvider.get());
    }

    public static DeviceChangelogStatusProvider_Factory create(Provider<CurrentDeviceProvider> currentDeviceProvider, Provider<RemoteConfig> remoteConfigProvider) {
        return new DeviceChangelogStatusProvider_Factory(currentDeviceProvider, remoteConfigProvider);
    }

    public static DeviceChangelogStatusProvider newInstance(CurrentDeviceProvider currentDeviceProvider, RemoteConfig remoteConfig) {
        return new DeviceChangelogStatusProvider(currentDeviceProvider, remoteConfig);
    }
}
