/*
 * Dagger provider that turns an injected Retrofit instance into the FitnessTestApi by delegating
 * to the FitnessTestModule singleton. Each get() takes Retrofit from its provider and calls the
 * module again, so nothing is cached here.
 */
package fi.velvotro.polarflow.data.fitnesstest.di;

import fi.velvotro.polarflow.data.fitnesstest.FitnessTestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class FitnessTestModule_ProvideFitnessTestApiFactory implements Factory<FitnessTestApi> {
    private final Provider<Retrofit> retrofitProvider;

    public FitnessTestModule_ProvideFitnessTestApiFactory(Provider<Retrofit> provider) {
        this.retrofitProvider = provider;
    }

    @Override // javax.inject.Provider
    public FitnessTestApi get() {
        return provideFitnessTestApi(this.retrofitProvider.get());
    }

    public static FitnessTestModule_ProvideFitnessTestApiFactory create(Provider<Retrofit> provider) {
        return new FitnessTestModule_ProvideFitnessTestApiFactory(provider);
    }

    public static FitnessTestApi provideFitnessTestApi(Retrofit retrofit) {
        FitnessTestApi provideFitnessTestApi = FitnessTestModule.INSTANCE.provideFitnessTestApi(retrofit);
        // Throws NullPointerException if the module method yields null, since a Dagger provides
        // method may not return null unless it is marked nullable.
        Preconditions.checkNotNullFromProvides(provideFitnessTestApi);
        return provideFitnessTestApi;
    }
}
