/*
 * Cancels device sync and runs a main-thread callback once the device sequence reports two
 * cancellations, or after 15 seconds. The singleton registers as the mediator's
 * SyncCancelListener; its callback bumps a shared counter that the launched coroutine polls every
 * 100 ms. A new request resets the counter and cancels any earlier waiting job.
 */
package fi.velvotro.polarflow.core.device

import fi.velvotro.polarflow.core.utils.Logger
import app.dispatch.DispatcherSet
import devicesync.DeviceSyncMediator
import devicesync.SyncCancelListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

object CancelDeviceSyncHelper : SyncCancelListener {
    private const val TAG = "CancelDeviceSyncHelper"

    internal var syncCancelCount = 0
    private var cancelJob: Job? = null

    fun cancelDeviceSync(
        dispatchers: DispatcherSet,
        deviceSyncMediator: DeviceSyncMediator,
        onCancelled: () -> Unit // must execute on the MAIN thread
    ) {
        // Each call makes a fresh io scope under a SupervisorJob that nothing here cancels.
        val supervisorJob = SupervisorJob() + dispatchers.io
        val syncCancellationCoroutineScope = CoroutineScope(supervisorJob)

        launchCancelDeviceSync(dispatchers, deviceSyncMediator, syncCancellationCoroutineScope, onCancelled)
    }

    internal fun launchCancelDeviceSync(
        dispatchers: DispatcherSet,
        deviceSyncMediator: DeviceSyncMediator,
        coroutineScope: CoroutineScope,
        onCancelled: () -> Unit // must execute on the MAIN thread
    ) {
        syncCancelCount = 0
        cancelJob?.cancel()
        cancelJob = coroutineScope.launch(dispatchers.io) {

            try {
                // If two cancellations never arrive, the timeout is caught and logged, and the
                // finally block still calls onCancelled.
                withTimeout(15000) {
                    deviceSyncMediator.registerListener(this@CancelDeviceSyncHelper)
                    while (syncCancelCount < 2) {
                        delay(100)
                    }
                }
            } catch (e: TimeoutCancellationException) {
                Logger.error(TAG, "Timeout when cancelling device sync", e)
            } finally {
                // Runs after both success and timeout, resetting the counter and pausing 200 ms
                // before switching to the main dispatcher.
                syncCancelCount = 0
                delay(200)
                withContext(dispatchers.main) {
                    onCancelled()
                }
            }
        }
    }

    override fun onSyncCancelled(syncClass: Class<*>?) {
        // A null syncClass gives a null name, and Kotlin's String?.equals on null against a
        // non-null string returns false, so it takes the else branch.
        if (syncClass?.name.equals("fi.velvotro.polarflow.sync.syncsequence.devicesync.DeviceSequence")) {
            Logger.info(TAG, "Device/Quick sync cancelled, counter: ${++syncCancelCount} expected 2")
        } else {
            Logger.info(TAG, "Some other sync cancelled: $syncClass")
        }
    }
}
