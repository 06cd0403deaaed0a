package fi.velvotro.polarflow.data.devicecache;

import android.content.Context;

import fi.velvotro.polarflow.core.database.domains.compressed.DeviceCacheRoomDao;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import fi.velvotro.polarflow.encryption.EncryptedFileAccessor;

import q5.Factory;
import q5.Preconditions;

/**
 * Factory for the device cache DAO. All four dependencies are pulled from their providers on each
 * get(), and the casts must match the types those providers are bound to, or get() throws
 * ClassCastException.
 */
public final class DeviceCacheDataModule_ProvideDeviceCacheDaoFactory implements Factory {
  private final n8.Provider roomDaoProvider;

  private final n8.Provider userProvider;

  private final n8.Provider encryptedFileAccessorProvider;

  private final n8.Provider contextProvider;

  public DeviceCacheDataModule_ProvideDeviceCacheDaoFactory(n8.Provider roomDaoProvider,
      n8.Provider userProvider, n8.Provider encryptedFileAccessorProvider,
      n8.Provider contextProvider) {
    this.roomDaoProvider = roomDaoProvider;
    this.userProvider = userProvider;
    this.encryptedFileAccessorProvider = encryptedFileAccessorProvider;
    this.contextProvider = contextProvider;
  }

  public static DeviceCacheDataModule_ProvideDeviceCacheDaoFactory create(n8.Provider roomDaoProvider,
      n8.Provider userProvider, n8.Provider encryptedFileAccessorProvider,
      n8.Provider contextProvider) {
    return new DeviceCacheDataModule_ProvideDeviceCacheDaoFactory(roomDaoProvider, userProvider, encryptedFileAccessorProvider, contextProvider);
  }

  @Override
  public DeviceCacheDao get() {
    return provideDeviceCacheDao((DeviceCacheRoomDao) roomDaoProvider.get(), (CurrentUserProvider) userProvider.get(), (EncryptedFileAccessor) encryptedFileAccessorProvider.get(), (Context) contextProvider.get());
  }

  public static DeviceCacheDao provideDeviceCacheDao(DeviceCacheRoomDao roomDao,
      CurrentUserProvider userProvider, EncryptedFileAccessor encryptedFileAccessor,
      Context context) {
    // Preconditions.c turns a null DAO from the module into a failure at injection time.
    return Preconditions.c(DeviceCacheDataModule.INSTANCE.provideDeviceCacheDao(roomDao, userProvider, encryptedFileAccessor, context));
  }
}
