/*
 * Provides a DeviceCacheRoomDao, whose type comes from the domains.compressed package. Each get
 * asks databaseProvider for the FlowDatabase and passes it to
 * DatabaseModule.INSTANCE.provideDeviceCacheDao.
 */
package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.core.database.domains.compressed.DeviceCacheRoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DatabaseModule_ProvideDeviceCacheDaoFactory implements Factory {
  private final Provider databaseProvider;

  public DatabaseModule_ProvideDeviceCacheDaoFactory(Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DeviceCacheRoomDao get() {
    return provideDeviceCacheDao((FlowDatabase) databaseProvider.get());
  }

  public static DatabaseModule_ProvideDeviceCacheDaoFactory create(
      Provider databaseProvider) {
    return new DatabaseModule_ProvideDeviceCacheDaoFactory(databaseProvider);
  }

  public static DeviceCacheRoomDao provideDeviceCacheDao(FlowDatabase database) {
    // NullPointerException is thrown when the module returns null, so no null DAO leaves this
    // method.
    return (DeviceCacheRoomDao) Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideDeviceCacheDao(database));
  }
}
