/*
 * Factories for the sync logging objects: the stores are built from a Gson and a Context, and
 * provideSyncLogger combines a progress listener, an event listener and both stores into a
 * DeviceSyncLogger.
 */
package wear.sync

import android.content.Context
import com.google.gson.Gson

object DeviceSyncModule {

    fun provideSyncLogger(
        remoteTrafficMonitor: SyncProgressListener,
        deviceSyncLogger: SyncEventListener,
        remoteSyncLogPersisting: RemoteSyncLogStore,
        deviceSyncLogPersisting: DeviceSyncLogStore
    ): SyncCallbacks = DeviceSyncLogger(remoteTrafficMonitor, deviceSyncLogger, remoteSyncLogPersisting, deviceSyncLogPersisting)

    fun provideRemoteSyncLogStore(gson: Gson, context: Context): RemoteSyncLogStore =
        RemoteSyncLogStore(gson, context)

    fun provideDeviceSyncLogStore(gson: Gson, context: Context): DeviceSyncLogStore = DeviceSyncLogStore(gson, context)

    /**
     * Returns a new DeviceSyncLogState on each call, so callers do not share one record.
     */
    fun provideDeviceSyncLogger(): SyncEventListener = DeviceSyncLogState()
}
