/*
 * Dagger factory for AtpRepository, the binding here with the most dependencies. It gathers the
 * API, DAO, current user, device repository, status provider, remote sync manager, WorkManager and
 * phone locale provider. get() resolves each from its provider and passes them to
 * AtpModule.provideAtpRepository, which must not return null.
 */
package fi.velvotro.polarflow.data.atp;

import locale.PhoneLocaleProvider;

import androidx.work.WorkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fi.velvotro.polarflow.core.remotesync.RemoteSyncManager;
import fi.velvotro.polarflow.data.device.DeviceRepository;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

public final class AtpModule_ProvideAtpRepositoryFactory implements Factory<AtpRepository> {
    /**
     * Field declaration order differs from the constructor parameter order, so match the fields by
     * name, not by position.
     */
    private final javax.inject.Provider<AtpApi> apiProvider;
    private final javax.inject.Provider<AtpDao> daoProvider;
    private final javax.inject.Provider<DeviceRepository> deviceRepositoryProvider;
    private final javax.inject.Provider<PhoneLocaleProvider> phoneLocaleProvider;
    private final javax.inject.Provider<AtpStatusProvider> statusProvider;
    private final javax.inject.Provider<RemoteSyncManager> remoteSyncManagerProvider;
    private final javax.inject.Provider<CurrentUserProvider> userProvider;
    private final javax.inject.Provider<WorkManager> workManagerProvider;

    /**
     * Parameter order here is the contract used by create() and by generated component code.
     * Reordering it would silently swap providers that share a type shape, so it must stay in step
     * with create() and provideAtpRepository.
     */
    public AtpModule_ProvideAtpRepositoryFactory(javax.inject.Provider<AtpApi> apiProvider, javax.inject.Provider<AtpDao> daoProvider, javax.inject.Provider<CurrentUserProvider> userProvider, javax.inject.Provider<DeviceRepository> deviceRepositoryProvider, javax.inject.Provider<AtpStatusProvider> statusProvider, javax.inject.Provider<RemoteSyncManager> remoteSyncManagerProvider, javax.inject.Provider<WorkManager> workManagerProvider, javax.inject.Provider<PhoneLocaleProvider> phoneLocaleProvider) {
        this.apiProvider = apiProvider;
        this.daoProvider = daoProvider;
        this.userProvider = userProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.statusProvider = statusProvider;
        this.remoteSyncManagerProvider = remoteSyncManagerProvider;
        this.workManagerProvider = workManagerProvider;
        this.phoneLocaleProvider = phoneLocaleProvider;
    }

    @Override // javax.inject.Provider
    public AtpRepository get() {
        // Arguments follow provideAtpRepository's order (api, dao, user, device, status, sync,
        // WorkManager, locale), not the field order. All eight are requested anew on each call.
        return provideAtpRepository(this.apiProvider.get(), this.daoProvider.get(), this.userProvider.get(), this.deviceRepositoryProvider.get(), this.statusProvider.get(), this.remoteSyncManagerProvider.get(), this.workManagerProvider.get(), this.phoneLocaleProvider.get());
    }

    public static AtpModule_ProvideAtpRepositoryFactory create(javax.inject.Provider<AtpApi> apiProvider, javax.inject.Provider<AtpDao> daoProvider, javax.inject.Provider<CurrentUserProvider> userProvider, javax.inject.Provider<DeviceRepository> deviceRepositoryProvider, javax.inject.Provider<AtpStatusProvider> statusProvider, javax.inject.Provider<RemoteSyncManager> remoteSyncManagerProvider, javax.inject.Provider<WorkManager> workManagerProvider, javax.inject.Provider<PhoneLocaleProvider> phoneLocaleProvider) {
        return new AtpModule_ProvideAtpRepositoryFactory(apiProvider, daoProvider, userProvider, deviceRepositoryProvider, statusProvider, remoteSyncManagerProvider, workManagerProvider, phoneLocaleProvider);
    }

    /**
     * Passes the eight dependencies straight to the AtpModule singleton. A null repository throws
     * a NullPointerException from checkNotNullFromProvides.
     */
    public static AtpRepository provideAtpRepository(AtpApi atpApi, AtpDao atpDao, CurrentUserProvider currentUserProvider, DeviceRepository deviceRepository, AtpStatusProvider atpStatusProvider, RemoteSyncManager remoteSyncManager, WorkManager workManager, PhoneLocaleProvider phoneLocaleProvider) {
        return (AtpRepository) Preconditions.checkNotNullFromProvides(AtpModule.INSTANCE.provideAtpRepository(atpApi, atpDao, currentUserProvider, deviceRepository, atpStatusProvider, remoteSyncManager, workManager, phoneLocaleProvider));
    }
}
