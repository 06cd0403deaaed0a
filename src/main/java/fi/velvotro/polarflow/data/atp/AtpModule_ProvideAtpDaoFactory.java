/*
 * Dagger factory that assembles an AtpDao from the Room DAO, the current-user provider and the
 * user-preferences repository. get() pulls all three from their providers and hands them to
 * AtpModule through the static helper, which rejects a null result.
 */
package fi.velvotro.polarflow.data.atp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fi.velvotro.polarflow.core.database.domains.atp.AtpRoomDao;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository;

public final class AtpModule_ProvideAtpDaoFactory implements Factory<AtpDao> {
    private final javax.inject.Provider<AtpRoomDao> atpRoomDaoProvider;
    private final javax.inject.Provider<CurrentUserProvider> userProvider;
    private final javax.inject.Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

    public AtpModule_ProvideAtpDaoFactory(javax.inject.Provider<AtpRoomDao> atpRoomDaoProvider, javax.inject.Provider<CurrentUserProvider> userProvider, javax.inject.Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
        this.atpRoomDaoProvider = atpRoomDaoProvider;
        this.userProvider = userProvider;
        this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    }

    @Override // javax.inject.Provider
    public AtpDao get() {
        // Argument order must match provideAtpDao: Room DAO, then user provider, then preferences
        // repository. Each is freshly requested from its provider on every get().
        return provideAtpDao(this.atpRoomDaoProvider.get(), this.userProvider.get(), this.userPreferencesRepositoryProvider.get());
    }

    public static AtpModule_ProvideAtpDaoFactory create(javax.inject.Provider<AtpRoomDao> atpRoomDaoProvider, javax.inject.Provider<CurrentUserProvider> userProvider, javax.inject.Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
        return new AtpModule_ProvideAtpDaoFactory(atpRoomDaoProvider, userProvider, userPreferencesRepositoryProvider);
    }

    /**
     * Delegates to the AtpModule singleton. checkNotNullFromProvides turns a null DAO into a
     * NullPointerException at injection time.
     */
    public static AtpDao provideAtpDao(AtpRoomDao atpRoomDao, CurrentUserProvider currentUserProvider, UserPreferencesRepository userPreferencesRepository) {
        return (AtpDao) Preconditions.checkNotNullFromProvides(AtpModule.INSTANCE.provideAtpDao(atpRoomDao, currentUserProvider, userPreferencesRepository));
    }
}
