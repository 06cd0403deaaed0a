/*
 * Supplies a ConsentsPreferencesProvider that ConsentsModule builds from an Android Context and
 * the UserRepository. get resolves both providers on each call and routes them through the static
 * method, which rejects a null module result with a NullPointerException.
 */
package fi.velvotro.polarflow.data.consents;

import android.content.Context;

import fi.velvotro.polarflow.data.consents.preferences.ConsentsPreferencesProvider;
import fi.velvotro.polarflow.data.user.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConsentsModule_ProvideConsentsPreferencesProviderFactory implements Factory<ConsentsPreferencesProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public ConsentsModule_ProvideConsentsPreferencesProviderFactory(
      Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ConsentsPreferencesProvider get() {
    // Both dependencies are fetched anew on each call and passed in the order Context then
    // UserRepository, matching the module method.
    return provideConsentsPreferencesProvider(contextProvider.get(), userRepositoryProvider.get());
  }

  public static ConsentsModule_ProvideConsentsPreferencesProviderFactory create(
      Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new ConsentsModule_ProvideConsentsPreferencesProviderFactory(contextProvider, userRepositoryProvider);
  }

  public static ConsentsPreferencesProvider provideConsentsPreferencesProvider(Context context,
      UserRepository userRepository) {
    return Preconditions.checkNotNull(ConsentsModule.INSTANCE.provideConsentsPreferencesProvider(context, userRepository));
  }
}
