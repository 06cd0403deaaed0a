/*
 * Builds a WriteDeviceChangelogSync for Dagger by resolving four dependencies from their providers
 * and passing them to ChangelogSyncModule.INSTANCE.provideWriteDeviceChangelogSync. get() asks
 * every provider again on each call, so this factory holds no instance of its own. The static
 * create wraps the providers, and the static provide method can be called with ready instances.
 * The module's result goes through Preconditions.checkNotNullFromProvides, which throws instead of
 * handing a null to the graph.
 */
package fi.velvotro.polarflow.data.changelogsync;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore;
import fi.velvotro.polarflow.data.devicecache.DeviceCacheRepository;

import javax.inject.Provider;

public final class ChangelogSyncModule_ProvideWriteDeviceChangelogSyncFactory implements Factory<WriteDeviceChangelogSync> {
    private final Provider<ChangelogSynchronizerDatabaseAccessor> changelogSynchronizerDatabaseAccessorProvider;
    private final Provider<DeviceCacheRepository> deviceCacheRepositoryProvider;
    private final Provider<DeviceChangelogStatusProvider> deviceChangelogStatusProvider;
    /**
     * Supplies the DeviceFileStore that is passed as the second module argument.
     */
    private final Provider<DeviceFileStore> polarDeviceProvider;

    /**
     * The DeviceFileStore provider comes second here, not last as in the field list, so callers
     * must pass arguments in this order.
     */
    public ChangelogSyncModule_ProvideWriteDeviceChangelogSyncFactory(Provider<ChangelogSynchronizerDatabaseAccessor> changelogSynchronizerDatabaseAccessorProvider, Provider<DeviceFileStore> polarDeviceProvider, Provider<DeviceCacheRepository> deviceCacheRepositoryProvider, Provider<DeviceChangelogStatusProvider> deviceChangelogStatusProvider) {
        this.changelogSynchronizerDatabaseAccessorProvider = changelogSynchronizerDatabaseAccessorProvider;
        this.polarDeviceProvider = polarDeviceProvider;
        this.deviceCacheRepositoryProvider = deviceCacheRepositoryProvider;
        this.deviceChangelogStatusProvider = deviceChangelogStatusProvider;
    }

    @Override
    public WriteDeviceChangelogSync get() {
        // Arguments follow the module method's order: accessor, device store, cache repository,
        // status provider.
        return provideWriteDeviceChangelogSync(this.changelogSynchronizerDatabaseAccessorProvider.get(), this.polarDeviceProvider.get(), this.deviceCacheRepositoryProvider.get(), this.deviceChangelogStatusProvider.get());
    }

    public static ChangelogSyncModule_ProvideWriteDeviceChangelogSyncFactory create(Provider<ChangelogSynchronizerDatabaseAccessor> changelogSynchronizerDatabaseAccessorProvider, Provider<DeviceFileStore> polarDeviceProvider, Provider<DeviceCacheRepository> deviceCacheRepositoryProvider, Provider<DeviceChangelogStatusProvider> deviceChangelogStatusProvider) {
        return new ChangelogSyncModule_ProvideWriteDeviceChangelogSyncFactory(changelogSynchronizerDatabaseAccessorProvider, polarDeviceProvider, deviceCacheRepositoryProvider, deviceChangelogStatusProvider);
    }

    public static WriteDeviceChangelogSync provideWriteDeviceChangelogSync(ChangelogSynchronizerDatabaseAccessor changelogSynchronizerDatabaseAccessor, DeviceFileStore deviceFileStore, DeviceCacheRepository deviceCacheRepository, DeviceChangelogStatusProvider deviceChangelogStatusProvider) {
        // Throws NullPointerException if the module method returns null.
        return (WriteDeviceChangelogSync) Preconditions.checkNotNullFromProvides(ChangelogSyncModule.INSTANCE.provideWriteDeviceChangelogSync(changelogSynchronizerDatabaseAccessor, deviceFileStore, deviceCacheRepository, deviceChangelogStatusProvider));
    }
}
