/*
 * A Dagger factory that turns the DeviceCacheDao from its provider into a DeviceCacheRepository
 * through DeviceCacheDataModule. It fetches both on each get() and keeps neither.
 */
package fi.velvotro.polarflow.data.devicecache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceCacheDataModule_ProvideDeviceCacheRepositoryFactory implements Factory {
  private final javax.inject.Provider daoProvider;

  public DeviceCacheDataModule_ProvideDeviceCacheRepositoryFactory(javax.inject.Provider daoProvider) {
    this.daoProvider = daoProvider;
  }

  public static DeviceCacheDataModule_ProvideDeviceCacheRepositoryFactory create(javax.inject.Provider daoProvider) {
    return new DeviceCacheDataModule_ProvideDeviceCacheRepositoryFactory(daoProvider);
  }

  @Override
  public DeviceCacheRepository get() {
    return provideDeviceCacheRepository((DeviceCacheDao) daoProvider.get());
  }

  /**
   * A null result from the module throws here instead of being injected.
   */
  public static DeviceCacheRepository provideDeviceCacheRepository(DeviceCacheDao dao) {
    return Preconditions.checkNotNullFromProvides(DeviceCacheDataModule.INSTANCE.provideDeviceCacheRepository(dao));
  }
}
