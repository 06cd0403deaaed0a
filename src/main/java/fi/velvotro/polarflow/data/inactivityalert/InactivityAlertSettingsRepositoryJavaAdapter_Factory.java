/*
 * Builds an InactivityAlertSettingsRepositoryJavaAdapter for Dagger from one
 * InactivityAlertSettingsRepository provider. get() resolves the repository and passes it to
 * newInstance, which calls the constructor, and create() wraps the provider in a new factory.
 */
package fi.velvotro.polarflow.data.inactivityalert;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class InactivityAlertSettingsRepositoryJavaAdapter_Factory implements Factory<InactivityAlertSettingsRepositoryJavaAdapter> {
    private final Provider<InactivityAlertSettingsRepository> repositoryProvider;

    public InactivityAlertSettingsRepositoryJavaAdapter_Factory(Provider<InactivityAlertSettingsRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public InactivityAlertSettingsRepositoryJavaAdapter get() {
        // Resolves the repository on each call and wraps it in a new adapter.
        return newInstance(this.repositoryProvider.get());
    }

    public static InactivityAlertSettingsRepositoryJavaAdapter_Factory create(Provider<InactivityAlertSettingsRepository> repositoryProvider) {
        return new InactivityAlertSettingsRepositoryJavaAdapter_Factory(repositoryProvider);
    }

    /**
     * Lets callers build the adapter from a repository object directly, without a Provider.
     */
    public static InactivityAlertSettingsRepositoryJavaAdapter newInstance(InactivityAlertSettingsRepository repository) {
        return new InactivityAlertSettingsRepositoryJavaAdapter(repository);
    }
}
