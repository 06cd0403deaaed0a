/*
 * Dagger factory that builds the PartnersApi by passing a Retrofit instance from its provider to
 * PartnersDataModule and rejecting a null result.
 */
package fi.velvotro.polarflow.data.partners;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PartnersDataModule_ProvidePartnersApiFactory implements Factory {
    private final Provider retrofitProvider;

    public PartnersDataModule_ProvidePartnersApiFactory(Provider provider) {
        this.retrofitProvider = provider;
    }

    public static PartnersDataModule_ProvidePartnersApiFactory create(Provider provider) {
        return new PartnersDataModule_ProvidePartnersApiFactory(provider);
    }

    public static PartnersApi providePartnersApi(Retrofit retrofit) {
        // checkNotNullFromProvides throws if the module method returns null, so callers of get
        // never receive a null API.
        return (PartnersApi) Preconditions.checkNotNullFromProvides(PartnersDataModule.INSTANCE.providePartnersApi(retrofit));
    }

    @Override // javax.inject.Provider
    public PartnersApi get() {
        // A Retrofit instance is requested on every call, and the module method runs again each
        // time.
        return providePartnersApi((Retrofit) this.retrofitProvider.get());
    }
}
