/*
 * Supplies AutomaticSamplesApi to Dagger. On each get() it takes the Retrofit instance from its
 * Provider and passes it to the module's provideAutomaticSamplesApi.
 */
package fi.velvotro.polarflow.data.automaticsamples;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AutomaticSamplesDataModule_ProvideAutomaticSamplesApiFactory implements Factory {
  private final Provider retrofitProvider;

  public AutomaticSamplesDataModule_ProvideAutomaticSamplesApiFactory(Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static AutomaticSamplesDataModule_ProvideAutomaticSamplesApiFactory create(
      Provider retrofitProvider) {
    return new AutomaticSamplesDataModule_ProvideAutomaticSamplesApiFactory(retrofitProvider);
  }

  /**
   * checkNotNull makes a null return from the module throw here instead of being injected into
   * dependents.
   */
  public static AutomaticSamplesApi provideAutomaticSamplesApi(Retrofit retrofit) {
    return Preconditions.checkNotNull(AutomaticSamplesDataModule.INSTANCE.provideAutomaticSamplesApi(retrofit));
  }

  @Override
  public AutomaticSamplesApi get() {
    return provideAutomaticSamplesApi((Retrofit) retrofitProvider.get());
  }
}
