/*
 * Builds a Spo2SyncInfoProvider for Dagger out of a Spo2DataMapper provider and a HealthConnectDao
 * provider. get() resolves both and calls newInstance, which runs the constructor; create() wraps
 * the two providers in a new factory.
 */
package fi.velvotro.polarflow.data.healthconnect.provider;

import fi.velvotro.polarflow.data.healthconnect.HealthConnectDao;
import fi.velvotro.polarflow.data.healthconnect.mapper.Spo2DataMapper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class Spo2SyncInfoProvider_Factory implements Factory<Spo2SyncInfoProvider> {
    private final Provider<HealthConnectDao> daoProvider;
    private final Provider<Spo2DataMapper> mapperProvider;

    /**
     * Takes the mapper provider first and the DAO provider second, matching the argument order of
     * create() and newInstance.
     */
    public Spo2SyncInfoProvider_Factory(Provider<Spo2DataMapper> mapperProvider, Provider<HealthConnectDao> daoProvider) {
        this.mapperProvider = mapperProvider;
        this.daoProvider = daoProvider;
    }

    @Override
    public Spo2SyncInfoProvider get() {
        // Both providers are asked again on each call, giving a new instance every time.
        return newInstance(this.mapperProvider.get(), this.daoProvider.get());
    }

    public static Spo2SyncInfoProvider_Factory create(Provider<Spo2DataMapper> mapperProvider, Provider<HealthConnectDao> daoProvider) {
        return new Spo2SyncInfoProvider_Factory(mapperProvider, daoProvider);
    }

    public static Spo2SyncInfoProvider newInstance(Spo2DataMapper mapper, HealthConnectDao dao) {
        return new Spo2SyncInfoProvider(mapper, dao);
    }
}
