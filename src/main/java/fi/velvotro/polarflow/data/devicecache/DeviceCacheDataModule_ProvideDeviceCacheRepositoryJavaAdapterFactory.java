package fi.velvotro.polarflow.data.devicecache;

import q5.Factory;
import q5.Preconditions;

/**
 * Exposes the repository through a Java-callable adapter so Java code can use it without calling
 * coroutines directly.
 */
public final class DeviceCacheDataModule_ProvideDeviceCacheRepositoryJavaAdapterFactory implements Factory {
  private final n8.Provider repositoryProvider;

  public DeviceCacheDataModule_ProvideDeviceCacheRepositoryJavaAdapterFactory(
      n8.Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static DeviceCacheDataModule_ProvideDeviceCacheRepositoryJavaAdapterFactory create(
      n8.Provider repositoryProvider) {
    return new DeviceCacheDataModule_ProvideDeviceCacheRepositoryJavaAdapterFactory(repositoryProvider);
  }

  @Override
  public DeviceCacheRepositoryCoroutineJavaAdapter get() {
    return provideDeviceCacheRepositoryJavaAdapter((DeviceCacheRepository) repositoryProvider.get());
  }

  public static DeviceCacheRepositoryCoroutineJavaAdapter provideDeviceCacheRepositoryJavaAdapter(
      DeviceCacheRepository repository) {
    // Rejects a null adapter from the module.
    return Preconditions.c(DeviceCacheDataModule.INSTANCE.provideDeviceCacheRepositoryJavaAdapter(repository));
  }
}
