/*
 * Dagger factory that builds UserAccountSettingsRepository through the module's provider method
 * rather than through the constructor. It keeps four providers: API, preferences, Gson and current
 * user. Each get() resolves all four in that order and passes them to
 * UserAccountSettingsModule.INSTANCE.
 */
package fi.velvotro.polarflow.data.useraccountsettings;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import fi.velvotro.polarflow.data.useraccountsettings.sharedpreferences.UserAccountSettingsPreferencesProvider;

import javax.inject.Provider;

public final class UserAccountSettingsModule_ProvideAccountSettingsRepositoryFactory implements Factory<UserAccountSettingsRepository> {
  private final Provider<UserAccountSettingsApi> apiProvider;

  private final Provider<UserAccountSettingsPreferencesProvider> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<CurrentUserProvider> userProvider;

  public UserAccountSettingsModule_ProvideAccountSettingsRepositoryFactory(
      Provider<UserAccountSettingsApi> apiProvider,
      Provider<UserAccountSettingsPreferencesProvider> preferencesProvider,
      Provider<Gson> gsonProvider, Provider<CurrentUserProvider> userProvider) {
    this.apiProvider = apiProvider;
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
    this.userProvider = userProvider;
  }

  @Override
  public UserAccountSettingsRepository get() {
    // The argument order must match the parameter list of provideAccountSettingsRepository. All
    // four providers are resolved again on every call.
    return provideAccountSettingsRepository(apiProvider.get(), preferencesProvider.get(), gsonProvider.get(), userProvider.get());
  }

  /**
   * Wraps the providers without calling any of them. Resolution waits until get().
   */
  public static UserAccountSettingsModule_ProvideAccountSettingsRepositoryFactory create(
      Provider<UserAccountSettingsApi> apiProvider,
      Provider<UserAccountSettingsPreferencesProvider> preferencesProvider,
      Provider<Gson> gsonProvider, Provider<CurrentUserProvider> userProvider) {
    return new UserAccountSettingsModule_ProvideAccountSettingsRepositoryFactory(apiProvider, preferencesProvider, gsonProvider, userProvider);
  }

  public static UserAccountSettingsRepository provideAccountSettingsRepository(
      UserAccountSettingsApi api, UserAccountSettingsPreferencesProvider preferences, Gson gson,
      CurrentUserProvider userProvider) {
    // A null from the module method makes checkNotNullFromProvides throw instead of handing null
    // to the graph.
    return Preconditions.checkNotNullFromProvides(UserAccountSettingsModule.INSTANCE.provideAccountSettingsRepository(api, preferences, gson, userProvider));
  }
}
