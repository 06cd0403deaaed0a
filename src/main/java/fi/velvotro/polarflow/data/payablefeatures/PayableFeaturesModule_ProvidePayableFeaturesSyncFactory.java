/*
 * Dagger factory that builds a PayableFeaturesSync through PayableFeaturesModule from the
 * payable-features API, the DAO and the current-user provider, giving the sync object both remote
 * and local data access.
 */
package fi.velvotro.polarflow.data.payablefeatures;

import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PayableFeaturesModule_ProvidePayableFeaturesSyncFactory implements Factory {
    private final Provider apiProvider;
    private final Provider daoProvider;
    private final Provider currentUserProvider;

    /**
     * Providers must arrive in the order API, DAO, current user, because get casts each provider's
     * value to that type.
     */
    public PayableFeaturesModule_ProvidePayableFeaturesSyncFactory(Provider provider, Provider provider2, Provider provider3) {
        this.apiProvider = provider;
        this.daoProvider = provider2;
        this.currentUserProvider = provider3;
    }

    public static PayableFeaturesModule_ProvidePayableFeaturesSyncFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new PayableFeaturesModule_ProvidePayableFeaturesSyncFactory(provider, provider2, provider3);
    }

    public static PayableFeaturesSync providePayableFeaturesSync(PayableFeaturesApi payableFeaturesApi, PayableFeaturesDao payableFeaturesDao, CurrentUserProvider currentUserProvider) {
        // The module's result is checked for null, so a null sync object makes injection fail at
        // once.
        return (PayableFeaturesSync) Preconditions.checkNotNullFromProvides(PayableFeaturesModule.INSTANCE.providePayableFeaturesSync(payableFeaturesApi, payableFeaturesDao, currentUserProvider));
    }

    @Override // javax.inject.Provider
    public PayableFeaturesSync get() {
        // All three dependencies are requested afresh on each call before the module builds the
        // sync.
        return providePayableFeaturesSync((PayableFeaturesApi) this.apiProvider.get(), (PayableFeaturesDao) this.daoProvider.get(), (CurrentUserProvider) this.currentUserProvider.get());
    }
}
