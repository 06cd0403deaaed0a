package fi.velvotro.polarflow.data.sleep;

import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramApi;

import n8.a_2;

import q5.d_2;
import q5.e_2;

import retrofit2.Retrofit;

/**
 * Builds the Hypnogram API from a Retrofit instance resolved at each get() call.
 */
public final class SleepDataModule_ProvideHypnogramApiFactory implements e_2<HypnogramApi> {
  private final SleepDataModule module;

  private final a_2<Retrofit> retrofitProvider;

  public SleepDataModule_ProvideHypnogramApiFactory(SleepDataModule module,
      a_2<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HypnogramApi get() {
    return provideHypnogramApi(module, retrofitProvider.get());
  }

  public static SleepDataModule_ProvideHypnogramApiFactory create(SleepDataModule module,
      a_2<Retrofit> retrofitProvider) {
    return new SleepDataModule_ProvideHypnogramApiFactory(module, retrofitProvider);
  }

  /**
   * The module's result is passed through d_2.c before it is returned.
   */
  public static HypnogramApi provideHypnogramApi(SleepDataModule instance, Retrofit retrofit) {
    return d_2.c(instance.provideHypnogramApi(retrofit));
  }
}
