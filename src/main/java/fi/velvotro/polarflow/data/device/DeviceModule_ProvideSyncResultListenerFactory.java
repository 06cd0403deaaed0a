package fi.velvotro.polarflow.data.device;

import fi.velvotro.polarflow.data.changelogsync.SyncResultListener;

import n8.a_2;

import q5.d_2;
import q5.e_2;

/**
 * Exposes the DeviceRepository through the SyncResultListener type.
 */
public final class DeviceModule_ProvideSyncResultListenerFactory implements e_2 {
  private final a_2 repositoryProvider;

  public DeviceModule_ProvideSyncResultListenerFactory(
      a_2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SyncResultListener get() {
    return provideSyncResultListener((DeviceRepository) repositoryProvider.get());
  }

  public static DeviceModule_ProvideSyncResultListenerFactory create(
      a_2 repositoryProvider) {
    return new DeviceModule_ProvideSyncResultListenerFactory(repositoryProvider);
  }

  public static SyncResultListener provideSyncResultListener(DeviceRepository repository) {
    // The repository passed in is whatever the repository provider yields; this factory adds no
    // caching.
    return (SyncResultListener) d_2.c(DeviceModule.INSTANCE.provideSyncResultListener(repository));
  }
}
