/*
 * Gives out DeviceRoomDao instances drawn from a FlowDatabase. The held provider supplies the
 * database, and DatabaseModule.INSTANCE.provideDeviceRoomDao supplies the DAO.
 */
package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.core.database.domains.device.DeviceRoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DatabaseModule_ProvideDeviceRoomDaoFactory implements Factory {
  private final Provider databaseProvider;

  public DatabaseModule_ProvideDeviceRoomDaoFactory(Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  /**
   * Each call re-reads databaseProvider and re-runs the module method, because this factory caches
   * no DAO.
   */
  @Override
  public DeviceRoomDao get() {
    return provideDeviceRoomDao((FlowDatabase) databaseProvider.get());
  }

  public static DatabaseModule_ProvideDeviceRoomDaoFactory create(
      Provider databaseProvider) {
    return new DatabaseModule_ProvideDeviceRoomDaoFactory(databaseProvider);
  }

  public static DeviceRoomDao provideDeviceRoomDao(FlowDatabase database) {
    return (DeviceRoomDao) Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideDeviceRoomDao(database));
  }
}
