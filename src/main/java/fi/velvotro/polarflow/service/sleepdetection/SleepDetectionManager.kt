/*
 * Connects a device's sleep REST service to the sleep detection repository. startSync runs only
 * for a logged-in user: it asks the device for sleep service details, and if it gets any it parses
 * them, sends a subscribe request, initializes the handler and starts collecting sleep events. A
 * blank or missing reply sends an unsubscribe request instead. Each collected event is parsed and
 * stored as a true or false recording status. An enabled flag for voice feedback is kept
 * separately, and destroy cancels every coroutine the manager started.
 */
package fi.velvotro.polarflow.service.sleepdetection

import android.content.Context
import app.devicesync.DeviceSyncCallback
import app.devicesync.DeviceSyncManager
import app.dispatch.DispatcherSet
import com.google.gson.JsonObject
import fi.velvotro.polarflow.core.device.restapi.RestApiEventHandler
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.core.voicefeedback.trainingvoicefeedback.TrainingVoiceFeedbackSource
import fi.velvotro.polarflow.data.sleep.sleepdetection.SleepDetectionRepository
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.device.DeviceServices
import fi.velvotro.polarflow.models.devicerestapi_models.Details
import fi.velvotro.polarflow.models.devicerestapi_models.EventName
import fi.velvotro.polarflow.models.sleep.SleepDetectionEnabledSubscribeBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 *
 * Manager for handling all functionality related to Sleep Detection.
 * Subscribes sleep recording state events from device.
 */

class SleepDetectionManager(
    dispatcherProvider: DispatcherSet,
    private val context: Context,
    private val currentUserProvider: CurrentUserProvider,
    private val eventParser: SleepDetectionJsonParser,
    private val sleepDetectionRepository: SleepDetectionRepository,
    private val restApiEventHandler: RestApiEventHandler,
    private val sleepDetectionHandler: SleepDetectionHandler,

    ) : DeviceSyncManager, TrainingVoiceFeedbackSource {

    /**
     * Every job the manager starts is a child of this scope. A cancelled scope starts no new
     * coroutines, so a startSync call after destroy launches nothing.
     */
    private val scope = CoroutineScope(dispatcherProvider.dispatcher)
    /**
     * Starts as false. setEnabled writes it and getFeedbackFlow exposes it read-only; setting an
     * equal value emits nothing new.
     */
    private val enabledState = MutableStateFlow(false)
    private var subscriptionJob: Job? = null
    private var sleepEventsJob: Job? = null
    /**
     * Assigned in startSync and cleared in destroy. The subscribe and unsubscribe helpers use safe
     * calls, so they send nothing while this is null.
     */
    var deviceServiceManager: DeviceSyncCallback? = null
        private set


    override fun getFeedbackFlow(): Flow<Boolean> {
        return enabledState
    }

    override fun setEnabled(enabled: Boolean) {
        enabledState.value = enabled
    }

    override fun startSync(
        deviceUuid: DeviceUuid,
        deviceServiceManagerInterface: DeviceSyncCallback
    ) {
        if (!currentUserProvider.isUserLoggedIn()) {
            Logger.warn(
                TAG,
                "Not initializing SleepDetectionManager since user is not logged in!"
            )
            return
        }

        sleepDetectionHandler.setApplicationForegroundStateProvider(this)
        deviceServiceManager = deviceServiceManagerInterface

        scope.launch {
            // The catch below runs inside the coroutine, so failures while fetching or parsing
            // reach it.
            try {
                // A blank reply counts the same as no reply, meaning the device does not support
                // sleep detection.
                val details = deviceServiceManager?.fetchData(DeviceServices.DeviceRestService.SleepRestService)
                    ?.takeUnless { it.isBlank() }

                if (details != null) {
                    // The result may be null. initializeAndSubscribe then skips the subscribe
                    // request but still initializes the handler.
                    val parseFeatures = eventParser.parseEventDetails(details)
                    initializeAndSubscribe(parseFeatures)

                    // The collector is launched in this coroutine's scope, so it lives until the
                    // manager scope is cancelled. Any earlier collector is cancelled first.
                    sleepEventsJob?.cancel()
                    sleepEventsJob = restApiEventHandler.getSleepEvents()
                        .onEach { eventJson ->
                            onSleepRecordingEvent(eventJson)
                        }
                        .launchIn(this)

                } else {

                    Logger.debug(
                        TAG,
                        "SleepDetection is not supported for device " + deviceUuid
                    )
                    // The constant is passed here, so the guard in unsubscribeSleepRecordingState
                    // always lets this call through.
                    unsubscribeSleepRecordingState(SLEEP_RECORDING_STATE)
                }
            } catch (e: Exception) {
                Logger.error(TAG, "Failed to initialize sleep detection " + deviceUuid, e)
            }
        }
    }

    override fun destroy() {
        Logger.debug(TAG, "destroy")
        // Also cancels subscriptionJob and sleepEventsJob as children of the scope, though those
        // fields keep their old references.
        scope.cancel()
        deviceServiceManager = null
    }

    fun onSleepRecordingEvent(event: JsonObject) {
        Logger.debug(TAG, "Received event: $event")

        // parseEventData catches its own failures, so a malformed event gives default data instead
        // of an exception that would end the collector.
        val eventsData = eventParser.parseEventData(event)

        eventsData.sleepRecordingState?.let {
            // Only the exact value 1 counts as enabled. For example, 1 stores true, while 0, or
            // the value 0 used when the state can't be parsed, stores false.
            val isEnabled = it.enabled == 1
            if (isEnabled) {
                sleepDetectionRepository.setSleepRecordingStatus(true)
            } else {
                sleepDetectionRepository.setSleepRecordingStatus(false)
            }
        }
    }


    override fun reset() {
        TODO("Not needed for SleepDetectionManager")
    }

    private fun cancelSubscription() {
        // A job that has already finished is not cancelled, but the field is cleared either way.
        subscriptionJob?.takeIf { it.isActive }?.cancel()
        subscriptionJob = null
    }


    private fun initializeAndSubscribe(eventMap: Map<EventName, Details>?) {

        if (eventMap != null) {
            // Cancelling first stops a repeated startSync from leaving two subscribe requests in
            // flight.
            cancelSubscription()

            subscriptionJob = scope.launch {
                subscribeSleepRecordingState(eventMap)
            }

        }
        deviceServiceManager?.let { sleepDetectionHandler.initialize(it) }
    }

    private suspend fun subscribeSleepRecordingState(eventMap: Map<EventName, Details>) {
        // The subscribe URL is the fixed base path followed by the builder's command for the
        // parsed event map.
        val url = SLEEP_API_BASE_URL + SleepDetectionEnabledSubscribeBuilder.subscribe(eventMap)

        Logger.debug(TAG, "Subscribe sleep_recording_state with command: $url")
        deviceServiceManager?.fetchByUrl(url)
    }

    private suspend fun unsubscribeSleepRecordingState(eventName: EventName) {
        if (SLEEP_RECORDING_STATE != eventName) return

        val url = SLEEP_API_BASE_URL + SleepDetectionEnabledSubscribeBuilder.unsubscribe()
        Logger.debug(TAG, "Unsubscribe " + eventName.name + " with command: " + url)
        deviceServiceManager?.fetchByUrl(url)
    }

    companion object {
        private val TAG = "SleepDetectionManager"
        private val SLEEP_RECORDING_STATE = EventName.SLEEP_RECORDING_STATE
        /**
         * Both the subscribe and the unsubscribe URLs start with this base path.
         */
        private const val SLEEP_API_BASE_URL = "/REST/SLEEP.API"
    }


}
