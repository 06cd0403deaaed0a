/*
 * Dagger factory that builds an AuthServerUtils from a base URL String. get() reads the provider
 * on every call and constructs a new instance each time.
 */
package fi.velvotro.polarflow.data.sso;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AuthServerUtils_Factory implements Factory<AuthServerUtils> {
    private final Provider<String> baseUrlProvider;

    public AuthServerUtils_Factory(Provider<String> baseUrlProvider) {
        this.baseUrlProvider = baseUrlProvider;
    }

    @Override
    public AuthServerUtils get() {
        return newInstance(baseUrlProvider.get());
    }

    public static AuthServerUtils_Factory create(Provider<String> baseUrlProvider) {
        return new AuthServerUtils_Factory(baseUrlProvider);
    }

    /**
     * Static entry point that takes the already-resolved URL, so an instance can be built without
     * a Provider.
     */
    public static AuthServerUtils newInstance(String baseUrl) {
        return new AuthServerUtils(baseUrl);
    }
}
