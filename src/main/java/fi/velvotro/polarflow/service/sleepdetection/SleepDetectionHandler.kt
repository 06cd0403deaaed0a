/*
 * Opens the sleep detection screen while sleep recording is active and the app is in the
 * foreground, and sends the stop-recording command to the device. initialize stores the sync
 * callback and starts combining the repository's recording flow with a foreground flag.
 * setApplicationForegroundStateProvider feeds that flag from a feedback source.
 * sendStopSleepRecordingCommand does nothing until initialize has supplied a callback. All
 * coroutines run in one scope on the main dispatcher.
 */
package fi.velvotro.polarflow.service.sleepdetection

import android.content.Context
import android.content.Intent
import app.devicesync.DeviceSyncCallback
import app.dispatch.DispatcherSet
import fi.velvotro.polarflow.activity.main.sleepdetection.SleepDetectionActivity
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.core.voicefeedback.trainingvoicefeedback.TrainingVoiceFeedbackSource
import fi.velvotro.polarflow.data.sleep.sleepdetection.SleepDetectionRepository
import fi.velvotro.polarflow.models.sleep.SleepDetectionStopRecording
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest

private const val SLEEP_HANDLER_TAG = "SleepDetectionHandler"

class SleepDetectionHandler(
    dispatcherProvider: DispatcherSet,
    private val sleepDetectionRepository: SleepDetectionRepository,
    private val context: Context
) {
    private var deviceServiceManager: DeviceSyncCallback? = null
    private val scope: CoroutineScope = CoroutineScope(dispatcherProvider.main)
    /**
     * Starts as true, so the screen can open before any foreground provider has been set.
     */
    private var foregroundState = MutableStateFlow(true)

    private fun observeSleepRecordingAndForegroundState() {
        // mapLatest cancels a pending launch whenever either input changes, so leaving the
        // foreground or ending recording during the three-second delay stops the screen from
        // opening.
        combine(
            flow = sleepDetectionRepository.isSleepRecordingActiveFlow(),
            flow2 = foregroundState,
            transform = ::Pair
        ).mapLatest { (isRecordingEnabled, isForeground) ->
            if (isRecordingEnabled && isForeground) {
                handleSleepStopDialog()
            }
        }.launchIn(scope)
    }

    private suspend fun handleSleepStopDialog() {
        delay(3000L)
        val intent = Intent(context, SleepDetectionActivity::class.java)
        // NEW_TASK is needed to start an activity from a non-activity context; SINGLE_TOP reuses
        // the screen if it is already on top rather than stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        context.startActivity(intent)
    }

    fun initialize(deviceServiceManager: DeviceSyncCallback) {
        this.deviceServiceManager = deviceServiceManager
        scope.launch {
            observeSleepRecordingAndForegroundState()
        }
    }

    suspend fun sendStopSleepRecordingCommand() {
        val stopSleepCommand = SleepDetectionStopRecording().buildCommand()
        // With no callback set, the command is built but is neither sent nor logged.
        deviceServiceManager?.let { manager ->
            manager.fetchByUrl("/REST/SLEEP.API$stopSleepCommand")
            Logger.debug(
                SLEEP_HANDLER_TAG,
                "stopSleepCommand sent to the device: /REST/SLEEP.API$stopSleepCommand"
            )
        }
    }

    fun setApplicationForegroundStateProvider(applicationForegroundStateProvider: TrainingVoiceFeedbackSource) {
        // Cancel previous listener for the foreground state changes
        scope.coroutineContext.cancelChildren()

        scope.launch {
            applicationForegroundStateProvider.feedbackFlow.collect { isForeground ->
                foregroundState.value = isForeground
            }
        }
    }
}
