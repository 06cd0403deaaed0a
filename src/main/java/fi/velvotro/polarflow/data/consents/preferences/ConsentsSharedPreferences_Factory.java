/*
 * Dagger factory that builds ConsentsSharedPreferences from an injected Context and
 * UserRepository. Each get() call reads both providers and then constructs the object.
 */
package fi.velvotro.polarflow.data.consents.preferences;

import android.content.Context;

import dagger.internal.Factory;

import fi.velvotro.polarflow.data.user.UserRepository;

import javax.inject.Provider;

public final class ConsentsSharedPreferences_Factory implements Factory {

    private final Provider contextProvider;

    private final Provider userRepositoryProvider;

    public ConsentsSharedPreferences_Factory(Provider contextProvider, Provider userRepositoryProvider) {
        this.contextProvider = contextProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    public static ConsentsSharedPreferences_Factory create(Provider contextProvider, Provider userRepositoryProvider) {
        return new ConsentsSharedPreferences_Factory(contextProvider, userRepositoryProvider);
    }

    /**
     * Static entry point that builds the preferences object directly from already-resolved
     * dependencies, without going through the providers.
     */
    public static ConsentsSharedPreferences newInstance(Context context, UserRepository userRepository) {
        return new ConsentsSharedPreferences(context, userRepository);
    }

    @Override
    public ConsentsSharedPreferences get() {
        // The providers are raw types, so each value is cast here; a provider bound to the wrong
        // type fails with ClassCastException at this line.
        return newInstance((Context) this.contextProvider.get(), (UserRepository) this.userRepositoryProvider.get());
    }
}
