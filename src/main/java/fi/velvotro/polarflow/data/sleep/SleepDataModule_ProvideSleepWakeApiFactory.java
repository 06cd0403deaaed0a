/*
 * Turns the Retrofit instance into a SleepWakeApi through SleepDataModule.provideSleepWakeApi. The
 * Retrofit dependency is read on each get(), and a null module result is rejected with a
 * NullPointerException.
 */
package fi.velvotro.polarflow.data.sleep;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fi.velvotro.polarflow.data.sleep.sleepwake.SleepWakeApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SleepDataModule_ProvideSleepWakeApiFactory implements Factory<SleepWakeApi> {
  private final SleepDataModule module;

  private final Provider<Retrofit> retrofitProvider;

  public SleepDataModule_ProvideSleepWakeApiFactory(SleepDataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SleepWakeApi get() {
    // Retrofit is fetched at call time, so creating the factory does not build Retrofit.
    return provideSleepWakeApi(module, retrofitProvider.get());
  }

  public static SleepDataModule_ProvideSleepWakeApiFactory create(SleepDataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new SleepDataModule_ProvideSleepWakeApiFactory(module, retrofitProvider);
  }

  public static SleepWakeApi provideSleepWakeApi(SleepDataModule module, Retrofit retrofit) {
    // checkNotNullFromProvides guarantees that the returned SleepWakeApi is non-null or throws.
    return Preconditions.checkNotNullFromProvides(module.provideSleepWakeApi(retrofit));
  }
}
