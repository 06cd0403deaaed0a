package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.core.database.domains.findmyphone.FindMyDeviceSettingsRoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import n8.a_2;

import q5.d_2;
import q5.e_2;

/**
 * Builds the find-my-device settings DAO from the database provider each time get() is called.
 */
public final class DatabaseModule_ProvideFindMyDeviceRoomDaoFactory implements e_2 {
  private final a_2 databaseProvider;

  public DatabaseModule_ProvideFindMyDeviceRoomDaoFactory(
      a_2 databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public FindMyDeviceSettingsRoomDao get() {
    // The provider value is cast, so it must hold a FlowDatabase.
    return provideFindMyDeviceRoomDao((FlowDatabase) databaseProvider.get());
  }

  public static DatabaseModule_ProvideFindMyDeviceRoomDaoFactory create(
      a_2 databaseProvider) {
    return new DatabaseModule_ProvideFindMyDeviceRoomDaoFactory(databaseProvider);
  }

  public static FindMyDeviceSettingsRoomDao provideFindMyDeviceRoomDao(FlowDatabase database) {
    return (FindMyDeviceSettingsRoomDao) d_2.c(DatabaseModule.INSTANCE.provideFindMyDeviceRoomDao(database));
  }
}
