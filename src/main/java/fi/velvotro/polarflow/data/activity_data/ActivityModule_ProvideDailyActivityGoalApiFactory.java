/*
 * Dagger factory for DailyActivityGoalApi: get() draws a Retrofit from its provider and hands it
 * to ActivityModule.INSTANCE.provideDailyActivityGoalApi. The static methods let Dagger components
 * build the factory or call the module directly.
 */
package fi.velvotro.polarflow.data.activity_data;

import fi.velvotro.polarflow.data.activity_data.dailyactivitygoal.DailyActivityGoalApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class ActivityModule_ProvideDailyActivityGoalApiFactory implements Factory<DailyActivityGoalApi> {
  private final javax.inject.Provider<Retrofit> retrofitProvider;

  public ActivityModule_ProvideDailyActivityGoalApiFactory(
      javax.inject.Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DailyActivityGoalApi get() {
    // Asks the Retrofit provider on every call, so the module receives whichever Retrofit that
    // binding supplies at that moment.
    return provideDailyActivityGoalApi(retrofitProvider.get());
  }

  public static ActivityModule_ProvideDailyActivityGoalApiFactory create(
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new ActivityModule_ProvideDailyActivityGoalApiFactory(retrofitProvider);
  }

  public static DailyActivityGoalApi provideDailyActivityGoalApi(Retrofit retrofit) {
    return Preconditions.checkNotNull(ActivityModule.INSTANCE.provideDailyActivityGoalApi(retrofit));
  }
}
