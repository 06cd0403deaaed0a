package app.sync;

import android.content.Context;

import cookies.CookieStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Fails if no cookie store can be created for the context.
 */
public abstract class CookieStoreProvider implements Factory {
    public static CookieStorage provideCookieStore(Context m) {
        return Preconditions.checkNotNull(SyncProviders.INSTANCE.provideCookieStore(m));
    }
}
