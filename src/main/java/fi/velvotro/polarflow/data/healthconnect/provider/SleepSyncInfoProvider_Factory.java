/*
 * Builds a SleepSyncInfoProvider for Dagger from a SleepDataMapper provider and a HealthConnectDao
 * provider. get() resolves both and hands them to newInstance, which calls the constructor
 * directly. create() is the static way to build this factory.
 */
package fi.velvotro.polarflow.data.healthconnect.provider;

import fi.velvotro.polarflow.data.healthconnect.HealthConnectDao;
import fi.velvotro.polarflow.data.healthconnect.mapper.SleepDataMapper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SleepSyncInfoProvider_Factory implements Factory<SleepSyncInfoProvider> {
    private final Provider<HealthConnectDao> daoProvider;
    private final Provider<SleepDataMapper> mapperProvider;

    /**
     * Mapper comes before DAO here, as in create() and newInstance, so callers must pass providers
     * in that order.
     */
    public SleepSyncInfoProvider_Factory(Provider<SleepDataMapper> mapperProvider, Provider<HealthConnectDao> daoProvider) {
        this.mapperProvider = mapperProvider;
        this.daoProvider = daoProvider;
    }

    @Override
    public SleepSyncInfoProvider get() {
        // Resolves both providers on every call, so each call returns a fresh
        // SleepSyncInfoProvider.
        return newInstance(this.mapperProvider.get(), this.daoProvider.get());
    }

    public static SleepSyncInfoProvider_Factory create(Provider<SleepDataMapper> mapperProvider, Provider<HealthConnectDao> daoProvider) {
        return new SleepSyncInfoProvider_Factory(mapperProvider, daoProvider);
    }

    public static SleepSyncInfoProvider newInstance(SleepDataMapper mapper, HealthConnectDao dao) {
        return new SleepSyncInfoProvider(mapper, dao);
    }
}
