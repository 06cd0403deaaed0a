package fi.velvotro.polarflow.data.devicecache;

import q5.Factory;
import q5.Preconditions;

/**
 * Creates the repository on each get() from the DAO the provider returns; any scoping is up to the
 * providers.
 */
public final class DeviceCacheDataModule_ProvideDeviceCacheRepositoryFactory implements Factory {
  private final n8.Provider daoProvider;

  public DeviceCacheDataModule_ProvideDeviceCacheRepositoryFactory(n8.Provider daoProvider) {
    this.daoProvider = daoProvider;
  }

  public static DeviceCacheDataModule_ProvideDeviceCacheRepositoryFactory create(n8.Provider daoProvider) {
    return new DeviceCacheDataModule_ProvideDeviceCacheRepositoryFactory(daoProvider);
  }

  @Override
  public DeviceCacheRepository get() {
    return provideDeviceCacheRepository((DeviceCacheDao) daoProvider.get());
  }

  public static DeviceCacheRepository provideDeviceCacheRepository(DeviceCacheDao dao) {
    // Rejects a null repository from the module.
    return Preconditions.c(DeviceCacheDataModule.INSTANCE.provideDeviceCacheRepository(dao));
  }
}
