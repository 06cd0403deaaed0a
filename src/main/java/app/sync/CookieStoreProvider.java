/*
 * Static provider asking SyncProviders.INSTANCE for a PersistentCookieStore built from the given
 * Context, throwing NullPointerException if that yields null.
 */
package app.sync;

import android.content.Context;

import com.tsums.androidcookiejar.PersistentCookieStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class CookieStoreProvider implements Factory {
    public static PersistentCookieStore provideCookieStore(Context m) {
        return Preconditions.checkNotNull(SyncProviders.INSTANCE.provideCookieStore(m));
    }
}
