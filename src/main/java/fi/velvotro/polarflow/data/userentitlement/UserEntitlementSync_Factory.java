/*
 * Dagger factory for the entitlement sync object, wired from the same three dependencies as the
 * repository factory: current user, entitlement API and entitlement DAO. The arguments keep that
 * order across the constructor, create and newInstance. Because the Providers are raw, a
 * misordered argument shows up only as a ClassCastException inside get.
 */
package fi.velvotro.polarflow.data.userentitlement;

import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserEntitlementSync_Factory implements Factory {
    private final Provider apiProvider;
    private final Provider daoProvider;
    private final Provider userProvider;

    public UserEntitlementSync_Factory(Provider userProvider, Provider apiProvider, Provider daoProvider) {
        this.userProvider = userProvider;
        this.apiProvider = apiProvider;
        this.daoProvider = daoProvider;
    }

    public static UserEntitlementSync_Factory create(Provider userProvider, Provider apiProvider, Provider daoProvider) {
        return new UserEntitlementSync_Factory(userProvider, apiProvider, daoProvider);
    }

    public static UserEntitlementSync newInstance(CurrentUserProvider currentUserProvider, UserEntitlementApi userEntitlementApi, UserEntitlementDao userEntitlementDao) {
        return new UserEntitlementSync(currentUserProvider, userEntitlementApi, userEntitlementDao);
    }

    @Override
    public UserEntitlementSync get() {
        // Every call constructs a separate sync instance with new.
        return newInstance((CurrentUserProvider) this.userProvider.get(), (UserEntitlementApi) this.apiProvider.get(), (UserEntitlementDao) this.daoProvider.get());
    }
}
