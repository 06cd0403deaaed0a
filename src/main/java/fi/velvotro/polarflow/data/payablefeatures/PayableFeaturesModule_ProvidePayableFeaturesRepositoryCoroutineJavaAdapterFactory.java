/*
 * Dagger factory that hands a PayableFeaturesRepository and a DispatcherSet to
 * PayableFeaturesModule and returns the resulting PayableFeaturesRepositoryAdapter, throwing if
 * the module returns null.
 */
package fi.velvotro.polarflow.data.payablefeatures;

import app.dispatch.DispatcherSet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a Java-facing adapter over the suspend-based repository, running its work on
 * dispatchers from DispatcherSet.
 */
public final class PayableFeaturesModule_ProvidePayableFeaturesRepositoryCoroutineJavaAdapterFactory implements Factory {
    private final Provider dispatcherProvider;
    private final Provider payableFeaturesRepositoryProvider;

    /**
     * The repository provider comes first and the DispatcherSet provider second, the opposite of
     * the field order; get relies on this pairing when casting each value.
     */
    public PayableFeaturesModule_ProvidePayableFeaturesRepositoryCoroutineJavaAdapterFactory(Provider provider, Provider provider2) {
        this.payableFeaturesRepositoryProvider = provider;
        this.dispatcherProvider = provider2;
    }

    public static PayableFeaturesModule_ProvidePayableFeaturesRepositoryCoroutineJavaAdapterFactory create(Provider provider, Provider provider2) {
        return new PayableFeaturesModule_ProvidePayableFeaturesRepositoryCoroutineJavaAdapterFactory(provider, provider2);
    }

    public static PayableFeaturesRepositoryAdapter providePayableFeaturesRepositoryCoroutineJavaAdapter(PayableFeaturesRepository payableFeaturesRepository, DispatcherSet dispatcherProvider2) {
        // Both arguments go to the module unchanged, and checkNotNullFromProvides throws if the
        // adapter it returns is null.
        return (PayableFeaturesRepositoryAdapter) Preconditions.checkNotNullFromProvides(PayableFeaturesModule.INSTANCE.providePayableFeaturesRepositoryCoroutineJavaAdapter(payableFeaturesRepository, dispatcherProvider2));
    }

    @Override // javax.inject.Provider
    public PayableFeaturesRepositoryAdapter get() {
        // The repository comes from its own provider, so that binding decides whether the adapter
        // wraps a shared repository or a new one.
        return providePayableFeaturesRepositoryCoroutineJavaAdapter((PayableFeaturesRepository) this.payableFeaturesRepositoryProvider.get(), (DispatcherSet) this.dispatcherProvider.get());
    }
}
