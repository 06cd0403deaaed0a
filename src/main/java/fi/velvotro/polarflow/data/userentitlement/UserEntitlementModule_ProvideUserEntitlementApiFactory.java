/*
 * Dagger factory that builds the entitlement API by taking a Retrofit instance from its provider
 * and handing it to the module's provideUserEntitlementApi. If the module returns null,
 * Preconditions.checkNotNullFromProvides throws NullPointerException, so callers never receive
 * null.
 */
package fi.velvotro.polarflow.data.userentitlement;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserEntitlementModule_ProvideUserEntitlementApiFactory implements Factory {
    private final Provider retrofitProvider;

    public UserEntitlementModule_ProvideUserEntitlementApiFactory(Provider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static UserEntitlementModule_ProvideUserEntitlementApiFactory create(Provider retrofitProvider) {
        return new UserEntitlementModule_ProvideUserEntitlementApiFactory(retrofitProvider);
    }

    public static UserEntitlementApi provideUserEntitlementApi(Retrofit retrofit) {
        return (UserEntitlementApi) Preconditions.checkNotNullFromProvides(UserEntitlementModule.INSTANCE.provideUserEntitlementApi(retrofit));
    }

    @Override
    public UserEntitlementApi get() {
        // Fetches Retrofit from the provider on every call instead of caching it, then delegates
        // to the static method.
        return provideUserEntitlementApi((Retrofit) this.retrofitProvider.get());
    }
}
