/*
 * Dagger factory that builds a UserPreferencesRepositoryJavaAdapter around the injected
 * UserPreferencesRepository through UserPreferencesModule.
 */
package fi.velvotro.polarflow.data.userpreferences_data;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserPreferencesModule_ProvideUserPreferencesRepositoryJavaAdapterFactory implements Factory {
    /**
     * Supplies the repository that the adapter wraps.
     */
    private final Provider repositoryProvider;

    @Override
    public UserPreferencesRepositoryJavaAdapter get() {
        // Resolves the repository each time get runs; whether it is shared depends on how
        // repositoryProvider is bound.
        return provideUserPreferencesRepositoryJavaAdapter((UserPreferencesRepository) this.repositoryProvider.get());
    }

    public UserPreferencesModule_ProvideUserPreferencesRepositoryJavaAdapterFactory(Provider repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static UserPreferencesModule_ProvideUserPreferencesRepositoryJavaAdapterFactory create(Provider repositoryProvider) {
        // Just forwards the provider to the constructor.
        return new UserPreferencesModule_ProvideUserPreferencesRepositoryJavaAdapterFactory(repositoryProvider);
    }

    public static UserPreferencesRepositoryJavaAdapter provideUserPreferencesRepositoryJavaAdapter(UserPreferencesRepository repository) {
        // Fails fast with a NullPointerException when the module returns null instead of an
        // adapter.
        return (UserPreferencesRepositoryJavaAdapter) Preconditions.checkNotNullFromProvides(UserPreferencesModule.INSTANCE.provideUserPreferencesRepositoryJavaAdapter(repository));
    }
}
