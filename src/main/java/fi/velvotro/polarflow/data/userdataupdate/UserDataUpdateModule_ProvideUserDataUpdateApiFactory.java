/*
 * Dagger factory that builds UserDataUpdateApi from an injected Retrofit through the module's
 * provideUserDataUpdateApi. get() resolves Retrofit each time it runs.
 */
package fi.velvotro.polarflow.data.userdataupdate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserDataUpdateModule_ProvideUserDataUpdateApiFactory implements Factory<UserDataUpdateApi> {
  private final Provider<Retrofit> retrofitProvider;

  public UserDataUpdateModule_ProvideUserDataUpdateApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserDataUpdateApi get() {
    return provideUserDataUpdateApi(retrofitProvider.get());
  }

  public static UserDataUpdateModule_ProvideUserDataUpdateApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new UserDataUpdateModule_ProvideUserDataUpdateApiFactory(retrofitProvider);
  }

  public static UserDataUpdateApi provideUserDataUpdateApi(Retrofit retrofit) {
    // checkNotNullFromProvides turns a null module result into an exception at injection time.
    return Preconditions.checkNotNullFromProvides(UserDataUpdateModule.INSTANCE.provideUserDataUpdateApi(retrofit));
  }
}
