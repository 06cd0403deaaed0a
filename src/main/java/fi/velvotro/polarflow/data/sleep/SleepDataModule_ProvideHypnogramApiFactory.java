/*
 * Dagger factory that yields a HypnogramApi by resolving a Retrofit instance and passing it to the
 * held SleepDataModule's provideHypnogramApi, with a null result rejected.
 */
package fi.velvotro.polarflow.data.sleep;

import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramApi;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import retrofit2.Retrofit;

public final class SleepDataModule_ProvideHypnogramApiFactory implements Factory<HypnogramApi> {
  /**
   * Module instance supplied by the caller rather than looked up, so that instance's
   * provideHypnogramApi is the one called.
   */
  private final SleepDataModule module;

  private final Provider<Retrofit> retrofitProvider;

  public SleepDataModule_ProvideHypnogramApiFactory(SleepDataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HypnogramApi get() {
    // Retrofit is fetched from its provider on each get(), before the module call.
    return provideHypnogramApi(module, retrofitProvider.get());
  }

  public static SleepDataModule_ProvideHypnogramApiFactory create(SleepDataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new SleepDataModule_ProvideHypnogramApiFactory(module, retrofitProvider);
  }

  /**
   * The module's result is passed through checkNotNullFromProvides before it is returned.
   */
  public static HypnogramApi provideHypnogramApi(SleepDataModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideHypnogramApi(retrofit));
  }
}
