package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.core.database.domains.compressed.DeviceCacheRoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import n8.a_2;

import q5.d_2;
import q5.e_2;

/**
 * Builds the device cache DAO from the database provider each time get() is called.
 */
public final class DatabaseModule_ProvideDeviceCacheDaoFactory implements e_2 {
  private final a_2 databaseProvider;

  public DatabaseModule_ProvideDeviceCacheDaoFactory(a_2 databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DeviceCacheRoomDao get() {
    // The provider value is cast, so it must hold a FlowDatabase.
    return provideDeviceCacheDao((FlowDatabase) databaseProvider.get());
  }

  public static DatabaseModule_ProvideDeviceCacheDaoFactory create(
      a_2 databaseProvider) {
    return new DatabaseModule_ProvideDeviceCacheDaoFactory(databaseProvider);
  }

  public static DeviceCacheRoomDao provideDeviceCacheDao(FlowDatabase database) {
    return (DeviceCacheRoomDao) d_2.c(DatabaseModule.INSTANCE.provideDeviceCacheDao(database));
  }
}
