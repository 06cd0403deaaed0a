/*
 * Static provider deriving the sync id string from a DeviceContext via SyncProviders.INSTANCE;
 * null results throw NullPointerException.
 */
package app.sync;

import app.config.remote.DeviceContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SyncIdProvider implements Factory {
    public static String provideSyncId(DeviceContext m) {
        return Preconditions.checkNotNull(SyncProviders.INSTANCE.provideSyncId(m));
    }
}
