package fi.velvotro.polarflow.core.remotesync;

import android.content.Context;

/**
 * Provider holder for the remote-sync storage, built from an Android Context.
 */
public abstract class RemoteSyncStorageModule implements q5.e_2 {
    public static t6.b_2 provideRemoteSyncStorage(Context context) {
        // The storage comes from createSyncPreferences, so storage and preferences share one
        // factory path.
        return (t6.b_2) q5.d_2.c(RemoteSyncModule.INSTANCE.createSyncPreferences(context));
    }

    public RemoteSyncStorageModule() {
    }
}
