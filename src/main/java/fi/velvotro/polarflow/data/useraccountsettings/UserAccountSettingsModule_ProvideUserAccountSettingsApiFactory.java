/*
 * Dagger factory that turns an injected Retrofit into a UserAccountSettingsApi by delegating to
 * the module's provideUserAccountSettingsApi.
 */
package fi.velvotro.polarflow.data.useraccountsettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserAccountSettingsModule_ProvideUserAccountSettingsApiFactory implements Factory<UserAccountSettingsApi> {
  private final Provider<Retrofit> retrofitProvider;

  public UserAccountSettingsModule_ProvideUserAccountSettingsApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserAccountSettingsApi get() {
    // Retrofit is fetched from its provider each time get() runs.
    return provideUserAccountSettingsApi(retrofitProvider.get());
  }

  public static UserAccountSettingsModule_ProvideUserAccountSettingsApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    // Only stores the provider. No Retrofit is requested until get().
    return new UserAccountSettingsModule_ProvideUserAccountSettingsApiFactory(retrofitProvider);
  }

  public static UserAccountSettingsApi provideUserAccountSettingsApi(Retrofit retrofit) {
    // A null from the module method raises an exception through checkNotNullFromProvides, so get()
    // never returns null.
    return Preconditions.checkNotNullFromProvides(UserAccountSettingsModule.INSTANCE.provideUserAccountSettingsApi(retrofit));
  }
}
