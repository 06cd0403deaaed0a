package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.core.database.domains.awards.AwardRoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import n8.a_2;

import q5.d_2;
import q5.e_2;

/**
 * Builds the award DAO from the database provider each time get() is called.
 */
public final class DatabaseModule_ProvideAwardDaoFactory implements e_2 {
  private final a_2 databaseProvider;

  public DatabaseModule_ProvideAwardDaoFactory(a_2 databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AwardRoomDao get() {
    // The provider value is cast, so it must hold a FlowDatabase.
    return provideAwardDao((FlowDatabase) databaseProvider.get());
  }

  public static DatabaseModule_ProvideAwardDaoFactory create(
      a_2 databaseProvider) {
    return new DatabaseModule_ProvideAwardDaoFactory(databaseProvider);
  }

  public static AwardRoomDao provideAwardDao(FlowDatabase database) {
    return (AwardRoomDao) d_2.c(DatabaseModule.INSTANCE.provideAwardDao(database));
  }
}
