/*
 * Dagger factory for DailyActivityGoalRepository, which the module assembles from the goal API,
 * the goal DAO and the current user provider. get() resolves the three providers in that order and
 * passes them to ActivityModule.INSTANCE.provideDailyActivityGoalRepository. The API and DAO come
 * from the goal API and goal DAO factories in this package, and this repository in turn feeds the
 * coroutine adapter factory.
 */
package fi.velvotro.polarflow.data.activity_data;

import fi.velvotro.polarflow.data.activity_data.dailyactivitygoal.DailyActivityGoalApi;
import fi.velvotro.polarflow.data.activity.dailyactivitygoal.DailyActivityGoalDao;
import fi.velvotro.polarflow.data.activity_data.dailyactivitygoal.DailyActivityGoalRepository;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideDailyActivityGoalRepositoryFactory implements Factory<DailyActivityGoalRepository> {
  /**
   * Supplies the goal API, resolved first and passed as the module's first argument.
   */
  private final javax.inject.Provider<DailyActivityGoalApi> apiProvider;

  /**
   * Supplies the goal DAO from the data.activity package, passed second.
   */
  private final javax.inject.Provider<DailyActivityGoalDao> daoProvider;

  private final javax.inject.Provider<CurrentUserProvider> userProvider;

  public ActivityModule_ProvideDailyActivityGoalRepositoryFactory(
      javax.inject.Provider<DailyActivityGoalApi> apiProvider,
      javax.inject.Provider<DailyActivityGoalDao> daoProvider, javax.inject.Provider<CurrentUserProvider> userProvider) {
    this.apiProvider = apiProvider;
    this.daoProvider = daoProvider;
    this.userProvider = userProvider;
  }

  @Override
  public DailyActivityGoalRepository get() {
    // All three providers are resolved on every call, in the order API, DAO, user provider, before
    // the module runs.
    return provideDailyActivityGoalRepository(apiProvider.get(), daoProvider.get(), userProvider.get());
  }

  public static ActivityModule_ProvideDailyActivityGoalRepositoryFactory create(
      javax.inject.Provider<DailyActivityGoalApi> apiProvider,
      javax.inject.Provider<DailyActivityGoalDao> daoProvider, javax.inject.Provider<CurrentUserProvider> userProvider) {
    return new ActivityModule_ProvideDailyActivityGoalRepositoryFactory(apiProvider, daoProvider, userProvider);
  }

  public static DailyActivityGoalRepository provideDailyActivityGoalRepository(
      DailyActivityGoalApi api, DailyActivityGoalDao dao, CurrentUserProvider userProvider) {
    // checkNotNull throws NullPointerException if the module returns null rather than passing null
    // onward.
    return Preconditions.checkNotNull(ActivityModule.INSTANCE.provideDailyActivityGoalRepository(api, dao, userProvider));
  }
}
