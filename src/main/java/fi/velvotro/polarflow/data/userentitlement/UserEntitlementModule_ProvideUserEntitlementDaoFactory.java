/*
 * Dagger factory that assembles the entitlement DAO from a Room DAO and a current-user provider.
 * Both are pulled from their providers when get runs and passed to the module in that order. The
 * static provide method lets callers skip the providers. It throws NullPointerException through
 * checkNotNullFromProvides if the module returns null.
 */
package fi.velvotro.polarflow.data.userentitlement;

import fi.velvotro.polarflow.core.database.domains.userentitlement.UserEntitlementRoomDao;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserEntitlementModule_ProvideUserEntitlementDaoFactory implements Factory {
    /**
     * Held as raw Providers, so get must cast each value. A provider of the wrong type fails with
     * ClassCastException at that cast.
     */
    private final Provider userEntitlementRoomDaoProvider;
    private final Provider userProvider;

    public UserEntitlementModule_ProvideUserEntitlementDaoFactory(Provider userEntitlementRoomDaoProvider, Provider userProvider) {
        this.userEntitlementRoomDaoProvider = userEntitlementRoomDaoProvider;
        this.userProvider = userProvider;
    }

    public static UserEntitlementModule_ProvideUserEntitlementDaoFactory create(Provider userEntitlementRoomDaoProvider, Provider userProvider) {
        return new UserEntitlementModule_ProvideUserEntitlementDaoFactory(userEntitlementRoomDaoProvider, userProvider);
    }

    public static UserEntitlementDao provideUserEntitlementDao(UserEntitlementRoomDao userEntitlementRoomDao, CurrentUserProvider currentUserProvider) {
        return (UserEntitlementDao) Preconditions.checkNotNullFromProvides(UserEntitlementModule.INSTANCE.provideUserEntitlementDao(userEntitlementRoomDao, currentUserProvider));
    }

    @Override
    public UserEntitlementDao get() {
        return provideUserEntitlementDao((UserEntitlementRoomDao) this.userEntitlementRoomDaoProvider.get(), (CurrentUserProvider) this.userProvider.get());
    }
}
