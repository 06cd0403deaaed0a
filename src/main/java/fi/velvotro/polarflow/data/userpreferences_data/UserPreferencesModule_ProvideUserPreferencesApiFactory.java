/*
 * Dagger factory that builds the UserPreferencesApi from the injected Retrofit instance by
 * delegating to UserPreferencesModule.
 */
package fi.velvotro.polarflow.data.userpreferences_data;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class UserPreferencesModule_ProvideUserPreferencesApiFactory implements Factory {
    private final Provider retrofitProvider;

    @Override
    public UserPreferencesApi get() {
        // Fetches the Retrofit instance lazily, on each call, not when the factory is constructed.
        return provideUserPreferencesApi((Retrofit) this.retrofitProvider.get());
    }

    public UserPreferencesModule_ProvideUserPreferencesApiFactory(Provider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static UserPreferencesModule_ProvideUserPreferencesApiFactory create(Provider retrofitProvider) {
        return new UserPreferencesModule_ProvideUserPreferencesApiFactory(retrofitProvider);
    }

    public static UserPreferencesApi provideUserPreferencesApi(Retrofit retrofit) {
        // Fails with a NullPointerException if the module method returns null, rather than
        // injecting a null API.
        return (UserPreferencesApi) Preconditions.checkNotNullFromProvides(UserPreferencesModule.INSTANCE.provideUserPreferencesApi(retrofit));
    }
}
