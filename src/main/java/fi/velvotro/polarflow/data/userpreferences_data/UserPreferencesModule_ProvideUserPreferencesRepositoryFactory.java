/*
 * Dagger factory for UserPreferencesRepository, which UserPreferencesModule builds from the
 * current-user provider and UserPreferencesDao.
 */
package fi.velvotro.polarflow.data.userpreferences_data;

import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserPreferencesModule_ProvideUserPreferencesRepositoryFactory implements Factory {
    /**
     * Supplies the DAO, whose methods all take a user id; the repository also receives the
     * current-user provider.
     */
    private final Provider daoProvider;
    private final Provider userProvider;

    @Override
    public UserPreferencesRepository get() {
        // Passes the user provider first and the DAO second, as the module method expects.
        return provideUserPreferencesRepository((CurrentUserProvider) this.userProvider.get(), (UserPreferencesDao) this.daoProvider.get());
    }

    /**
     * Constructor order is user provider, then DAO, the reverse of the order the fields are
     * declared in.
     */
    public UserPreferencesModule_ProvideUserPreferencesRepositoryFactory(Provider userProvider, Provider daoProvider) {
        this.userProvider = userProvider;
        this.daoProvider = daoProvider;
    }

    public static UserPreferencesModule_ProvideUserPreferencesRepositoryFactory create(Provider userProvider, Provider daoProvider) {
        return new UserPreferencesModule_ProvideUserPreferencesRepositoryFactory(userProvider, daoProvider);
    }

    public static UserPreferencesRepository provideUserPreferencesRepository(CurrentUserProvider userProvider, UserPreferencesDao dao) {
        // Throws a NullPointerException if the module returns null.
        return (UserPreferencesRepository) Preconditions.checkNotNullFromProvides(UserPreferencesModule.INSTANCE.provideUserPreferencesRepository(userProvider, dao));
    }
}
