/*
 * Listens for sync progress. Each onProgress call discards the earlier run's state, marks
 * monitoring active and records the device and start timestamp.
 */
package fi.velvotro.polarflow.core.monitoring

import java.util.concurrent.atomic.AtomicBoolean
import wear.sync.SyncProgressListener

class RemoteTrafficMonitorImplementation : SyncProgressListener {
    private val active: AtomicBoolean = AtomicBoolean(false)
    private var pendingCount: Int = 0
    /**
     * -1 marks that no run has started; reset restores it before each new run.
     */
    private var startTime: Long = -1
    private var deviceUuid: String = ""
    private var operation: HttpOperation = HttpOperation.NONE
    private val entries = mutableListOf<Any>()
    private var url = ""

    private fun reset() {
        startTime = -1
        entries.clear()
        operation = HttpOperation.NONE
        url = ""
        pendingCount = 0
    }

    /**
     * Clears the collected state and starts monitoring for the given device from the given timestamp.
     */
    override fun onProgress(deviceUuid: String, timestamp: Long) {
        // Reset runs before the new values are stored, so nothing from a previous run survives.
        this.reset()
        this.active.set(true)
        this.startTime = timestamp
        this.deviceUuid = deviceUuid
    }

    private enum class HttpOperation {
        GET,
        POST,
        DELETE,
        PUT,
        PATCH,
        NONE
    }

}
