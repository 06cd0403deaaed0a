/*
 * A Dagger factory that builds the cardio load Retrofit API through CardioLoadModule and fetches
 * the Retrofit instance from its provider on each get.
 */
package fi.velvotro.polarflow.data.cardioload_data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CardioLoadModule_ProvideCardioLoadApiFactory implements Factory<CardioLoadApi> {
  private final Provider<Retrofit> retrofitProvider;

  public CardioLoadModule_ProvideCardioLoadApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CardioLoadApi get() {
    return provideCardioLoadApi(retrofitProvider.get());
  }

  public static CardioLoadModule_ProvideCardioLoadApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    // The static create and provide methods let callers wire this factory, or build the API from
    // an existing Retrofit instance, without an instance of the factory.
    return new CardioLoadModule_ProvideCardioLoadApiFactory(retrofitProvider);
  }

  public static CardioLoadApi provideCardioLoadApi(Retrofit retrofit) {
    // Throws NullPointerException if the module method returns null, so get never hands out a null
    // API.
    return Preconditions.checkNotNullFromProvides(CardioLoadModule.INSTANCE.provideCardioLoadApi(retrofit));
  }
}
