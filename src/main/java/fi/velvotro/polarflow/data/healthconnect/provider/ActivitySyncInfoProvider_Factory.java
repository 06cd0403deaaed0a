/*
 * Builds an ActivitySyncInfoProvider for Dagger from two providers. get() pulls an
 * ActivityDataMapper and a HealthConnectDao from them and passes both to newInstance, which calls
 * the constructor. create() is the static way to wrap the providers in this factory.
 */
package fi.velvotro.polarflow.data.healthconnect.provider;

import fi.velvotro.polarflow.data.healthconnect.HealthConnectDao;
import fi.velvotro.polarflow.data.healthconnect.mapper.ActivityDataMapper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ActivitySyncInfoProvider_Factory implements Factory<ActivitySyncInfoProvider> {
    private final Provider<HealthConnectDao> daoProvider;
    private final Provider<ActivityDataMapper> mapperProvider;

    /**
     * Parameters run mapper first, then DAO, the same order create() and newInstance use, even
     * though the fields are declared the other way round.
     */
    public ActivitySyncInfoProvider_Factory(Provider<ActivityDataMapper> mapperProvider, Provider<HealthConnectDao> daoProvider) {
        this.mapperProvider = mapperProvider;
        this.daoProvider = daoProvider;
    }

    @Override
    public ActivitySyncInfoProvider get() {
        // Each call asks both providers again and builds a new provider object.
        return newInstance(this.mapperProvider.get(), this.daoProvider.get());
    }

    public static ActivitySyncInfoProvider_Factory create(Provider<ActivityDataMapper> mapperProvider, Provider<HealthConnectDao> daoProvider) {
        return new ActivitySyncInfoProvider_Factory(mapperProvider, daoProvider);
    }

    public static ActivitySyncInfoProvider newInstance(ActivityDataMapper mapper, HealthConnectDao dao) {
        return new ActivitySyncInfoProvider(mapper, dao);
    }
}
