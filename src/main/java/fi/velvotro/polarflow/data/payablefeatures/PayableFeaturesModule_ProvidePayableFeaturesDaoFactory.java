/*
 * Dagger factory that creates a PayableFeaturesDao from a Room DAO and the current-user provider
 * through PayableFeaturesModule, failing if the module returns null.
 */
package fi.velvotro.polarflow.data.payablefeatures;

import fi.velvotro.polarflow.core.database.domains.payablefeatures.PayableFeaturesRoomDao;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PayableFeaturesModule_ProvidePayableFeaturesDaoFactory implements Factory {
    private final Provider currentUserProvider;
    private final Provider roomDaoProvider;

    /**
     * The first provider feeds roomDaoProvider and the second currentUserProvider, the reverse of
     * the field declaration order; create and the constructor must receive them in this order.
     */
    public PayableFeaturesModule_ProvidePayableFeaturesDaoFactory(Provider provider, Provider provider2) {
        this.roomDaoProvider = provider;
        this.currentUserProvider = provider2;
    }

    public static PayableFeaturesModule_ProvidePayableFeaturesDaoFactory create(Provider provider, Provider provider2) {
        return new PayableFeaturesModule_ProvidePayableFeaturesDaoFactory(provider, provider2);
    }

    public static PayableFeaturesDao providePayableFeaturesDao(PayableFeaturesRoomDao payableFeaturesRoomDao, CurrentUserProvider currentUserProvider) {
        // The null check turns a null from the module into an immediate exception at injection
        // time.
        return (PayableFeaturesDao) Preconditions.checkNotNullFromProvides(PayableFeaturesModule.INSTANCE.providePayableFeaturesDao(payableFeaturesRoomDao, currentUserProvider));
    }

    @Override // javax.inject.Provider
    public PayableFeaturesDao get() {
        // Values from both providers are cast to their concrete types here, so a provider bound to
        // the wrong type fails with a ClassCastException.
        return providePayableFeaturesDao((PayableFeaturesRoomDao) this.roomDaoProvider.get(), (CurrentUserProvider) this.currentUserProvider.get());
    }
}
