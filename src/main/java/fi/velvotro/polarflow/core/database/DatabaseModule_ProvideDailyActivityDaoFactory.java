/*
 * Turns a FlowDatabase provider into a source of DailyActivityRoomDao. get casts the provider's
 * raw result to FlowDatabase and hands it to provideDailyActivityDao.
 */
package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.core.database.domains.activity.DailyActivityRoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DatabaseModule_ProvideDailyActivityDaoFactory implements Factory {
  private final Provider databaseProvider;

  public DatabaseModule_ProvideDailyActivityDaoFactory(Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DailyActivityRoomDao get() {
    return provideDailyActivityDao((FlowDatabase) databaseProvider.get());
  }

  public static DatabaseModule_ProvideDailyActivityDaoFactory create(
      Provider databaseProvider) {
    return new DatabaseModule_ProvideDailyActivityDaoFactory(databaseProvider);
  }

  /**
   * Can be used without a factory instance when a FlowDatabase is already at hand. It forwards to
   * DatabaseModule.INSTANCE.provideDailyActivityDao and throws NullPointerException on a null
   * result.
   */
  public static DailyActivityRoomDao provideDailyActivityDao(FlowDatabase database) {
    return (DailyActivityRoomDao) Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideDailyActivityDao(database));
  }
}
