/*
 * Dagger factory for DailyActivityGoalRepositoryCoroutineJavaAdapter, which the module builds
 * around a DailyActivityGoalRepository. get() resolves the repository from its provider and passes
 * it to ActivityModule.INSTANCE, so the adapter depends on the repository factory in this package.
 * The result is null-checked before it is returned.
 */
package fi.velvotro.polarflow.data.activity_data;

import fi.velvotro.polarflow.data.activity_data.dailyactivitygoal.DailyActivityGoalRepository;
import fi.velvotro.polarflow.data.activity_data.dailyactivitygoal.DailyActivityGoalRepositoryCoroutineJavaAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideDailyActivityGoalRepositoryCoroutineJavaAdapterFactory implements Factory<DailyActivityGoalRepositoryCoroutineJavaAdapter> {
  /**
   * Supplies the goal repository that the adapter is built around.
   */
  private final javax.inject.Provider<DailyActivityGoalRepository> repositoryProvider;

  public ActivityModule_ProvideDailyActivityGoalRepositoryCoroutineJavaAdapterFactory(
      javax.inject.Provider<DailyActivityGoalRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DailyActivityGoalRepositoryCoroutineJavaAdapter get() {
    return provideDailyActivityGoalRepositoryCoroutineJavaAdapter(repositoryProvider.get());
  }

  public static ActivityModule_ProvideDailyActivityGoalRepositoryCoroutineJavaAdapterFactory create(
      javax.inject.Provider<DailyActivityGoalRepository> repositoryProvider) {
    return new ActivityModule_ProvideDailyActivityGoalRepositoryCoroutineJavaAdapterFactory(repositoryProvider);
  }

  public static DailyActivityGoalRepositoryCoroutineJavaAdapter provideDailyActivityGoalRepositoryCoroutineJavaAdapter(
      DailyActivityGoalRepository repository) {
    // checkNotNull throws NullPointerException if the module returns null, so no caller receives a
    // null adapter.
    return Preconditions.checkNotNull(ActivityModule.INSTANCE.provideDailyActivityGoalRepositoryCoroutineJavaAdapter(repository));
  }
}
