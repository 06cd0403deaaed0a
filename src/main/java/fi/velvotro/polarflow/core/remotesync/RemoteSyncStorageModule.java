/*
 * Builds the sync preferences store from an Android Context through
 * RemoteSyncModule.createSyncPreferences, and fails if that call returns null.
 */
package fi.velvotro.polarflow.core.remotesync;

import android.content.Context;

public abstract class RemoteSyncStorageModule implements dagger.internal.Factory {
    public static preferences.SyncPreferences provideRemoteSyncStorage(Context context) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(RemoteSyncModule.INSTANCE.createSyncPreferences(context));
    }

    public RemoteSyncStorageModule() {
    }
}
