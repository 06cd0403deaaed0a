/*
 * Dagger factory that builds the coroutine Java adapter for the account settings repository. get()
 * takes a repository from the injected provider and passes it to the module's provider method.
 */
package fi.velvotro.polarflow.data.useraccountsettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserAccountSettingsModule_ProvideAccountSettingsRepositoryCoroutineJavaAdapterFactory implements Factory<UserAccountSettingsRepository.UserAccountSettingsRepositoryCoroutineJavaAdapter> {
  private final Provider<UserAccountSettingsRepository> repositoryProvider;

  public UserAccountSettingsModule_ProvideAccountSettingsRepositoryCoroutineJavaAdapterFactory(
      Provider<UserAccountSettingsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserAccountSettingsRepository.UserAccountSettingsRepositoryCoroutineJavaAdapter get() {
    // A repository is requested on every call to get(). Any scoping or caching depends on the
    // provider passed in.
    return provideAccountSettingsRepositoryCoroutineJavaAdapter(repositoryProvider.get());
  }

  public static UserAccountSettingsModule_ProvideAccountSettingsRepositoryCoroutineJavaAdapterFactory create(
      Provider<UserAccountSettingsRepository> repositoryProvider) {
    return new UserAccountSettingsModule_ProvideAccountSettingsRepositoryCoroutineJavaAdapterFactory(repositoryProvider);
  }

  public static UserAccountSettingsRepository.UserAccountSettingsRepositoryCoroutineJavaAdapter provideAccountSettingsRepositoryCoroutineJavaAdapter(
      UserAccountSettingsRepository repository) {
    // checkNotNullFromProvides throws if the module method returns null, so a null result fails at
    // injection time instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(UserAccountSettingsModule.INSTANCE.provideAccountSettingsRepositoryCoroutineJavaAdapter(repository));
  }
}
