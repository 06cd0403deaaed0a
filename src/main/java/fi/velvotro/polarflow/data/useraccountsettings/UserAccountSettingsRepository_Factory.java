/*
 * Dagger factory that creates UserAccountSettingsRepository by calling its constructor directly.
 * The module-based factory, by contrast, goes through UserAccountSettingsModule. This factory
 * keeps providers for the API, preferences, Gson and current user, and resolves all of them on
 * each get().
 */
package fi.velvotro.polarflow.data.useraccountsettings;

import com.google.gson.Gson;

import dagger.internal.Factory;

import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import fi.velvotro.polarflow.data.useraccountsettings.sharedpreferences.UserAccountSettingsPreferencesProvider;

import javax.inject.Provider;

public final class UserAccountSettingsRepository_Factory implements Factory<UserAccountSettingsRepository> {
  private final Provider<UserAccountSettingsApi> apiProvider;

  private final Provider<UserAccountSettingsPreferencesProvider> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<CurrentUserProvider> userProvider;

  public UserAccountSettingsRepository_Factory(Provider<UserAccountSettingsApi> apiProvider,
      Provider<UserAccountSettingsPreferencesProvider> preferencesProvider,
      Provider<Gson> gsonProvider, Provider<CurrentUserProvider> userProvider) {
    this.apiProvider = apiProvider;
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
    this.userProvider = userProvider;
  }

  @Override
  public UserAccountSettingsRepository get() {
    // Each call builds a new repository. The four dependencies are requested in the order of the
    // constructor's parameters.
    return newInstance(apiProvider.get(), preferencesProvider.get(), gsonProvider.get(), userProvider.get());
  }

  public static UserAccountSettingsRepository_Factory create(
      Provider<UserAccountSettingsApi> apiProvider,
      Provider<UserAccountSettingsPreferencesProvider> preferencesProvider,
      Provider<Gson> gsonProvider, Provider<CurrentUserProvider> userProvider) {
    // Wraps the providers without resolving any of them.
    return new UserAccountSettingsRepository_Factory(apiProvider, preferencesProvider, gsonProvider, userProvider);
  }

  /**
   * Has no null check because a constructor cannot return null. The arguments are passed through
   * unchanged, so it can also be called directly with ready-made dependencies.
   */
  public static UserAccountSettingsRepository newInstance(UserAccountSettingsApi api,
      UserAccountSettingsPreferencesProvider preferences, Gson gson,
      CurrentUserProvider userProvider) {
    return new UserAccountSettingsRepository(api, preferences, gson, userProvider);
  }
}
