/*
 * Dagger factory that builds the PayableFeaturesApi by handing a Retrofit instance from its
 * provider to PayableFeaturesModule and refusing a null result.
 */
package fi.velvotro.polarflow.data.payablefeatures;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PayableFeaturesModule_ProvidePayableFeaturesApiFactory implements Factory {
    private final Provider retrofitProvider;

    public PayableFeaturesModule_ProvidePayableFeaturesApiFactory(Provider provider) {
        this.retrofitProvider = provider;
    }

    public static PayableFeaturesModule_ProvidePayableFeaturesApiFactory create(Provider provider) {
        return new PayableFeaturesModule_ProvidePayableFeaturesApiFactory(provider);
    }

    public static PayableFeaturesApi providePayableFeaturesApi(Retrofit retrofit) {
        // checkNotNullFromProvides throws when the module returns null, so a misconfigured module
        // fails at injection time.
        return (PayableFeaturesApi) Preconditions.checkNotNullFromProvides(PayableFeaturesModule.INSTANCE.providePayableFeaturesApi(retrofit));
    }

    @Override // javax.inject.Provider
    public PayableFeaturesApi get() {
        // Each call asks the provider for Retrofit and runs the module method again.
        return providePayableFeaturesApi((Retrofit) this.retrofitProvider.get());
    }
}
