/*
 * Builds the EcgApi by passing the Retrofit from its provider to EcgModule and rejecting a null
 * result.
 */
package fi.velvotro.polarflow.data.ecg;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class EcgModule_ProvideEcgApiFactory implements Factory<EcgApi> {
    private final Provider<Retrofit> retrofitProvider;

    public EcgModule_ProvideEcgApiFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public EcgApi get() {
        // Nothing is cached here: each call fetches Retrofit again and asks the module again.
        return provideEcgApi(this.retrofitProvider.get());
    }

    public static EcgModule_ProvideEcgApiFactory create(Provider<Retrofit> retrofitProvider) {
        return new EcgModule_ProvideEcgApiFactory(retrofitProvider);
    }

    public static EcgApi provideEcgApi(Retrofit retrofit) {
        // Throws NullPointerException if the module returns null.
        return (EcgApi) Preconditions.checkNotNullFromProvides(EcgModule.INSTANCE.provideEcgApi(retrofit));
    }
}
