package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.core.database.domains.activitygoal.DailyActivityGoalRoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import n8.a_2;

import q5.d_2;
import q5.e_2;

/**
 * Builds the daily activity goal DAO from the database provider each time get() is called.
 */
public final class DatabaseModule_ProvideDailyActivityGoalDaoFactory implements e_2 {
  private final a_2 databaseProvider;

  public DatabaseModule_ProvideDailyActivityGoalDaoFactory(a_2 databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DailyActivityGoalRoomDao get() {
    // The provider value is cast, so it must hold a FlowDatabase.
    return provideDailyActivityGoalDao((FlowDatabase) databaseProvider.get());
  }

  public static DatabaseModule_ProvideDailyActivityGoalDaoFactory create(
      a_2 databaseProvider) {
    return new DatabaseModule_ProvideDailyActivityGoalDaoFactory(databaseProvider);
  }

  public static DailyActivityGoalRoomDao provideDailyActivityGoalDao(FlowDatabase database) {
    return (DailyActivityGoalRoomDao) d_2.c(DatabaseModule.INSTANCE.provideDailyActivityGoalDao(database));
  }
}
