package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.core.database.domains.devicebattery.DeviceBatteryNotificationRoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import n8.a_2;

import q5.d_2;
import q5.e_2;

/**
 * Builds the device battery notification DAO from the database provider each time get() is called.
 */
public final class DatabaseModule_ProvideDeviceBatteryNotificationRoomDaoFactory implements e_2 {
  private final a_2 databaseProvider;

  public DatabaseModule_ProvideDeviceBatteryNotificationRoomDaoFactory(
      a_2 databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DeviceBatteryNotificationRoomDao get() {
    // The provider value is cast, so it must hold a FlowDatabase.
    return provideDeviceBatteryNotificationRoomDao((FlowDatabase) databaseProvider.get());
  }

  public static DatabaseModule_ProvideDeviceBatteryNotificationRoomDaoFactory create(
      a_2 databaseProvider) {
    return new DatabaseModule_ProvideDeviceBatteryNotificationRoomDaoFactory(databaseProvider);
  }

  public static DeviceBatteryNotificationRoomDao provideDeviceBatteryNotificationRoomDao(
      FlowDatabase database) {
    return (DeviceBatteryNotificationRoomDao) d_2.c(DatabaseModule.INSTANCE.provideDeviceBatteryNotificationRoomDao(database));
  }
}
