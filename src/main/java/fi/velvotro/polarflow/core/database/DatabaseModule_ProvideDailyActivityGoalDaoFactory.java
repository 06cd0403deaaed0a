/*
 * Provides a DailyActivityGoalRoomDao for injection from the FlowDatabase that databaseProvider
 * returns. DatabaseModule.INSTANCE does the actual lookup, and a null check guards the result.
 */
package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.core.database.domains.activitygoal.DailyActivityGoalRoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DatabaseModule_ProvideDailyActivityGoalDaoFactory implements Factory {
  /**
   * Raw Provider, so its value must be a FlowDatabase or the cast in get throws
   * ClassCastException.
   */
  private final Provider databaseProvider;

  public DatabaseModule_ProvideDailyActivityGoalDaoFactory(Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DailyActivityGoalRoomDao get() {
    return provideDailyActivityGoalDao((FlowDatabase) databaseProvider.get());
  }

  public static DatabaseModule_ProvideDailyActivityGoalDaoFactory create(
      Provider databaseProvider) {
    return new DatabaseModule_ProvideDailyActivityGoalDaoFactory(databaseProvider);
  }

  public static DailyActivityGoalRoomDao provideDailyActivityGoalDao(FlowDatabase database) {
    return (DailyActivityGoalRoomDao) Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideDailyActivityGoalDao(database));
  }
}
