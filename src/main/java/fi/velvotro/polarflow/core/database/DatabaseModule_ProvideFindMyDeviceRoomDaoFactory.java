/*
 * Supplies a FindMyDeviceSettingsRoomDao through the method provideFindMyDeviceRoomDao. The DAO
 * comes from the FlowDatabase that databaseProvider yields on each get.
 */
package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.core.database.domains.findmyphone.FindMyDeviceSettingsRoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DatabaseModule_ProvideFindMyDeviceRoomDaoFactory implements Factory {
  private final Provider databaseProvider;

  public DatabaseModule_ProvideFindMyDeviceRoomDaoFactory(
      Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public FindMyDeviceSettingsRoomDao get() {
    return provideFindMyDeviceRoomDao((FlowDatabase) databaseProvider.get());
  }

  public static DatabaseModule_ProvideFindMyDeviceRoomDaoFactory create(
      Provider databaseProvider) {
    return new DatabaseModule_ProvideFindMyDeviceRoomDaoFactory(databaseProvider);
  }

  public static FindMyDeviceSettingsRoomDao provideFindMyDeviceRoomDao(FlowDatabase database) {
    // Delegates to DatabaseModule.INSTANCE and throws NullPointerException when it returns null,
    // so a caller gets either a DAO or an exception.
    return (FindMyDeviceSettingsRoomDao) Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideFindMyDeviceRoomDao(database));
  }
}
