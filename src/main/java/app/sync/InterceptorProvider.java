/*
 * Static provider obtaining a ThrottleConfig for the given LocalStore from SyncProviders.INSTANCE;
 * a null result throws NullPointerException.
 */
package app.sync;

import app.repository.LocalStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class InterceptorProvider implements Factory {
    public static ThrottleConfig provideInterceptor(LocalStore m) {
        return Preconditions.checkNotNull(SyncProviders.INSTANCE.provideInterceptor(m));
    }
}
