/*
 * Dagger factory for DailyActivityApi: get() pulls a Retrofit instance from its provider and hands
 * it to ActivityModule.INSTANCE.provideDailyActivityApi, then null-checks the result.
 */
package fi.velvotro.polarflow.data.activity_data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class ActivityModule_ProvideDailyActivityApiFactory implements Factory<DailyActivityApi> {
  private final javax.inject.Provider<Retrofit> retrofitProvider;

  public ActivityModule_ProvideDailyActivityApiFactory(javax.inject.Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DailyActivityApi get() {
    // The Retrofit provider is asked on every call, so each request for the API goes back through
    // the module with the current Retrofit.
    return provideDailyActivityApi(retrofitProvider.get());
  }

  public static ActivityModule_ProvideDailyActivityApiFactory create(
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new ActivityModule_ProvideDailyActivityApiFactory(retrofitProvider);
  }

  public static DailyActivityApi provideDailyActivityApi(Retrofit retrofit) {
    return Preconditions.checkNotNull(ActivityModule.INSTANCE.provideDailyActivityApi(retrofit));
  }
}
