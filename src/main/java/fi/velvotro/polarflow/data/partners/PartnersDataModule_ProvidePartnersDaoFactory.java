/*
 * Dagger factory that assembles a PartnersDao from a Room DAO and the current-user provider,
 * delegating construction to PartnersDataModule and rejecting a null result.
 */
package fi.velvotro.polarflow.data.partners;

import fi.velvotro.polarflow.core.database.domains.partners.PartnersRoomDao;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PartnersDataModule_ProvidePartnersDaoFactory implements Factory {
    private final Provider partnersRoomDaoProvider;
    private final Provider userProvider;

    /**
     * Argument order matters: the first provider must supply PartnersRoomDao and the second
     * CurrentUserProvider, because get casts their values in exactly that order.
     */
    public PartnersDataModule_ProvidePartnersDaoFactory(Provider provider, Provider provider2) {
        this.partnersRoomDaoProvider = provider;
        this.userProvider = provider2;
    }

    public static PartnersDataModule_ProvidePartnersDaoFactory create(Provider provider, Provider provider2) {
        return new PartnersDataModule_ProvidePartnersDaoFactory(provider, provider2);
    }

    public static PartnersDao providePartnersDao(PartnersRoomDao partnersRoomDao, CurrentUserProvider currentUserProvider) {
        // The module may return a wrapper that scopes Room data to the current user; the null
        // check makes a null from the module fail here, not later.
        return (PartnersDao) Preconditions.checkNotNullFromProvides(PartnersDataModule.INSTANCE.providePartnersDao(partnersRoomDao, currentUserProvider));
    }

    @Override // javax.inject.Provider
    public PartnersDao get() {
        // Both providers are queried and the module method is invoked again on each call.
        return providePartnersDao((PartnersRoomDao) this.partnersRoomDaoProvider.get(), (CurrentUserProvider) this.userProvider.get());
    }
}
