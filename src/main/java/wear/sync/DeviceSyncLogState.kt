/*
 * Keeps the fields of one sync log record, rebuilt on each event. Each onEvent call first resets
 * every field to its initial value, then stores the device uuid, cid, timestamp and sync flag. No
 * other value survives from an earlier event, and the byte, count and timing fields stay at zero.
 */
package wear.sync

class DeviceSyncLogState : SyncEventListener {
    private var totalBytes: Long = 0L
    private var sentBytes: Long = 0L
    private var receivedBytes: Long = 0L
    private var requestCount: Long = 0L
    private var errorCount: Long = 0L
    private var statusCode: Int = 0
    private var retryCount: Int = 0
    private var attemptCount: Int = 0
    private var errorCode: Int = 0
    private var durationMillis: Long = 0L
    private var startTime: Long = 0L
    private var endTime: Long = 0L
    private var elapsedMillis: Long = 0L
    private var sizeBytes: Long = 0L
    private var lengthBytes: Long = 0L
    private var deviceUuid: String = ""
    private var deviceCid: String = ""
    private var timestamp: Long = 0L
    private var syncMode: String = "Normal"
    private var offset: Long = 0L
    private var deviceSyncEnabled: Boolean = false

    /**
     * reset must run first, because it also clears the four fields that are assigned next.
     */
    override fun onEvent(deviceUuid: String, timestamp: Long, deviceCid: String, deviceSyncEnabled: Boolean) {
        this.reset()
        this.timestamp = timestamp
        this.deviceUuid = deviceUuid
        this.deviceCid = deviceCid
        this.deviceSyncEnabled = deviceSyncEnabled
    }

    /**
     * Restores the declared initial values, including syncMode back to "Normal" and empty strings
     * for both device ids.
     */
    private fun reset() {
        this.totalBytes = 0L
        this.sentBytes = 0L
        this.receivedBytes = 0L
        this.requestCount = 0L
        this.errorCount = 0L
        this.statusCode = 0
        this.retryCount = 0
        this.attemptCount = 0
        this.errorCode = 0
        this.durationMillis = 0L
        this.startTime = 0L
        this.endTime = 0L
        this.elapsedMillis = 0L
        this.sizeBytes = 0L
        this.lengthBytes = 0L
        this.deviceUuid = ""
        this.deviceCid = ""
        this.timestamp = 0L
        this.syncMode = "Normal"
        this.offset = 0L
        this.deviceSyncEnabled = false
    }
}
