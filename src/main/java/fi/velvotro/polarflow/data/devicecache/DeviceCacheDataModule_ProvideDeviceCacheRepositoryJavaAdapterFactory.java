/*
 * A Dagger factory that wraps a DeviceCacheRepository in a
 * DeviceCacheRepositoryCoroutineJavaAdapter through DeviceCacheDataModule. It takes its input type
 * from the repository factory's output, and each get() fetches the repository and builds the
 * adapter again.
 */
package fi.velvotro.polarflow.data.devicecache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceCacheDataModule_ProvideDeviceCacheRepositoryJavaAdapterFactory implements Factory {
  private final javax.inject.Provider repositoryProvider;

  public DeviceCacheDataModule_ProvideDeviceCacheRepositoryJavaAdapterFactory(
      javax.inject.Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static DeviceCacheDataModule_ProvideDeviceCacheRepositoryJavaAdapterFactory create(
      javax.inject.Provider repositoryProvider) {
    return new DeviceCacheDataModule_ProvideDeviceCacheRepositoryJavaAdapterFactory(repositoryProvider);
  }

  @Override
  public DeviceCacheRepositoryCoroutineJavaAdapter get() {
    return provideDeviceCacheRepositoryJavaAdapter((DeviceCacheRepository) repositoryProvider.get());
  }

  public static DeviceCacheRepositoryCoroutineJavaAdapter provideDeviceCacheRepositoryJavaAdapter(
      DeviceCacheRepository repository) {
    // A null adapter from the module throws here instead of reaching the injection site.
    return Preconditions.checkNotNullFromProvides(DeviceCacheDataModule.INSTANCE.provideDeviceCacheRepositoryJavaAdapter(repository));
  }
}
