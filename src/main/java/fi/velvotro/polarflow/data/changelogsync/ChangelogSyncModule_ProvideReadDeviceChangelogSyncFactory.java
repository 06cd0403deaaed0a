/*
 * Dagger factory that builds a ReadDeviceChangelogSync through ChangelogSyncModule from three
 * inputs: a ChangelogSynchronizerDatabaseAccessor, a DeviceFileStore and a
 * DeviceChangelogStatusProvider. The providers are stored at construction and resolved only in
 * get, which forwards the values to the static provide method. That method calls the module
 * singleton and throws if it returns null.
 */
package fi.velvotro.polarflow.data.changelogsync;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore;

import javax.inject.Provider;

public final class ChangelogSyncModule_ProvideReadDeviceChangelogSyncFactory implements Factory<ReadDeviceChangelogSync> {
  /**
   * Supplies the same database accessor type that the ChangelogSynchronizer factory takes, so both
   * consumers can share one instance if the graph scopes it.
   */
  private final Provider<ChangelogSynchronizerDatabaseAccessor> changelogSynchronizerDatabaseAccessorProvider;

  private final Provider<DeviceFileStore> polarDeviceProvider;

  /**
   * Supplies a DeviceChangelogStatusProvider, the third and last argument to the module method.
   */
  private final Provider<DeviceChangelogStatusProvider> deviceChangelogStatusProvider;

  public ChangelogSyncModule_ProvideReadDeviceChangelogSyncFactory(
      Provider<ChangelogSynchronizerDatabaseAccessor> changelogSynchronizerDatabaseAccessorProvider,
      Provider<DeviceFileStore> polarDeviceProvider,
      Provider<DeviceChangelogStatusProvider> deviceChangelogStatusProvider) {
    this.changelogSynchronizerDatabaseAccessorProvider = changelogSynchronizerDatabaseAccessorProvider;
    this.polarDeviceProvider = polarDeviceProvider;
    this.deviceChangelogStatusProvider = deviceChangelogStatusProvider;
  }

  /**
   * Resolves all three providers in field order on each call; nothing is cached, so repeated calls
   * may yield distinct instances.
   */
  @Override
  public ReadDeviceChangelogSync get() {
    return provideReadDeviceChangelogSync(changelogSynchronizerDatabaseAccessorProvider.get(), polarDeviceProvider.get(), deviceChangelogStatusProvider.get());
  }

  /**
   * Static creation entry that only wraps the providers.
   */
  public static ChangelogSyncModule_ProvideReadDeviceChangelogSyncFactory create(
      Provider<ChangelogSynchronizerDatabaseAccessor> changelogSynchronizerDatabaseAccessorProvider,
      Provider<DeviceFileStore> polarDeviceProvider,
      Provider<DeviceChangelogStatusProvider> deviceChangelogStatusProvider) {
    return new ChangelogSyncModule_ProvideReadDeviceChangelogSyncFactory(changelogSynchronizerDatabaseAccessorProvider, polarDeviceProvider, deviceChangelogStatusProvider);
  }

  /**
   * Usable without providers when all three values are already at hand. A null result from the
   * module method raises an exception instead of being returned.
   */
  public static ReadDeviceChangelogSync provideReadDeviceChangelogSync(
      ChangelogSynchronizerDatabaseAccessor changelogSynchronizerDatabaseAccessor,
      DeviceFileStore polarDevice, DeviceChangelogStatusProvider deviceChangelogStatusProvider) {
    return Preconditions.checkNotNullFromProvides(ChangelogSyncModule.INSTANCE.provideReadDeviceChangelogSync(changelogSynchronizerDatabaseAccessor, polarDevice, deviceChangelogStatusProvider));
  }
}
