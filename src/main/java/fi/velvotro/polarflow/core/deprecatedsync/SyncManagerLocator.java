/*
 * Returns the SyncManager that SyncManagerProvider gives for a context. A null result is turned
 * into an exception rather than returned.
 */
package fi.velvotro.polarflow.core.deprecatedsync;

import android.content.Context;

import dagger.internal.Factory;

/**
 * Resolves the SyncManager through the provider.
 */
public abstract class SyncManagerLocator implements Factory {
    public static SyncManager locate(Context context) {
        // checkNotNullFromProvides throws a NullPointerException if the provider returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(SyncManagerProvider.INSTANCE.getSyncManager(context));
    }
}
