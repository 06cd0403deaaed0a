/*
 * Dagger factory that builds a DeviceWriteChangelogSyncTask through ChangelogSyncModule from a
 * WriteDeviceChangelogSync and a DeviceFileStore, each drawn from a Provider when get runs.
 */
package fi.velvotro.polarflow.data.changelogsync;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore;

import javax.inject.Provider;

public final class ChangelogSyncModule_ProvideDeviceWriteChangelogSyncTaskFactory implements Factory<DeviceWriteChangelogSyncTask> {
  private final Provider<WriteDeviceChangelogSync> writeDeviceChangelogSyncProvider;

  /**
   * Named polarDeviceProvider but supplies a DeviceFileStore, which reaches the module as the
   * polarDevice argument.
   */
  private final Provider<DeviceFileStore> polarDeviceProvider;

  public ChangelogSyncModule_ProvideDeviceWriteChangelogSyncTaskFactory(
      Provider<WriteDeviceChangelogSync> writeDeviceChangelogSyncProvider,
      Provider<DeviceFileStore> polarDeviceProvider) {
    this.writeDeviceChangelogSyncProvider = writeDeviceChangelogSyncProvider;
    this.polarDeviceProvider = polarDeviceProvider;
  }

  /**
   * Resolves both providers on every call and caches nothing, so whether tasks share state depends
   * on what the providers return.
   */
  @Override
  public DeviceWriteChangelogSyncTask get() {
    return provideDeviceWriteChangelogSyncTask(writeDeviceChangelogSyncProvider.get(), polarDeviceProvider.get());
  }

  public static ChangelogSyncModule_ProvideDeviceWriteChangelogSyncTaskFactory create(
      Provider<WriteDeviceChangelogSync> writeDeviceChangelogSyncProvider,
      Provider<DeviceFileStore> polarDeviceProvider) {
    return new ChangelogSyncModule_ProvideDeviceWriteChangelogSyncTaskFactory(writeDeviceChangelogSyncProvider, polarDeviceProvider);
  }

  /**
   * Throws through checkNotNullFromProvides if the module returns null. Unlike the read task, this
   * one needs no ChangelogSynchronizer.
   */
  public static DeviceWriteChangelogSyncTask provideDeviceWriteChangelogSyncTask(
      WriteDeviceChangelogSync writeDeviceChangelogSync, DeviceFileStore polarDevice) {
    return Preconditions.checkNotNullFromProvides(ChangelogSyncModule.INSTANCE.provideDeviceWriteChangelogSyncTask(writeDeviceChangelogSync, polarDevice));
  }
}
