/*
 * Dagger factory that builds a PartnersRepository from an API, a DAO and the current-user
 * provider, calling the repository constructor directly instead of a module method.
 */
package fi.velvotro.polarflow.data.partners;

import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PartnersRepository_Factory implements Factory {
    private final Provider apiProvider;
    private final Provider partnersDaoProvider;
    private final Provider userProvider;

    /**
     * Providers are taken in the order API, DAO, current user; get casts them in that order, so
     * passing them swapped fails with a ClassCastException.
     */
    public PartnersRepository_Factory(Provider provider, Provider provider2, Provider provider3) {
        this.apiProvider = provider;
        this.partnersDaoProvider = provider2;
        this.userProvider = provider3;
    }

    public static PartnersRepository_Factory create(Provider provider, Provider provider2, Provider provider3) {
        return new PartnersRepository_Factory(provider, provider2, provider3);
    }

    /**
     * There is no null check here, unlike the module-backed factories, because a constructor call
     * cannot return null.
     */
    public static PartnersRepository newInstance(PartnersApi partnersApi, PartnersDao partnersDao, CurrentUserProvider currentUserProvider) {
        return new PartnersRepository(partnersApi, partnersDao, currentUserProvider);
    }

    @Override // javax.inject.Provider
    public PartnersRepository get() {
        // Each call constructs a new repository from freshly requested dependencies.
        return newInstance((PartnersApi) this.apiProvider.get(), (PartnersDao) this.partnersDaoProvider.get(), (CurrentUserProvider) this.userProvider.get());
    }
}
