/*
 * Dagger factory that yields the AccountApi by pulling a Retrofit instance from its provider and
 * handing it to AccountModule.INSTANCE.provideAccountApi. Callers either use get() through the
 * instance or call the static provideAccountApi directly.
 */
package fi.velvotro.polarflow.data.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class AccountModule_ProvideAccountApiFactory implements Factory<AccountApi> {
  private final javax.inject.Provider<Retrofit> retrofitProvider;

  public AccountModule_ProvideAccountApiFactory(javax.inject.Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AccountApi get() {
    return provideAccountApi(retrofitProvider.get());
  }

  public static AccountModule_ProvideAccountApiFactory create(
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new AccountModule_ProvideAccountApiFactory(retrofitProvider);
  }

  public static AccountApi provideAccountApi(Retrofit retrofit) {
    // checkNotNull throws NullPointerException if the module returns null, so this method never
    // hands out a null API.
    return Preconditions.checkNotNull(AccountModule.INSTANCE.provideAccountApi(retrofit));
  }
}
