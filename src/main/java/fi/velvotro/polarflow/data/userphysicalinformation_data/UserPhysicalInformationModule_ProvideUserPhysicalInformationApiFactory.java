/*
 * Dagger factory for the physical-information API. It takes Retrofit from its provider and passes
 * it to the module's provideUserPhysicalInformationApi. Preconditions.checkNotNullFromProvides
 * turns a null result into NullPointerException.
 */
package fi.velvotro.polarflow.data.userphysicalinformation_data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserPhysicalInformationModule_ProvideUserPhysicalInformationApiFactory implements Factory {
    private final Provider retrofitProvider;

    public UserPhysicalInformationModule_ProvideUserPhysicalInformationApiFactory(Provider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static UserPhysicalInformationModule_ProvideUserPhysicalInformationApiFactory create(Provider retrofitProvider) {
        return new UserPhysicalInformationModule_ProvideUserPhysicalInformationApiFactory(retrofitProvider);
    }

    public static UserPhysicalInformationApi provideUserPhysicalInformationApi(Retrofit retrofit) {
        return (UserPhysicalInformationApi) Preconditions.checkNotNullFromProvides(UserPhysicalInformationModule.INSTANCE.provideUserPhysicalInformationApi(retrofit));
    }

    @Override
    public UserPhysicalInformationApi get() {
        // The Retrofit provider is asked again on each call, so whether instances are shared
        // depends on that provider and the module.
        return provideUserPhysicalInformationApi((Retrofit) this.retrofitProvider.get());
    }
}
