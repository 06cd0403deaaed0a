/*
 * Dagger factory that obtains a SportProfileApi from SportProfileModule, resolving the Retrofit
 * provider on each get() call.
 */
package fi.velvotro.polarflow.data.sportprofile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fi.velvotro.polarflow.data.sportprofile.sync.remote.SportProfileApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SportProfileModule_ProvideSportProfileApiFactory implements Factory<SportProfileApi> {
    private final Provider<Retrofit> retrofitProvider;

    public SportProfileModule_ProvideSportProfileApiFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public SportProfileApi get() {
        // The Retrofit instance is fetched only here, when the API is requested, not at
        // construction.
        return provideSportProfileApi((Retrofit) this.retrofitProvider.get());
    }

    public static SportProfileModule_ProvideSportProfileApiFactory create(Provider<Retrofit> retrofitProvider) {
        return new SportProfileModule_ProvideSportProfileApiFactory(retrofitProvider);
    }

    public static SportProfileApi provideSportProfileApi(Retrofit retrofit) {
        // A null result from the module is turned into a NullPointerException instead of being
        // returned.
        return (SportProfileApi) Preconditions.checkNotNullFromProvides(SportProfileModule.INSTANCE.provideSportProfileApi(retrofit));
    }
}
