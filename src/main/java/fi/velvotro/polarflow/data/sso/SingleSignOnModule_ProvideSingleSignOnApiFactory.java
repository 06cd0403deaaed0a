/*
 * Dagger factory for the SingleSignOnApi binding. It resolves a Retrofit instance and lets
 * SingleSignOnModule.INSTANCE build the API from it.
 */
package fi.velvotro.polarflow.data.sso;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class SingleSignOnModule_ProvideSingleSignOnApiFactory implements Factory<SingleSignOnApi> {
    private final Provider<Retrofit> retrofitProvider;

    public SingleSignOnModule_ProvideSingleSignOnApiFactory(
            Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public SingleSignOnApi get() {
        // Resolves Retrofit on each call, so a new API object is requested from the module every
        // time.
        return provideSingleSignOnApi(retrofitProvider.get());
    }

    public static SingleSignOnModule_ProvideSingleSignOnApiFactory create(
            Provider<Retrofit> retrofitProvider) {
        return new SingleSignOnModule_ProvideSingleSignOnApiFactory(retrofitProvider);
    }

    /**
     * A null result from the module method makes checkNotNullFromProvides throw
     * NullPointerException instead of returning null.
     */
    public static SingleSignOnApi provideSingleSignOnApi(Retrofit retrofit) {
        // The module result goes through checkNotNullFromProvides before it is returned.
        return Preconditions.checkNotNullFromProvides(SingleSignOnModule.INSTANCE.provideSingleSignOnApi(retrofit));
    }
}
