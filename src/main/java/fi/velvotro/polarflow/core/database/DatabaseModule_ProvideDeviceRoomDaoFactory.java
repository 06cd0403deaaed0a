package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.core.database.domains.device.DeviceRoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import n8.a_2;

import q5.d_2;
import q5.e_2;

/**
 * Builds the device DAO from the database provider each time get() is called.
 */
public final class DatabaseModule_ProvideDeviceRoomDaoFactory implements e_2 {
  private final a_2 databaseProvider;

  public DatabaseModule_ProvideDeviceRoomDaoFactory(a_2 databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DeviceRoomDao get() {
    // The provider value is cast, so it must hold a FlowDatabase.
    return provideDeviceRoomDao((FlowDatabase) databaseProvider.get());
  }

  public static DatabaseModule_ProvideDeviceRoomDaoFactory create(
      a_2 databaseProvider) {
    return new DatabaseModule_ProvideDeviceRoomDaoFactory(databaseProvider);
  }

  public static DeviceRoomDao provideDeviceRoomDao(FlowDatabase database) {
    return (DeviceRoomDao) d_2.c(DatabaseModule.INSTANCE.provideDeviceRoomDao(database));
  }
}
