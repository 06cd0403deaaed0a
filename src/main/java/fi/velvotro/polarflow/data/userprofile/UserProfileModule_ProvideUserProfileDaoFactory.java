/*
 * Builds UserProfileDao for Dagger from a UserProfileRoomDao and a CurrentUserProvider, both taken
 * from providers and handed to UserProfileModule.INSTANCE.provideUserProfileDao. The result passes
 * through Preconditions.checkNotNullFromProvides, which throws on a null module result rather than
 * injecting null.
 */
package fi.velvotro.polarflow.data.userprofile;

import fi.velvotro.polarflow.core.database.domains.userprofile.UserProfileRoomDao;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserProfileModule_ProvideUserProfileDaoFactory implements Factory {
    private final Provider roomDaoProvider;
    private final Provider userProvider;

    public UserProfileModule_ProvideUserProfileDaoFactory(Provider roomDaoProvider, Provider userProvider) {
        this.roomDaoProvider = roomDaoProvider;
        this.userProvider = userProvider;
    }

    public static UserProfileModule_ProvideUserProfileDaoFactory create(Provider roomDaoProvider, Provider userProvider) {
        return new UserProfileModule_ProvideUserProfileDaoFactory(roomDaoProvider, userProvider);
    }

    public static UserProfileDao provideUserProfileDao(UserProfileRoomDao userProfileRoomDao, CurrentUserProvider currentUserProvider) {
        return (UserProfileDao) Preconditions.checkNotNullFromProvides(UserProfileModule.INSTANCE.provideUserProfileDao(userProfileRoomDao, currentUserProvider));
    }

    @Override
    public UserProfileDao get() {
        // Both providers are called anew on each get, room DAO first and then the user provider,
        // so whether instances are shared depends on how those providers are scoped.
        return provideUserProfileDao((UserProfileRoomDao) this.roomDaoProvider.get(), (CurrentUserProvider) this.userProvider.get());
    }
}
