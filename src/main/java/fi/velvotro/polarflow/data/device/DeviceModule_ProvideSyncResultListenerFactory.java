/*
 * Supplies a SyncResultListener for Dagger from one DeviceRepository provider, leaving
 * construction to the DeviceModule INSTANCE.
 */
package fi.velvotro.polarflow.data.device;

import fi.velvotro.polarflow.data.changelogsync.SyncResultListener;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DeviceModule_ProvideSyncResultListenerFactory implements Factory {
  private final Provider repositoryProvider;

  public DeviceModule_ProvideSyncResultListenerFactory(
      Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SyncResultListener get() {
    // The repository is fetched and cast on every call. The static method null-checks the module's
    // result and can also be called directly with a repository.
    return provideSyncResultListener((DeviceRepository) repositoryProvider.get());
  }

  public static DeviceModule_ProvideSyncResultListenerFactory create(
      Provider repositoryProvider) {
    return new DeviceModule_ProvideSyncResultListenerFactory(repositoryProvider);
  }

  public static SyncResultListener provideSyncResultListener(DeviceRepository repository) {
    return (SyncResultListener) Preconditions.checkNotNullFromProvides(DeviceModule.INSTANCE.provideSyncResultListener(repository));
  }
}
