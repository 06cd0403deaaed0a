package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.core.database.domains.atp.AtpRoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import n8.a_2;

import q5.d_2;
import q5.e_2;

/**
 * Builds the ATP DAO from the database provider each time get() is called.
 */
public final class DatabaseModule_ProvideAtpRoomDaoFactory implements e_2 {
  private final a_2 databaseProvider;

  public DatabaseModule_ProvideAtpRoomDaoFactory(a_2 databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AtpRoomDao get() {
    // The provider value is cast, so it must hold a FlowDatabase.
    return provideAtpRoomDao((FlowDatabase) databaseProvider.get());
  }

  public static DatabaseModule_ProvideAtpRoomDaoFactory create(
      a_2 databaseProvider) {
    return new DatabaseModule_ProvideAtpRoomDaoFactory(databaseProvider);
  }

  public static AtpRoomDao provideAtpRoomDao(FlowDatabase database) {
    return (AtpRoomDao) d_2.c(DatabaseModule.INSTANCE.provideAtpRoomDao(database));
  }
}
