/*
 * Forwards each sync event. The progress listener hears about an event only when device sync is
 * disabled, and the event listener then receives every event.
 */
package wear.sync

class DeviceSyncLogger(
    remoteTrafficMonitor: SyncProgressListener,
    private val deviceSyncLogger: SyncEventListener,
    private val remoteSyncLogPersisting: SyncLogPersisting,
    private val deviceSyncLogPersisting: SyncLogPersisting
) : SyncCallbacks {

    private val listener: SyncProgressListener = remoteTrafficMonitor

    override fun getListener(): SyncProgressListener = listener

    override fun onEvent(
        deviceUuid: String,
        timestamp: Long,
        deviceCid: String,
        deviceSyncEnabled: Boolean
    ) {
        // When deviceSyncEnabled is false, onProgress gets the uuid and timestamp before the event
        // listener runs; otherwise only the event listener runs.
        if (!deviceSyncEnabled) {
            listener.onProgress(deviceUuid, timestamp)
        }
        deviceSyncLogger.onEvent(deviceUuid, timestamp, deviceCid, deviceSyncEnabled)
    }
}
