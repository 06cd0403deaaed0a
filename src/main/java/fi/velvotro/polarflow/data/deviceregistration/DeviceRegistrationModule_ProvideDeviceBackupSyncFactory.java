/*
 * Supplies DeviceBackupSync for Dagger by delegating to provideDeviceBackupSync on the
 * DeviceRegistrationModule singleton. The constructor stores four providers by position. get
 * resolves and casts them, then passes them to the static provideDeviceBackupSync, which calls the
 * module and checks the result.
 */
package fi.velvotro.polarflow.data.deviceregistration;

import fi.velvotro.polarflow.core.deprecatedsync.SyncManager;
import fi.velvotro.polarflow.data.sportprofile.sync.DefaultSportProfileSync;
import fi.velvotro.polarflow.data.sportprofile.sync.SportProfileSync;

import orchestration.SyncOrchestrator;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceRegistrationModule_ProvideDeviceBackupSyncFactory implements Factory {
    private final Provider defaultSportProfileSyncProvider;
    private final Provider sportProfileSyncProvider;
    private final Provider syncManagerProvider;
    private final Provider syncTaskMediatorProvider;

    @Override
    public DeviceBackupSync get() {
        // Resolves the providers in module-parameter order, and each get makes a new module call,
        // since this factory keeps no result.
        return provideDeviceBackupSync((SyncManager) this.syncManagerProvider.get(), (DefaultSportProfileSync) this.defaultSportProfileSyncProvider.get(), (SportProfileSync) this.sportProfileSyncProvider.get(), (SyncOrchestrator) this.syncTaskMediatorProvider.get());
    }

    /**
     * Order matters: SyncManager, DefaultSportProfileSync, SportProfileSync, then
     * SyncOrchestrator, which is kept in syncTaskMediatorProvider.
     */
    public DeviceRegistrationModule_ProvideDeviceBackupSyncFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.syncManagerProvider = provider;
        this.defaultSportProfileSyncProvider = provider2;
        this.sportProfileSyncProvider = provider3;
        this.syncTaskMediatorProvider = provider4;
    }

    public static DeviceRegistrationModule_ProvideDeviceBackupSyncFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new DeviceRegistrationModule_ProvideDeviceBackupSyncFactory(provider, provider2, provider3, provider4);
    }

    /**
     * Static, so callers that already hold the four dependencies can skip the providers; it goes
     * through DeviceRegistrationModule.INSTANCE.
     */
    public static DeviceBackupSync provideDeviceBackupSync(SyncManager syncManager, DefaultSportProfileSync defaultSportProfileSync, SportProfileSync sportProfileSync, SyncOrchestrator syncOrchestrator) {
        // checkNotNullFromProvides is applied to the module result, so the binding is not allowed to
        // produce null.
        return (DeviceBackupSync) Preconditions.checkNotNullFromProvides(DeviceRegistrationModule.INSTANCE.provideDeviceBackupSync(syncManager, defaultSportProfileSync, sportProfileSync, syncOrchestrator));
    }
}
