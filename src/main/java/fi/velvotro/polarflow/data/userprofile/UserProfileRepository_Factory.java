/*
 * Builds UserProfileRepository for Dagger from six dependencies: the profile DAO, the REST API,
 * the current user provider, UserRepository, a DispatcherSet and a Picasso image loader. get pulls
 * one instance from each provider and passes them to newInstance, which calls the constructor
 * directly with no null checks. create only wraps the providers and resolves nothing until get
 * runs.
 */
package fi.velvotro.polarflow.data.userprofile;

import app.dispatch.DispatcherSet;

import com.squareup.picasso.Picasso;

import fi.velvotro.polarflow.data.user.UserRepository;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UserProfileRepository_Factory implements Factory {
    private final Provider apiProvider;
    private final Provider daoProvider;
    private final Provider dispatcherProvider;
    private final Provider picassoProvider;
    private final Provider userProvider;
    private final Provider userRepositoryProvider;

    /**
     * The argument order is dao, api, user, userRepository, dispatcher, picasso, and it must match
     * create and newInstance; the field declaration order differs but has no effect.
     */
    public UserProfileRepository_Factory(Provider daoProvider, Provider apiProvider, Provider userProvider, Provider userRepositoryProvider, Provider dispatcherProvider, Provider picassoProvider) {
        this.daoProvider = daoProvider;
        this.apiProvider = apiProvider;
        this.userProvider = userProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.picassoProvider = picassoProvider;
    }

    public static UserProfileRepository_Factory create(Provider daoProvider, Provider apiProvider, Provider userProvider, Provider userRepositoryProvider, Provider dispatcherProvider, Provider picassoProvider) {
        return new UserProfileRepository_Factory(daoProvider, apiProvider, userProvider, userRepositoryProvider, dispatcherProvider, picassoProvider);
    }

    /**
     * The parameter named dispatcherProvider is a DispatcherSet value, not a Provider.
     */
    public static UserProfileRepository newInstance(UserProfileDao userProfileDao, UserProfileApi userProfileApi, CurrentUserProvider currentUserProvider, UserRepository userRepository, DispatcherSet dispatcherProvider, Picasso picasso) {
        return new UserProfileRepository(userProfileDao, userProfileApi, currentUserProvider, userRepository, dispatcherProvider, picasso);
    }

    @Override
    public UserProfileRepository get() {
        // Every provider is invoked on each get, so each call builds a new repository from
        // whatever instances the providers return.
        return newInstance((UserProfileDao) this.daoProvider.get(), (UserProfileApi) this.apiProvider.get(), (CurrentUserProvider) this.userProvider.get(), (UserRepository) this.userRepositoryProvider.get(), (DispatcherSet) this.dispatcherProvider.get(), (Picasso) this.picassoProvider.get());
    }
}
