/*
 * Dagger factory that builds the physical-information DAO from a Room DAO and the current-user
 * provider, passing them to the module in that order. checkNotNullFromProvides rejects a null from
 * the module with NullPointerException. The static provide method can be called directly with
 * ready objects, bypassing the providers.
 */
package fi.velvotro.polarflow.data.userphysicalinformation_data;

import fi.velvotro.polarflow.core.database.domains.userphysicalinformation.UserPhysicalInformationRoomDao;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserPhysicalInformationModule_ProvideUserPhysicalInformationDaoFactory implements Factory {
    /**
     * These are raw Providers: get casts the first to UserPhysicalInformationRoomDao and the
     * second to CurrentUserProvider. Swapped arguments therefore compile but fail with
     * ClassCastException.
     */
    private final Provider roomDaoProvider;
    private final Provider userProvider;

    public UserPhysicalInformationModule_ProvideUserPhysicalInformationDaoFactory(Provider roomDaoProvider, Provider userProvider) {
        this.roomDaoProvider = roomDaoProvider;
        this.userProvider = userProvider;
    }

    public static UserPhysicalInformationModule_ProvideUserPhysicalInformationDaoFactory create(Provider roomDaoProvider, Provider userProvider) {
        return new UserPhysicalInformationModule_ProvideUserPhysicalInformationDaoFactory(roomDaoProvider, userProvider);
    }

    public static UserPhysicalInformationDao provideUserPhysicalInformationDao(UserPhysicalInformationRoomDao userPhysicalInformationRoomDao, CurrentUserProvider currentUserProvider) {
        return (UserPhysicalInformationDao) Preconditions.checkNotNullFromProvides(UserPhysicalInformationModule.INSTANCE.provideUserPhysicalInformationDao(userPhysicalInformationRoomDao, currentUserProvider));
    }

    @Override
    public UserPhysicalInformationDao get() {
        return provideUserPhysicalInformationDao((UserPhysicalInformationRoomDao) this.roomDaoProvider.get(), (CurrentUserProvider) this.userProvider.get());
    }
}
