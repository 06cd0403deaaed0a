/*
 * Turns the Retrofit instance into a SleepScoreApi through SleepDataModule.provideSleepScoreApi.
 * Retrofit is read from its provider on each get(), and a null module result is rejected with a
 * NullPointerException.
 */
package fi.velvotro.polarflow.data.sleep;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fi.velvotro.polarflow.data.sleep.sleepscore.SleepScoreApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SleepDataModule_ProvideSleepScoreApiFactory implements Factory<SleepScoreApi> {
  private final SleepDataModule module;

  private final Provider<Retrofit> retrofitProvider;

  public SleepDataModule_ProvideSleepScoreApiFactory(SleepDataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SleepScoreApi get() {
    // Retrofit is fetched here, not in the constructor, so creating the factory does not force
    // Retrofit to be built.
    return provideSleepScoreApi(module, retrofitProvider.get());
  }

  public static SleepDataModule_ProvideSleepScoreApiFactory create(SleepDataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new SleepDataModule_ProvideSleepScoreApiFactory(module, retrofitProvider);
  }

  public static SleepScoreApi provideSleepScoreApi(SleepDataModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.provideSleepScoreApi(retrofit));
  }
}
