/*
 * Dagger factory that supplies a SportApi by passing the Retrofit instance from its provider to
 * SportsModule's single INSTANCE. get() calls the module method again on each call and keeps no
 * result itself.
 */
package fi.velvotro.polarflow.data.sports_data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;
import fi.velvotro.polarflow.data.sports.SportApi;

public final class SportsModule_ProvideSportApiFactory implements Factory {
    private final Provider retrofitProvider;

    public SportsModule_ProvideSportApiFactory(Provider provider) {
        this.retrofitProvider = provider;
    }

    public static SportsModule_ProvideSportApiFactory create(Provider provider) {
        return new SportsModule_ProvideSportApiFactory(provider);
    }

    public static SportApi provideSportApi(Retrofit retrofit) {
        // checkNotNullFromProvides rejects a null result from the module method.
        return (SportApi) Preconditions.checkNotNullFromProvides(SportsModule.INSTANCE.provideSportApi(retrofit));
    }

    /**
     * The raw provider's value is cast to Retrofit before the module call.
     */
    @Override
    public SportApi get() {
        return provideSportApi((Retrofit) this.retrofitProvider.get());
    }
}
