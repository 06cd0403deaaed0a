/*
 * Dagger factory that builds AtpRateData by constructor injection from an AtpRepository and a
 * RemoteConfig. get() resolves both providers and calls newInstance.
 */
package fi.velvotro.polarflow.data.atp;

import dagger.internal.Factory;

import fi.velvotro.polarflow.core.remoteconfig.RemoteConfig;

public final class AtpRateData_Factory implements Factory<AtpRateData> {
    private final javax.inject.Provider<AtpRepository> atpRepositoryProvider;
    private final javax.inject.Provider<RemoteConfig> remoteConfigProvider;

    public AtpRateData_Factory(javax.inject.Provider<AtpRepository> atpRepositoryProvider, javax.inject.Provider<RemoteConfig> remoteConfigProvider) {
        this.atpRepositoryProvider = atpRepositoryProvider;
        this.remoteConfigProvider = remoteConfigProvider;
    }

    @Override // javax.inject.Provider
    public AtpRateData get() {
        // Both dependencies are fetched on every get(), so each call builds a new AtpRateData
        // unless scoping is applied elsewhere.
        return newInstance(this.atpRepositoryProvider.get(), this.remoteConfigProvider.get());
    }

    public static AtpRateData_Factory create(javax.inject.Provider<AtpRepository> atpRepositoryProvider, javax.inject.Provider<RemoteConfig> remoteConfigProvider) {
        return new AtpRateData_Factory(atpRepositoryProvider, remoteConfigProvider);
    }

    /**
     * Argument order must match the AtpRateData constructor: repository first, then remote config.
     */
    public static AtpRateData newInstance(AtpRepository atpRepository, RemoteConfig remoteConfig) {
        return new AtpRateData(atpRepository, remoteConfig);
    }
}
