package fi.velvotro.polarflow.data.activity_data;

import fi.velvotro.polarflow.data.activity_data.dailyactivitygoal.DailyActivityGoalApi;

import di.Factory;
import di.Preconditions;

import retrofit2.Retrofit;

/**
 * Builds the activity goal Retrofit service.
 */
public final class ActivityModule_ProvideDailyActivityGoalApiFactory implements Factory<DailyActivityGoalApi> {
  private final inject.Provider<Retrofit> retrofitProvider;

  public ActivityModule_ProvideDailyActivityGoalApiFactory(
      inject.Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DailyActivityGoalApi get() {
    // Retrofit is resolved lazily, only on get().
    return provideDailyActivityGoalApi(retrofitProvider.get());
  }

  public static ActivityModule_ProvideDailyActivityGoalApiFactory create(
      inject.Provider<Retrofit> retrofitProvider) {
    return new ActivityModule_ProvideDailyActivityGoalApiFactory(retrofitProvider);
  }

  public static DailyActivityGoalApi provideDailyActivityGoalApi(Retrofit retrofit) {
    // A null service from the module fails fast here.
    return Preconditions.checkNotNull(ActivityModule.INSTANCE.provideDailyActivityGoalApi(retrofit));
  }
}
