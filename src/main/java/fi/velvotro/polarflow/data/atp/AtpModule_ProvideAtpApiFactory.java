/*
 * Dagger factory that builds an AtpApi from a Retrofit instance through AtpModule. get() reads
 * Retrofit from its provider and delegates to the static helper.
 */
package fi.velvotro.polarflow.data.atp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class AtpModule_ProvideAtpApiFactory implements Factory<AtpApi> {
    private final javax.inject.Provider<Retrofit> retrofitProvider;

    public AtpModule_ProvideAtpApiFactory(javax.inject.Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override // javax.inject.Provider
    public AtpApi get() {
        return provideAtpApi(this.retrofitProvider.get());
    }

    public static AtpModule_ProvideAtpApiFactory create(javax.inject.Provider<Retrofit> retrofitProvider) {
        return new AtpModule_ProvideAtpApiFactory(retrofitProvider);
    }

    /**
     * AtpModule is used through its INSTANCE singleton, so no module instance is passed around. A
     * null result throws a NullPointerException.
     */
    public static AtpApi provideAtpApi(Retrofit retrofit) {
        return (AtpApi) Preconditions.checkNotNullFromProvides(AtpModule.INSTANCE.provideAtpApi(retrofit));
    }
}
