/*
 * Supplies the ConsentApi used by ConsentRepository by handing the injected Retrofit instance to
 * ConsentsModule.provideConsentApi. Each get call repeats that call, and a null result raises a
 * NullPointerException through Preconditions.checkNotNull rather than reaching the repository.
 */
package fi.velvotro.polarflow.data.consents;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ConsentsModule_ProvideConsentApiFactory implements Factory<ConsentApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ConsentsModule_ProvideConsentApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ConsentApi get() {
    return provideConsentApi(retrofitProvider.get());
  }

  public static ConsentsModule_ProvideConsentApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ConsentsModule_ProvideConsentApiFactory(retrofitProvider);
  }

  public static ConsentApi provideConsentApi(Retrofit retrofit) {
    return Preconditions.checkNotNull(ConsentsModule.INSTANCE.provideConsentApi(retrofit));
  }
}
