/*
 * Dagger factory for UserPreferencesObserver, which UserPreferencesModule builds from the
 * current-user provider and the preferences repository.
 */
package fi.velvotro.polarflow.data.userpreferences_data;

import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The fields list the repository first, but the constructor, create and the module call all take
 * the user provider first.
 */
public final class UserPreferencesModule_ProvideUserPreferencesObserverFactory implements Factory {
    private final Provider repositoryProvider;
    private final Provider userProvider;

    @Override
    public UserPreferencesObserver get() {
        // Resolves both dependencies together at this point and not earlier.
        return provideUserPreferencesObserver((CurrentUserProvider) this.userProvider.get(), (UserPreferencesRepository) this.repositoryProvider.get());
    }

    public UserPreferencesModule_ProvideUserPreferencesObserverFactory(Provider userProvider, Provider repositoryProvider) {
        this.userProvider = userProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static UserPreferencesModule_ProvideUserPreferencesObserverFactory create(Provider userProvider, Provider repositoryProvider) {
        return new UserPreferencesModule_ProvideUserPreferencesObserverFactory(userProvider, repositoryProvider);
    }

    public static UserPreferencesObserver provideUserPreferencesObserver(CurrentUserProvider userProvider, UserPreferencesRepository repository) {
        // Rejects a null from the module with a NullPointerException, so injected observers are
        // never null.
        return (UserPreferencesObserver) Preconditions.checkNotNullFromProvides(UserPreferencesModule.INSTANCE.provideUserPreferencesObserver(userProvider, repository));
    }
}
