/*
 * Dagger factory for UserPreferencesRemoteAccessor, the remote accessor used on the sync side,
 * built by UserPreferencesModule from UserPreferencesApi and the current-user provider.
 */
package fi.velvotro.polarflow.data.userpreferences_data;

import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import fi.velvotro.polarflow.data.userpreferences_data.sync.UserPreferencesRemoteAccessor;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserPreferencesModule_ProvideUserPreferencesRemoteAccessorFactory implements Factory {
    /**
     * Supplies the UserPreferencesApi, whose calls each need a user id and a device id.
     */
    private final Provider apiProvider;
    private final Provider userProvider;

    @Override
    public UserPreferencesRemoteAccessor get() {
        // Asks the API provider and then the user provider, each once per get call.
        return provideUserPreferencesRemoteAccessor((UserPreferencesApi) this.apiProvider.get(), (CurrentUserProvider) this.userProvider.get());
    }

    public UserPreferencesModule_ProvideUserPreferencesRemoteAccessorFactory(Provider apiProvider, Provider userProvider) {
        this.apiProvider = apiProvider;
        this.userProvider = userProvider;
    }

    public static UserPreferencesModule_ProvideUserPreferencesRemoteAccessorFactory create(Provider apiProvider, Provider userProvider) {
        // Takes the API provider first and the user provider second, the same order as the
        // constructor.
        return new UserPreferencesModule_ProvideUserPreferencesRemoteAccessorFactory(apiProvider, userProvider);
    }

    public static UserPreferencesRemoteAccessor provideUserPreferencesRemoteAccessor(UserPreferencesApi api, CurrentUserProvider userProvider) {
        // A null from the module becomes a NullPointerException.
        return (UserPreferencesRemoteAccessor) Preconditions.checkNotNullFromProvides(UserPreferencesModule.INSTANCE.provideUserPreferencesRemoteAccessor(api, userProvider));
    }
}
