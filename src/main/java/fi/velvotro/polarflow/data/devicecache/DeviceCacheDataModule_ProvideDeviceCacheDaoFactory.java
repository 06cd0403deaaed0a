/*
 * A Dagger factory that builds a DeviceCacheDao from four dependencies: a Room DAO, the
 * current-user provider, an encrypted file accessor and an Android Context. On each get() it takes
 * one value from each provider and passes all four to DeviceCacheDataModule. Because the providers
 * are raw types, each value is cast in get(), and a mismatched provider fails there with
 * ClassCastException. No instance is kept, so every get() asks the module for a new result.
 */
package fi.velvotro.polarflow.data.devicecache;

import android.content.Context;

import fi.velvotro.polarflow.core.database.domains.compressed.DeviceCacheRoomDao;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import fi.velvotro.polarflow.encryption.EncryptedFileAccessor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceCacheDataModule_ProvideDeviceCacheDaoFactory implements Factory {
  private final javax.inject.Provider roomDaoProvider;

  private final javax.inject.Provider userProvider;

  private final javax.inject.Provider encryptedFileAccessorProvider;

  private final javax.inject.Provider contextProvider;

  public DeviceCacheDataModule_ProvideDeviceCacheDaoFactory(javax.inject.Provider roomDaoProvider,
      javax.inject.Provider userProvider, javax.inject.Provider encryptedFileAccessorProvider,
      javax.inject.Provider contextProvider) {
    this.roomDaoProvider = roomDaoProvider;
    this.userProvider = userProvider;
    this.encryptedFileAccessorProvider = encryptedFileAccessorProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Argument order must match the constructor, which stores the providers by position.
   */
  public static DeviceCacheDataModule_ProvideDeviceCacheDaoFactory create(javax.inject.Provider roomDaoProvider,
      javax.inject.Provider userProvider, javax.inject.Provider encryptedFileAccessorProvider,
      javax.inject.Provider contextProvider) {
    return new DeviceCacheDataModule_ProvideDeviceCacheDaoFactory(roomDaoProvider, userProvider, encryptedFileAccessorProvider, contextProvider);
  }

  @Override
  public DeviceCacheDao get() {
    // Values are passed in the same order as provideDeviceCacheDao's parameters.
    return provideDeviceCacheDao((DeviceCacheRoomDao) roomDaoProvider.get(), (CurrentUserProvider) userProvider.get(), (EncryptedFileAccessor) encryptedFileAccessorProvider.get(), (Context) contextProvider.get());
  }

  public static DeviceCacheDao provideDeviceCacheDao(DeviceCacheRoomDao roomDao,
      CurrentUserProvider userProvider, EncryptedFileAccessor encryptedFileAccessor,
      Context context) {
    // checkNotNullFromProvides turns a null DAO from the module into a failure at injection time.
    return Preconditions.checkNotNullFromProvides(DeviceCacheDataModule.INSTANCE.provideDeviceCacheDao(roomDao, userProvider, encryptedFileAccessor, context));
  }
}
