/*
 * Builds a UserPhysicalInformationSyncInfoProvider for Dagger from a UserPhysicalInfoDataMapper
 * provider and a HealthConnectDao provider. get() resolves both and hands them to newInstance,
 * which calls the constructor, and create() is the static entry that wraps the providers in a new
 * factory.
 */
package fi.velvotro.polarflow.data.healthconnect.provider;

import fi.velvotro.polarflow.data.healthconnect.HealthConnectDao;
import fi.velvotro.polarflow.data.healthconnect.mapper.UserPhysicalInfoDataMapper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UserPhysicalInformationSyncInfoProvider_Factory implements Factory<UserPhysicalInformationSyncInfoProvider> {
    private final Provider<HealthConnectDao> daoProvider;
    private final Provider<UserPhysicalInfoDataMapper> mapperProvider;

    /**
     * Mapper provider first, DAO provider second; the field declarations list them in reverse, but
     * only this parameter order matters to callers.
     */
    public UserPhysicalInformationSyncInfoProvider_Factory(Provider<UserPhysicalInfoDataMapper> mapperProvider, Provider<HealthConnectDao> daoProvider) {
        this.mapperProvider = mapperProvider;
        this.daoProvider = daoProvider;
    }

    @Override
    public UserPhysicalInformationSyncInfoProvider get() {
        // Calls both providers anew each time, so every call yields a separate instance.
        return newInstance(this.mapperProvider.get(), this.daoProvider.get());
    }

    public static UserPhysicalInformationSyncInfoProvider_Factory create(Provider<UserPhysicalInfoDataMapper> mapperProvider, Provider<HealthConnectDao> daoProvider) {
        return new UserPhysicalInformationSyncInfoProvider_Factory(mapperProvider, daoProvider);
    }

    /**
     * Lets callers build the provider directly from ready objects, without going through Provider
     * wrappers.
     */
    public static UserPhysicalInformationSyncInfoProvider newInstance(UserPhysicalInfoDataMapper mapper, HealthConnectDao dao) {
        return new UserPhysicalInformationSyncInfoProvider(mapper, dao);
    }
}
