package fi.velvotro.polarflow.core.remotesync;

import android.content.Context;

/**
 * Provider holder for the remote-sync storage, built from an Android Context.
 */
public abstract class RemoteSyncStorageModule implements dagger.internal.Factory {
    public static t6.b_2 provideRemoteSyncStorage(Context context) {
        // The storage comes from createSyncPreferences, so storage and preferences share one
        // factory path.
        return (t6.b_2) dagger.internal.Preconditions.checkNotNullFromProvides(RemoteSyncModule.INSTANCE.createSyncPreferences(context));
    }

    public RemoteSyncStorageModule() {
    }
}
