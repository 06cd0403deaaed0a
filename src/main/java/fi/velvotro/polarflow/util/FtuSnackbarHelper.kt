/*
 * Shows one snackbar per device as a first-time hint and hides it after five seconds. Each show
 * restarts the timer on an IO-backed scope, which switches to the main dispatcher to dismiss.
 * Clicking the snackbar dismisses it and records the device so later shows are skipped. Timing
 * out, or an outside call to dismissForDevice, clears that record so the hint can appear again.
 */
package fi.velvotro.polarflow.util

import android.content.Context
import android.view.View
import app.dispatch.DispatcherSet
import com.google.android.material.snackbar.Snackbar
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.models.common.DeviceUuid
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shows a snackbar for a device and removes it after a few seconds of inactivity.
 */
class FtuSnackbarHelper(
    private val dispatcherProvider: DispatcherSet,
    private val snackbarInitializer: SnackbarFactory,
) {
    // snack bar gets dismissed if user haven't interacted for this amount
    private val hideDelayMillis = 5 * 1000L

    private var snackbar: Snackbar? = null

    lateinit var ftuOnClickListener: FtuClickListener

    /**
     * SupervisorJob keeps one failed hide job from cancelling the scope for later ones.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + dispatcherProvider.io())

    private var hideJob: Job? = null

    private fun cancelHideJob() {
        hideJob?.let {
            if (it.isActive) {
                it.cancel()
            }
        }
        hideJob = null
    }

    private fun launchHideSnackbarJob(deviceUuid: DeviceUuid) {
        hideJob = scope.launch {
            delay(hideDelayMillis)
            // update on main dispatcher as we are changing the UI
            withContext(dispatcherProvider.main()) {
                dismissForDevice(deviceUuid)
            }
        }
    }

    /**
     * Click path: unlike dismissForDevice, this adds the device to the blocked set.
     */
    private fun dismissSnackbar(dismissedDeviceUuid: DeviceUuid) {
        cancelHideJob()
        snackbar?.let {
            it.dismiss()
            dismissedDevices.add(dismissedDeviceUuid)
            snackbar = null
        }
    }

    /**
     * Also used by the hide timer, so a timeout removes the device from the blocked set rather
     * than adding it.
     */
    fun dismissForDevice(deviceUuid: DeviceUuid) {
        cancelHideJob()
        snackbar?.let {
            it.dismiss()
            snackbar = null
        }
        dismissedDevices.remove(deviceUuid)
    }

    fun showSnackbar(deviceUuid: DeviceUuid, contentRootLayout: View, context: Context) {
        // if clicked once, don't show again
        if (dismissedDevices.contains(deviceUuid)) {
            return
        }

        // An existing snackbar is reused, so a call for a second device keeps the first listener,
        // which still reports the first device on click.
        if (snackbar == null) {
            ftuOnClickListener = FtuClickListener(
                callback = { deviceUuidParam ->
                    dismissSnackbar(deviceUuidParam)
                },
                deviceUuid = deviceUuid
            )

            snackbar = snackbarInitializer.showSnackbar(
                contentRootLayout,
                ftuOnClickListener,
                R.string.ftuSnackbar,
                context,
            )
        }

        // Cancelling before launching makes every call push the hide back a full five seconds, so
        // repeated calls keep the snackbar visible.
        cancelHideJob()
        launchHideSnackbarJob(deviceUuid)

        snackbar?.show()
    }

    class FtuClickListener(
        private val callback: (DeviceUuid) -> Unit,
        private val deviceUuid: DeviceUuid,
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            callback(deviceUuid)
        }
    }

    /**
     * Devices whose snackbar was clicked; showSnackbar returns early for any of them.
     */
    private val dismissedDevices: MutableSet<DeviceUuid> = mutableSetOf()
}
