package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.data.cardioload.room.CardioLoadRoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import n8.a_2;

import q5.d_2;
import q5.e_2;

/**
 * Builds the cardio load DAO from the database provider each time get() is called.
 */
public final class DatabaseModule_ProvideCardioLoadDaoFactory implements e_2 {
  private final a_2 databaseProvider;

  public DatabaseModule_ProvideCardioLoadDaoFactory(a_2 databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CardioLoadRoomDao get() {
    // The provider value is cast, so it must hold a FlowDatabase.
    return provideCardioLoadDao((FlowDatabase) databaseProvider.get());
  }

  public static DatabaseModule_ProvideCardioLoadDaoFactory create(
      a_2 databaseProvider) {
    return new DatabaseModule_ProvideCardioLoadDaoFactory(databaseProvider);
  }

  public static CardioLoadRoomDao provideCardioLoadDao(FlowDatabase database) {
    return (CardioLoadRoomDao) d_2.c(DatabaseModule.INSTANCE.provideCardioLoadDao(database));
  }
}
