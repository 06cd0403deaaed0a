/*
 * Builds a TrainingSessionSyncInfoProvider for Dagger from a TrainingSessionDataMapper provider
 * and a HealthConnectDao provider. get() resolves each provider and passes the results to
 * newInstance, which calls the constructor. create() is a static wrapper around the factory
 * constructor.
 */
package fi.velvotro.polarflow.data.healthconnect.provider;

import fi.velvotro.polarflow.data.healthconnect.HealthConnectDao;
import fi.velvotro.polarflow.data.healthconnect.mapper.TrainingSessionDataMapper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TrainingSessionSyncInfoProvider_Factory implements Factory<TrainingSessionSyncInfoProvider> {
    private final Provider<HealthConnectDao> daoProvider;
    private final Provider<TrainingSessionDataMapper> mapperProvider;

    /**
     * Argument order is mapper then DAO, and create() and newInstance keep the same order, so
     * swapping them would fail to compile only if the types differ, which they do here.
     */
    public TrainingSessionSyncInfoProvider_Factory(Provider<TrainingSessionDataMapper> mapperProvider, Provider<HealthConnectDao> daoProvider) {
        this.mapperProvider = mapperProvider;
        this.daoProvider = daoProvider;
    }

    @Override
    public TrainingSessionSyncInfoProvider get() {
        // Each call resolves both providers and builds a new session provider.
        return newInstance(this.mapperProvider.get(), this.daoProvider.get());
    }

    public static TrainingSessionSyncInfoProvider_Factory create(Provider<TrainingSessionDataMapper> mapperProvider, Provider<HealthConnectDao> daoProvider) {
        return new TrainingSessionSyncInfoProvider_Factory(mapperProvider, daoProvider);
    }

    public static TrainingSessionSyncInfoProvider newInstance(TrainingSessionDataMapper mapper, HealthConnectDao dao) {
        return new TrainingSessionSyncInfoProvider(mapper, dao);
    }
}
