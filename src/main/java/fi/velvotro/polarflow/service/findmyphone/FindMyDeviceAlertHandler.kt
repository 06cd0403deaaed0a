/*
 * Drives a watch's find-me alert from two repository flows by turning each emitted value into a
 * REST request sent through a device sync callback. `initialize` must run first: it stores the
 * callback and starts both collectors in a scope bound to the main dispatcher. Alert-active
 * changes become an alert command carrying the on/off operation, the repository's maximum duration
 * and a UTC timestamp. A `true` from the phone-stopped flow becomes a discard command instead.
 * Both commands are appended to the same find-me API path.
 */
package fi.velvotro.polarflow.service.findmyphone

import app.devicesync.DeviceSyncCallback
import app.dispatch.DispatcherSet
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.findmyphone.FindMyPhoneRepository
import fi.velvotro.polarflow.models.findmyphone.FindMeLocatorAlertDiscard
import fi.velvotro.polarflow.models.findmyphone.FindMeTargetData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class FindMyDeviceAlertHandler(
    dispatcherProvider: DispatcherSet,
    private val findMyPhoneRepository: FindMyPhoneRepository
) {
    private val scope = CoroutineScope(dispatcherProvider.main)
    private var deviceServiceManager: DeviceSyncCallback? = null

    /**
     * Every emission is forwarded, so `false` also sends a command, with operation 0, rather than
     * being skipped.
     */
    private fun collectDeviceAlertActive() {
        findMyPhoneRepository.isDeviceAlertActive.onEach { alertActive ->
            Logger.debug(TAG, "Device alert active: $alertActive")
            sendAlertCommand(alertActive)
        }.launchIn(scope)
    }

    private fun collectPhoneAlertStoppedFromPhone() {
        findMyPhoneRepository.isPhoneAlertStoppedFromPhone.onEach { stopped ->
            if (stopped) sendDiscardCommand()
        }.launchIn(scope)
    }

    private suspend fun sendDiscardCommand() {
        // The UTC time is formatted as day, month, year, an underscore, then hours, minutes and
        // seconds, all zero-padded with no separators.
        val time = DateTime.now(DateTimeZone.UTC).toString("ddMMyyyy_HHmmss")
        val restApiCommand = FindMeLocatorAlertDiscard(timestampUtc = time).buildDiscardCommand()
        // The safe call makes this a no-op if no callback has been stored.
        deviceServiceManager?.fetchByUrl("$FINDME_API_PATH$restApiCommand")
    }

    private suspend fun sendAlertCommand(alertActive: Boolean) {
        val alertDuration = findMyPhoneRepository.alertMaximumDurationInSeconds
        val time = DateTime.now(DateTimeZone.UTC).toString("ddMMyyyy_HHmmss")
        val restApiCommand = FindMeTargetData(
            operation = if (alertActive) 1 else 0,
            alertMaximumDurationSeconds = alertDuration,
            timestampUtc = time
        ).buildAlertCommand()

        deviceServiceManager?.fetchByUrl("$FINDME_API_PATH$restApiCommand")
    }


    fun initialize(deviceServiceManager: DeviceSyncCallback) {
        // The callback is stored before the collectors launch, so the first emissions can already
        // reach it.
        this.deviceServiceManager = deviceServiceManager
        try {
            // Each call launches another pair of collectors in the same scope, and the callback
            // stored here is used by all of them.
            scope.launch {
                collectDeviceAlertActive()
                collectPhoneAlertStoppedFromPhone()
            }
        } catch (e: Exception) {
            Logger.warn(TAG, "Failed to initialize FindMyDeviceAlertHandler: ${e.message}")
        }
    }

    companion object {
        private const val TAG = "FindMyDeviceAlertHandler"
        private const val FINDME_API_PATH = "/REST/FINDME.API"
    }
}
