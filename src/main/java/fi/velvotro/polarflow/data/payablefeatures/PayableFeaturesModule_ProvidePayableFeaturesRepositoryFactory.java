/*
 * Dagger factory that obtains a PayableFeaturesRepository from PayableFeaturesModule, which builds
 * it from a PayableFeaturesDao alone, without the API or the current user.
 */
package fi.velvotro.polarflow.data.payablefeatures;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PayableFeaturesModule_ProvidePayableFeaturesRepositoryFactory implements Factory {
    private final Provider daoProvider;

    public PayableFeaturesModule_ProvidePayableFeaturesRepositoryFactory(Provider provider) {
        this.daoProvider = provider;
    }

    public static PayableFeaturesModule_ProvidePayableFeaturesRepositoryFactory create(Provider provider) {
        return new PayableFeaturesModule_ProvidePayableFeaturesRepositoryFactory(provider);
    }

    public static PayableFeaturesRepository providePayableFeaturesRepository(PayableFeaturesDao payableFeaturesDao) {
        // checkNotNullFromProvides throws if the module returns null, so get never hands out a
        // null repository.
        return (PayableFeaturesRepository) Preconditions.checkNotNullFromProvides(PayableFeaturesModule.INSTANCE.providePayableFeaturesRepository(payableFeaturesDao));
    }

    @Override // javax.inject.Provider
    public PayableFeaturesRepository get() {
        // The DAO is requested each time, and the module method runs again on every call.
        return providePayableFeaturesRepository((PayableFeaturesDao) this.daoProvider.get());
    }
}
