/*
 * Dagger factory that builds a DeviceReadChangelogSyncTask through ChangelogSyncModule from a
 * ChangelogSynchronizer, a ReadDeviceChangelogSync and a DeviceFileStore. Each get resolves the
 * three providers and hands them to the static provide method, which delegates to the module
 * singleton and throws on a null result.
 */
package fi.velvotro.polarflow.data.changelogsync;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore;

import javax.inject.Provider;

public final class ChangelogSyncModule_ProvideDeviceReadChangelogSyncTaskFactory implements Factory<DeviceReadChangelogSyncTask> {
  private final Provider<ChangelogSynchronizer> changelogSynchronizerProvider;

  private final Provider<ReadDeviceChangelogSync> readDeviceChangelogSyncProvider;

  /**
   * Named polarDeviceProvider but supplies a DeviceFileStore, which is passed on as the
   * polarDevice argument.
   */
  private final Provider<DeviceFileStore> polarDeviceProvider;

  public ChangelogSyncModule_ProvideDeviceReadChangelogSyncTaskFactory(
      Provider<ChangelogSynchronizer> changelogSynchronizerProvider,
      Provider<ReadDeviceChangelogSync> readDeviceChangelogSyncProvider,
      Provider<DeviceFileStore> polarDeviceProvider) {
    this.changelogSynchronizerProvider = changelogSynchronizerProvider;
    this.readDeviceChangelogSyncProvider = readDeviceChangelogSyncProvider;
    this.polarDeviceProvider = polarDeviceProvider;
  }

  /**
   * Argument order is synchronizer, then read sync, then file store, matching the static method.
   * Nothing is cached, so instance sharing depends entirely on the providers.
   */
  @Override
  public DeviceReadChangelogSyncTask get() {
    return provideDeviceReadChangelogSyncTask(changelogSynchronizerProvider.get(), readDeviceChangelogSyncProvider.get(), polarDeviceProvider.get());
  }

  /**
   * Static creation entry that only wraps the three providers.
   */
  public static ChangelogSyncModule_ProvideDeviceReadChangelogSyncTaskFactory create(
      Provider<ChangelogSynchronizer> changelogSynchronizerProvider,
      Provider<ReadDeviceChangelogSync> readDeviceChangelogSyncProvider,
      Provider<DeviceFileStore> polarDeviceProvider) {
    return new ChangelogSyncModule_ProvideDeviceReadChangelogSyncTaskFactory(changelogSynchronizerProvider, readDeviceChangelogSyncProvider, polarDeviceProvider);
  }

  /**
   * Direct path for callers that already hold all three values, skipping the Provider indirection.
   */
  public static DeviceReadChangelogSyncTask provideDeviceReadChangelogSyncTask(
      ChangelogSynchronizer changelogSynchronizer, ReadDeviceChangelogSync readDeviceChangelogSync,
      DeviceFileStore polarDevice) {
    return Preconditions.checkNotNullFromProvides(ChangelogSyncModule.INSTANCE.provideDeviceReadChangelogSyncTask(changelogSynchronizer, readDeviceChangelogSync, polarDevice));
  }
}
