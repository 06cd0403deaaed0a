/*
 * Dagger factory for DailyActivityGoalDao that combines a Room goal DAO with the current user
 * provider. get() resolves both providers, room DAO first, and passes them to
 * ActivityModule.INSTANCE.provideDailyActivityGoalDao. The DailyActivityGoalDao type is imported
 * from the data.activity package, not from this package's dailyactivitygoal subpackage.
 */
package fi.velvotro.polarflow.data.activity_data;

import fi.velvotro.polarflow.core.database.domains.activitygoal.DailyActivityGoalRoomDao;
import fi.velvotro.polarflow.data.activity.dailyactivitygoal.DailyActivityGoalDao;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideDailyActivityGoalDaoFactory implements Factory<DailyActivityGoalDao> {
  /**
   * Supplies the Room goal DAO, which differs from the DailyActivityGoalDao this factory returns.
   */
  private final javax.inject.Provider<DailyActivityGoalRoomDao> roomDaoProvider;

  private final javax.inject.Provider<CurrentUserProvider> userProvider;

  public ActivityModule_ProvideDailyActivityGoalDaoFactory(
      javax.inject.Provider<DailyActivityGoalRoomDao> roomDaoProvider,
      javax.inject.Provider<CurrentUserProvider> userProvider) {
    this.roomDaoProvider = roomDaoProvider;
    this.userProvider = userProvider;
  }

  @Override
  public DailyActivityGoalDao get() {
    // Both providers are resolved on every call, room DAO before user provider, before the module
    // runs.
    return provideDailyActivityGoalDao(roomDaoProvider.get(), userProvider.get());
  }

  public static ActivityModule_ProvideDailyActivityGoalDaoFactory create(
      javax.inject.Provider<DailyActivityGoalRoomDao> roomDaoProvider,
      javax.inject.Provider<CurrentUserProvider> userProvider) {
    return new ActivityModule_ProvideDailyActivityGoalDaoFactory(roomDaoProvider, userProvider);
  }

  public static DailyActivityGoalDao provideDailyActivityGoalDao(
      DailyActivityGoalRoomDao roomDao, CurrentUserProvider userProvider) {
    return Preconditions.checkNotNull(ActivityModule.INSTANCE.provideDailyActivityGoalDao(roomDao, userProvider));
  }
}
