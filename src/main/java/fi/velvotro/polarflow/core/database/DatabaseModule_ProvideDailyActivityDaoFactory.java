package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.core.database.domains.activity.DailyActivityRoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import n8.a_2;

import q5.d_2;
import q5.e_2;

/**
 * Builds the daily activity DAO from the database provider each time get() is called.
 */
public final class DatabaseModule_ProvideDailyActivityDaoFactory implements e_2 {
  private final a_2 databaseProvider;

  public DatabaseModule_ProvideDailyActivityDaoFactory(a_2 databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DailyActivityRoomDao get() {
    // The provider value is cast, so it must hold a FlowDatabase.
    return provideDailyActivityDao((FlowDatabase) databaseProvider.get());
  }

  public static DatabaseModule_ProvideDailyActivityDaoFactory create(
      a_2 databaseProvider) {
    return new DatabaseModule_ProvideDailyActivityDaoFactory(databaseProvider);
  }

  public static DailyActivityRoomDao provideDailyActivityDao(FlowDatabase database) {
    return (DailyActivityRoomDao) d_2.c(DatabaseModule.INSTANCE.provideDailyActivityDao(database));
  }
}
