/*
 * Supplies a DeviceBatteryNotificationRoomDao taken from the FlowDatabase that databaseProvider
 * returns. get does the cast and delegates to the static provideDeviceBatteryNotificationRoomDao,
 * which calls DatabaseModule.INSTANCE and checks the result for null.
 */
package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.core.database.domains.devicebattery.DeviceBatteryNotificationRoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DatabaseModule_ProvideDeviceBatteryNotificationRoomDaoFactory implements Factory {
  private final Provider databaseProvider;

  public DatabaseModule_ProvideDeviceBatteryNotificationRoomDaoFactory(
      Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DeviceBatteryNotificationRoomDao get() {
    return provideDeviceBatteryNotificationRoomDao((FlowDatabase) databaseProvider.get());
  }

  /**
   * Equivalent to the constructor: it stores the provider and resolves nothing until get runs.
   */
  public static DatabaseModule_ProvideDeviceBatteryNotificationRoomDaoFactory create(
      Provider databaseProvider) {
    return new DatabaseModule_ProvideDeviceBatteryNotificationRoomDaoFactory(databaseProvider);
  }

  public static DeviceBatteryNotificationRoomDao provideDeviceBatteryNotificationRoomDao(
      FlowDatabase database) {
    return (DeviceBatteryNotificationRoomDao) Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideDeviceBatteryNotificationRoomDao(database));
  }
}
