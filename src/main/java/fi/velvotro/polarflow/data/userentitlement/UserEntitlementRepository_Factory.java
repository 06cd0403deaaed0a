/*
 * Dagger factory for the entitlement repository, which needs the current user, the entitlement API
 * and the entitlement DAO. The constructor, create and newInstance all take these three in the
 * same order, user first. The Providers are raw, so swapping two of them still compiles and only
 * fails at the casts in get.
 */
package fi.velvotro.polarflow.data.userentitlement;

import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserEntitlementRepository_Factory implements Factory {
    private final Provider apiProvider;
    private final Provider daoProvider;
    private final Provider userProvider;

    public UserEntitlementRepository_Factory(Provider userProvider, Provider apiProvider, Provider daoProvider) {
        this.userProvider = userProvider;
        this.apiProvider = apiProvider;
        this.daoProvider = daoProvider;
    }

    public static UserEntitlementRepository_Factory create(Provider userProvider, Provider apiProvider, Provider daoProvider) {
        return new UserEntitlementRepository_Factory(userProvider, apiProvider, daoProvider);
    }

    public static UserEntitlementRepository newInstance(CurrentUserProvider currentUserProvider, UserEntitlementApi userEntitlementApi, UserEntitlementDao userEntitlementDao) {
        return new UserEntitlementRepository(currentUserProvider, userEntitlementApi, userEntitlementDao);
    }

    @Override
    public UserEntitlementRepository get() {
        // Pulls one value from each provider per call and builds a new repository with new.
        return newInstance((CurrentUserProvider) this.userProvider.get(), (UserEntitlementApi) this.apiProvider.get(), (UserEntitlementDao) this.daoProvider.get());
    }
}
