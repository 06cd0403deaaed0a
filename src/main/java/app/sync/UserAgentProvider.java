/*
 * Static provider obtaining a user agent string for the Context from SyncProviders.INSTANCE; null
 * throws NullPointerException.
 */
package app.sync;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class UserAgentProvider implements Factory {
    public static String provideUserAgent(Context m) {
        return Preconditions.checkNotNull(SyncProviders.INSTANCE.provideUserAgent(m));
    }
}
