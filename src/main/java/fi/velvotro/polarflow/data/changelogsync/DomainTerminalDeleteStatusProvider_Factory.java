/*
 * Dagger factory for DomainTerminalDeleteStatusProvider, whose only dependency is RemoteConfig.
 * get() resolves the RemoteConfig provider on each call and passes the instance to newInstance,
 * which calls the constructor. create wraps a provider, and newInstance takes a ready
 * RemoteConfig.
 */
package fi.velvotro.polarflow.data.changelogsync;

import dagger.internal.Factory;

import fi.velvotro.polarflow.core.remoteconfig.RemoteConfig;

import javax.inject.Provider;

public final class DomainTerminalDeleteStatusProvider_Factory implements Factory<DomainTerminalDeleteStatusProvider> {
    private final Provider<RemoteConfig> remoteConfigProvider;

    public DomainTerminalDeleteStatusProvider_Factory(Provider<RemoteConfig> remoteConfigProvider) {
        this.remoteConfigProvider = remoteConfigProvider;
    }

    @Override
    public DomainTerminalDeleteStatusProvider get() {
        // Returns a new instance on each call, with no caching.
        return newInstance(this.remoteConfigProvider.get());
    }

    public static DomainTerminalDeleteStatusProvider_Factory create(Provider<RemoteConfig> remoteConfigProvider) {
        return new DomainTerminalDeleteStatusProvider_Factory(remoteConfigProvider);
    }

    public static DomainTerminalDeleteStatusProvider newInstance(RemoteConfig remoteConfig) {
        return new DomainTerminalDeleteStatusProvider(remoteConfig);
    }
}
