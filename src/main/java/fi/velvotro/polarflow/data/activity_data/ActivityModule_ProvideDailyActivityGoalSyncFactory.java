/*
 * Dagger factory that builds a DailyActivityGoalSync from six dependencies: the goal API, the goal
 * DAO, the goal device accessor, the daily activity DAO, the device DAO and the current user
 * provider. The container either calls get() on an instance made by create(), or calls the static
 * provide method directly with objects it already has. Both paths end in ActivityModule's provide
 * method, and a null result from that method is rejected.
 */
package fi.velvotro.polarflow.data.activity_data;

import fi.velvotro.polarflow.data.activity_data.dailyactivitygoal.DailyActivityGoalApi;
import fi.velvotro.polarflow.data.activity.dailyactivitygoal.DailyActivityGoalDao;
import fi.velvotro.polarflow.data.activity_data.dailyactivitygoal.DailyActivityGoalDev;
import fi.velvotro.polarflow.data.activity_data.dailyactivitygoal.DailyActivityGoalSync;
import fi.velvotro.polarflow.data.device.DeviceDao;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideDailyActivityGoalSyncFactory implements Factory<DailyActivityGoalSync> {
  /**
   * One provider per dependency, kept so that each get() resolves its values at that moment rather
   * than at construction.
   */
  private final Provider<DailyActivityGoalApi> apiProvider;

  private final Provider<DailyActivityGoalDao> daoProvider;

  private final Provider<DailyActivityGoalDev> devProvider;

  private final Provider<DailyActivityDao> dailyActivityDaoProvider;

  private final Provider<fi.velvotro.polarflow.data.device.DeviceDao> deviceDaoProvider;

  private final Provider<CurrentUserProvider> userProvider;

  public ActivityModule_ProvideDailyActivityGoalSyncFactory(Provider<DailyActivityGoalApi> apiProvider,
      Provider<DailyActivityGoalDao> daoProvider, Provider<DailyActivityGoalDev> devProvider,
      Provider<DailyActivityDao> dailyActivityDaoProvider,
      Provider<fi.velvotro.polarflow.data.device.DeviceDao> deviceDaoProvider,
      Provider<CurrentUserProvider> userProvider) {
    this.apiProvider = apiProvider;
    this.daoProvider = daoProvider;
    this.devProvider = devProvider;
    this.dailyActivityDaoProvider = dailyActivityDaoProvider;
    this.deviceDaoProvider = deviceDaoProvider;
    this.userProvider = userProvider;
  }

  @Override
  public DailyActivityGoalSync get() {
    // Every call resolves all six providers again, so the providers decide whether a dependency is
    // shared or new.
    return provideDailyActivityGoalSync(apiProvider.get(), daoProvider.get(), devProvider.get(), dailyActivityDaoProvider.get(), deviceDaoProvider.get(), userProvider.get());
  }

  /**
   * Static entry point used instead of the constructor; it only wraps the providers and resolves
   * nothing until get() is called.
   */
  public static ActivityModule_ProvideDailyActivityGoalSyncFactory create(
      Provider<DailyActivityGoalApi> apiProvider, Provider<DailyActivityGoalDao> daoProvider,
      Provider<DailyActivityGoalDev> devProvider,
      Provider<DailyActivityDao> dailyActivityDaoProvider,
      Provider<fi.velvotro.polarflow.data.device.DeviceDao> deviceDaoProvider,
      Provider<CurrentUserProvider> userProvider) {
    return new ActivityModule_ProvideDailyActivityGoalSyncFactory(apiProvider, daoProvider, devProvider, dailyActivityDaoProvider, deviceDaoProvider, userProvider);
  }

  public static DailyActivityGoalSync provideDailyActivityGoalSync(DailyActivityGoalApi api,
      DailyActivityGoalDao dao, DailyActivityGoalDev dev, DailyActivityDao dailyActivityDao,
      DeviceDao deviceDao, CurrentUserProvider userProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null DailyActivityGoalSync.
    return Preconditions.checkNotNullFromProvides(ActivityModule.INSTANCE.provideDailyActivityGoalSync(api, dao, dev, dailyActivityDao, deviceDao, userProvider));
  }
}
