/*
 * Dagger factory that supplies UserAccountSettingsPreferencesProvider from an Android Context.
 * get() resolves the Context and passes it to the provider method on
 * UserAccountSettingsModule.INSTANCE.
 */
package fi.velvotro.polarflow.data.useraccountsettings;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fi.velvotro.polarflow.data.useraccountsettings.sharedpreferences.UserAccountSettingsPreferencesProvider;

import javax.inject.Provider;

public final class UserAccountSettingsModule_ProvideUserAccountSettingsPreferencesProviderFactory implements Factory<UserAccountSettingsPreferencesProvider> {
  private final Provider<Context> contextProvider;

  public UserAccountSettingsModule_ProvideUserAccountSettingsPreferencesProviderFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserAccountSettingsPreferencesProvider get() {
    // A Context is requested from the provider on every call, so each get() goes through the
    // module method again.
    return provideUserAccountSettingsPreferencesProvider(contextProvider.get());
  }

  public static UserAccountSettingsModule_ProvideUserAccountSettingsPreferencesProviderFactory create(
      Provider<Context> contextProvider) {
    // Only stores the context provider. No Context is requested until get().
    return new UserAccountSettingsModule_ProvideUserAccountSettingsPreferencesProviderFactory(contextProvider);
  }

  public static UserAccountSettingsPreferencesProvider provideUserAccountSettingsPreferencesProvider(
      Context context) {
    // checkNotNullFromProvides throws when the module returns null, so callers of get() never
    // receive null.
    return Preconditions.checkNotNullFromProvides(UserAccountSettingsModule.INSTANCE.provideUserAccountSettingsPreferencesProvider(context));
  }
}
