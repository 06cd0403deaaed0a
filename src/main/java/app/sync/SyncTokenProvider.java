/*
 * Static provider obtaining a token string for a DeviceContext from SyncProviders.INSTANCE; null
 * throws NullPointerException.
 */
package app.sync;

import app.config.remote.DeviceContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SyncTokenProvider implements Factory {
    public static String provideToken(DeviceContext m) {
        return Preconditions.checkNotNull(SyncProviders.INSTANCE.provideToken(m));
    }
}
