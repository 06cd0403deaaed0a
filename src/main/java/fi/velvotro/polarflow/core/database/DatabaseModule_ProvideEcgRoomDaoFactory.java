package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.core.database.domains.ecg.EcgRoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import n8.a_2;

import q5.d_2;
import q5.e_2;

/**
 * Builds the ECG DAO from the database provider each time get() is called.
 */
public final class DatabaseModule_ProvideEcgRoomDaoFactory implements e_2 {
  private final a_2 databaseProvider;

  public DatabaseModule_ProvideEcgRoomDaoFactory(a_2 databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public EcgRoomDao get() {
    // The provider value is cast, so it must hold a FlowDatabase.
    return provideEcgRoomDao((FlowDatabase) databaseProvider.get());
  }

  public static DatabaseModule_ProvideEcgRoomDaoFactory create(
      a_2 databaseProvider) {
    return new DatabaseModule_ProvideEcgRoomDaoFactory(databaseProvider);
  }

  public static EcgRoomDao provideEcgRoomDao(FlowDatabase database) {
    return (EcgRoomDao) d_2.c(DatabaseModule.INSTANCE.provideEcgRoomDao(database));
  }
}
