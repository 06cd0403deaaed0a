/*
 * Builds UserProfileApi for Dagger by passing a Retrofit from its provider to
 * UserProfileModule.INSTANCE.provideUserApi. The static method lets callers supply a Retrofit
 * directly, and Preconditions.checkNotNullFromProvides throws if the module returns null instead
 * of letting null be injected. get resolves the Retrofit on every call.
 */
package fi.velvotro.polarflow.data.userprofile;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class UserProfileModule_ProvideUserApiFactory implements Factory {
    private final Provider retrofitProvider;

    public UserProfileModule_ProvideUserApiFactory(Provider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static UserProfileModule_ProvideUserApiFactory create(Provider retrofitProvider) {
        return new UserProfileModule_ProvideUserApiFactory(retrofitProvider);
    }

    public static UserProfileApi provideUserApi(Retrofit retrofitProvider) {
        return (UserProfileApi) Preconditions.checkNotNullFromProvides(UserProfileModule.INSTANCE.provideUserApi(retrofitProvider));
    }

    @Override
    public UserProfileApi get() {
        return provideUserApi((Retrofit) this.retrofitProvider.get());
    }
}
