/*
 * Dagger factory that supplies a DailyActivityRepository by resolving a DailyActivityDao and
 * passing it to ActivityModule's provide method, resolving the DAO again on each get().
 */
package fi.velvotro.polarflow.data.activity_data;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideDailyActivityRepositoryFactory implements Factory<DailyActivityRepository> {
  /**
   * Sole dependency, read only inside get().
   */
  private final Provider<DailyActivityDao> daoProvider;

  public ActivityModule_ProvideDailyActivityRepositoryFactory(Provider<DailyActivityDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public DailyActivityRepository get() {
    return provideDailyActivityRepository(daoProvider.get());
  }

  public static ActivityModule_ProvideDailyActivityRepositoryFactory create(
      Provider<DailyActivityDao> daoProvider) {
    return new ActivityModule_ProvideDailyActivityRepositoryFactory(daoProvider);
  }

  public static DailyActivityRepository provideDailyActivityRepository(DailyActivityDao dao) {
    // A null repository from the module fails here with a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(ActivityModule.INSTANCE.provideDailyActivityRepository(dao));
  }
}
