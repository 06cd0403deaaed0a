/*
 * Links a synced device to training voice feedback. startSync, for a logged-in user, stores the
 * device callback, registers the receiver for local broadcasts and launches one coroutine. That
 * coroutine reads the events offered by the device's training and UI-states REST services, then
 * combines the stored support flag with the user's voice feedback settings. Each combined value
 * re-sends subscribe or unsubscribe commands through the callback's fetchByUrl. The callback field
 * is shared by all fetch helpers and is null before startSync and after destroy, when those calls
 * are skipped.
 */
package fi.velvotro.polarflow.core.voicefeedback.trainingvoicefeedback

import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.devicesync.DeviceSyncCallback
import app.devicesync.DeviceSyncManager
import app.dispatch.DispatcherSet
import fi.velvotro.polarflow.core.device.restapi.RestApiEventDetailsParser
import fi.velvotro.polarflow.core.deviceaccess.UserDevicesProvider
import fi.velvotro.polarflow.core.notifications.inappnotification.InAppNotificationObserver
import fi.velvotro.polarflow.core.remoteconfig.RemoteConfig
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.data.voicefeedback.TrainingVoiceFeedbackUtils
import fi.velvotro.polarflow.data.voicefeedback.VoiceFeedbackRepository
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.device.DeviceServices
import fi.velvotro.polarflow.models.devicerestapi_models.Details
import fi.velvotro.polarflow.models.devicerestapi_models.EventName
import fi.velvotro.polarflow.models.voicefeedback.DeviceStateSubscribeParams
import fi.velvotro.polarflow.models.voicefeedback.ExerciseStateSubscribeParams
import fi.velvotro.polarflow.models.voicefeedback.ExerciseSummarySubscribeParams
import fi.velvotro.polarflow.models.voicefeedback.FitsparkExerciseSubscribeParams
import fi.velvotro.polarflow.models.voicefeedback.LapDataSubscribeParams
import fi.velvotro.polarflow.models.voicefeedback.TrainingAppStateSubscribeParams
import fi.velvotro.polarflow.models.voicefeedback.TrainingTargetSubscribeParams
import fi.velvotro.polarflow.models.voicefeedback.VoiceFeedbackSettings
import fi.velvotro.polarflow.models.voicefeedback.VoiceFeedbackSource
import fi.velvotro.polarflow.models.voicefeedback.ZoneInfoSubscribeParams
import fi.velvotro.polarflow.models.voicefeedback.EventSubscribeParamsKt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * Serves as both the DeviceSyncManager driven by device sync (startSync, destroy, reset) and the
 * TrainingVoiceFeedbackSource whose enabled flag is set through setEnabled.
 */
class TrainingVoiceFeedbackManager(
    dispatcherProvider: DispatcherSet,
    inAppNotificationObserver: InAppNotificationObserver,
    private val remoteConfig: RemoteConfig,
    private val voiceFeedbackRepository: VoiceFeedbackRepository,
    private val trainingVoiceFeedbackReceiver: TrainingVoiceFeedbackReceiver,
    private val trainingVoiceFeedbackHandler: TrainingVoiceFeedbackHandler,
    private val currentUserProvider: CurrentUserProvider,
    private val eventParser: RestApiEventDetailsParser,
    private val devicesProvider: UserDevicesProvider,
    private val localBroadcastManager: LocalBroadcastManager,
) : TrainingVoiceFeedbackSource, DeviceSyncManager {

    /**
     * Single scope for all collection work; it is cancelled in destroy, and a job launched on a
     * cancelled scope does not run its body.
     */
    private val coroutineScope = CoroutineScope(dispatcherProvider.dispatcher())
    /**
     * At most one settings collection runs at a time; every startSync replaces it.
     */
    private var collectionJob: Job? = null
    /**
     * Assigned only in startSync and cleared in destroy; while null, every fetchData or fetchByUrl
     * call is skipped by the safe call.
     */
    private var deviceServiceManager: DeviceSyncCallback? = null
    /**
     * Starts false and changes only through setEnabled; getFeedbackFlow exposes it typed as a
     * read-only Flow.
     */
    private val voiceFeedbackEnabledFlow = MutableStateFlow(false)

    override fun getFeedbackFlow(): Flow<Boolean> = voiceFeedbackEnabledFlow

    /**
     * Wires the handler once: the receiver becomes its feedback provider tagged as DEVICE source,
     * and this manager is passed as its foreground state provider.
     */
    init {
        Logger.d(TAG, "Init")
        trainingVoiceFeedbackHandler.setInAppNotificationObserver(inAppNotificationObserver)
        trainingVoiceFeedbackHandler.setTrainingVoiceFeedbackProvider(trainingVoiceFeedbackReceiver, VoiceFeedbackSource.DEVICE)
        trainingVoiceFeedbackHandler.setApplicationForegroundStateProvider(this)
    }

    /**
     * Always returns seven commands: three that are always subscribed, then one lap, two
     * phased-guidance and one zone entry, each subscribe or unsubscribe by its setting. For
     * example, lapsOn true, phasedGuidanceOn false and trainingZonesOn true give three subscribes,
     * lap subscribe, fitspark and target unsubscribe, zone subscribe.
     */
    private fun buildTrainingSubscriptions(eventDetails: Map<EventName, Details>, settings: VoiceFeedbackSettings): List<String> {
        return mutableListOf<String>().apply {
            add(ExerciseStateSubscribeParams.subscribe(eventDetails))
            add(ExerciseSummarySubscribeParams.subscribe(eventDetails))
            add(DeviceStateSubscribeParams.subscribe(eventDetails))
            if (settings.lapsOn) {
                add(LapDataSubscribeParams.subscribe(eventDetails))
            } else {
                add(LapDataSubscribeParams.unsubscribe())
            }
            if (settings.phasedGuidanceOn) {
                add(FitsparkExerciseSubscribeParams.subscribe(eventDetails))
                add(TrainingTargetSubscribeParams.subscribe(eventDetails))
            } else {
                add(FitsparkExerciseSubscribeParams.unsubscribe())
                add(TrainingTargetSubscribeParams.unsubscribe())
            }
            if (settings.trainingZonesOn) {
                add(ZoneInfoSubscribeParams.subscribe(eventDetails))
            } else {
                add(ZoneInfoSubscribeParams.unsubscribe())
            }
        }
    }

    /**
     * Clearing the reference after cancelling keeps a finished or cancelled job from being treated
     * as current by the next startSync.
     */
    private fun cancelCollectionJob() {
        collectionJob?.run {
            if (isActive) cancel()
        }
        collectionJob = null
    }

    /**
     * Finds the device by comparing raw uuid values. A null result from the config check changes
     * nothing, false stores the device as unsupported and also turns the global enabled setting
     * off, and any exception is logged and swallowed so the collection keeps running.
     */
    private suspend fun checkAndUpdateVoiceFeedbackCapability(deviceId: DeviceUuid) {
        val userDevices = devicesProvider.getPolarDevices()
            .firstOrNull { it.uuid.uuid == deviceId.uuid }
        if (userDevices == null) {
            Logger.w(TAG, "No devices with $deviceId")
            return
        }
        try {
            val isSupported = TrainingVoiceFeedbackUtils.checkVoiceFeedbackConfigStatus(
                device = userDevices,
                remoteConfig = remoteConfig
            )
            if (isSupported != null) {
                voiceFeedbackRepository.setVoiceFeedbackSupportedByDevice(deviceId, isSupported)
                if (!isSupported) {
                    voiceFeedbackRepository.setVoiceFeedBackEnabled(false)
                }
            } else {
                Logger.w(TAG, "No devices with $deviceId")
            }
        } catch (e: Exception) {
            Logger.w(TAG, "Failed to set voice feedback capability for deviceId $deviceId", e)
        }
    }

    /**
     * With Map plus, a key present in both maps keeps the UI-states value.
     */
    private suspend fun parseAvailableEventsAndDetails(): Map<EventName, Details> {
        val trainingEvents = parseEventsAndDetailsFromDeviceApi(DeviceServices.DeviceRestService.TrainingRestService)
        val uiStateEvents = parseEventsAndDetailsFromDeviceApi(DeviceServices.DeviceRestService.UiStatesRestService)
        return trainingEvents + uiStateEvents
    }

    /**
     * Returns an empty map when there is no callback, the response is blank or parsing throws, so
     * the subscribe builders then receive no event details.
     */
    private suspend fun parseEventsAndDetailsFromDeviceApi(path: DeviceServices.DeviceRestService): Map<EventName, Details> {
        return try {
            val eventsAndDetailsApi = deviceServiceManager?.fetchData(path) ?: return emptyMap()
            if (eventsAndDetailsApi.isBlank()) {
                emptyMap()
            } else {
                eventParser.parseEventDetails(eventsAndDetailsApi)
            }
        } catch (e: Exception) {
            Logger.e(TAG, "Failed to parse events from device API ${path.path}: ", e)
            emptyMap()
        }
    }

    /**
     * Unregistering first keeps repeated startSync calls from registering the same receiver twice.
     */
    private fun registerIntentReceiver() {
        val intentFilter = IntentFilter().apply {
            addAction("fi.velvotro.polarflow.service.sync.allero.INTENT_ALLERO_DH_REST_API_EVENT")
            addAction("com.velvotro.pftp.ALLERO_CONNECTED")
            addAction("com.velvotro.pftp.ALLERO_DISCONNECTED")
        }

        localBroadcastManager.unregisterReceiver(trainingVoiceFeedbackReceiver)
        localBroadcastManager.registerReceiver(trainingVoiceFeedbackReceiver, intentFilter)
    }

    /**
     * Event details are fetched once per start and reused for every later settings change. combine
     * emits only after both flows have produced a value, distinctUntilChanged drops repeated equal
     * values, and collectLatest cancels an update still sending commands when a newer pair
     * arrives.
     */
    private fun startCollectingVoiceFeedbackSettings(deviceUuid: DeviceUuid) {
        cancelCollectionJob()
        collectionJob = coroutineScope.launch {
            val availableEventDetails = parseAvailableEventsAndDetails()
            val voiceFeedbackSettingsFlow = voiceFeedbackRepository.getVoiceFeedbackSettings()
                .distinctUntilChanged()
                .onStart { Logger.d(TAG, "onStart Started to collect getVoiceFeedbackSettings") }
                .onEmpty { Logger.w(TAG, "onEmpty Stopped collecting getVoiceFeedbackSettings") }
            val isSupportedFlow = voiceFeedbackRepository.getVoiceFeedbackCapability(deviceUuid)
                .distinctUntilChanged()

            combine(isSupportedFlow, voiceFeedbackSettingsFlow) { isSupported, settings -> Pair(isSupported, settings) }
                .collectLatest { (isSupported, settings) ->
                    if (!isSupported && settings.voiceFeedbackOn) {
                        checkAndUpdateVoiceFeedbackCapability(deviceUuid)
                    }
                    Logger.d(TAG, "getVoiceFeedbackSettings updated with supported $isSupported deviceId: $deviceUuid to $settings")
                    updateSubscriptions(availableEventDetails, settings, isSupported, deviceUuid)
                }
        }
    }

    /**
     * Commands are appended to the training base path and sent one after another in list order,
     * each awaited before the next.
     */
    private suspend fun subscribeTrainingVoiceFeedback(command: List<String>) {
        command.forEach { action ->
            val path = TRAINING_API_BASE_PATH + action
            Logger.d(TAG, "Subscribe with command: $path")
            deviceServiceManager?.fetchByUrl(path)
        }
    }

    /**
     * Sent on every update, whether voice feedback is on or off.
     */
    private suspend fun subscribeUiStates(eventDetails: Map<EventName, Details>) {
        val command = TrainingAppStateSubscribeParams.subscribe(eventDetails)
        val path = UI_STATES_API_BASE_PATH + command
        deviceServiceManager?.fetchByUrl(path)
    }

    /**
     * Sends an unsubscribe for every training API parameter set in that list, not only the ones
     * subscribed before.
     */
    private suspend fun unsubscribeTrainingVoiceFeedback() {
        Logger.d(TAG, "Unsubscribing all training voice feedback events")
        EventSubscribeParamsKt.getTrainingApiEventSubscribeParams().forEach { subscribeParams ->
            val path = TRAINING_API_BASE_PATH + subscribeParams.unsubscribe()
            deviceServiceManager?.fetchByUrl(path)
        }
    }

    /**
     * Training events are subscribed only when both the setting and device support are true. For
     * example, voiceFeedbackOn true with isSupported false takes the unsubscribe branch.
     */
    private suspend fun updateSubscriptions(
        eventDetails: Map<EventName, Details>,
        voiceFeedbackSettings: VoiceFeedbackSettings,
        isSupported: Boolean,
        deviceUuid: DeviceUuid,
    ) {
        Logger.i(TAG, "updateSubscriptions voiceFeedbackSettings: $voiceFeedbackSettings deviceUuid: $deviceUuid is supported: $isSupported")
        subscribeUiStates(eventDetails)
        if (voiceFeedbackSettings.voiceFeedbackOn && isSupported) {
            Logger.d(TAG, "Subscribing training voice feedback")
            val subscriptions = buildTrainingSubscriptions(eventDetails, voiceFeedbackSettings)
            subscribeTrainingVoiceFeedback(subscriptions)
        } else {
            Logger.d(TAG, "Voice feedback is turned off from settings")
            unsubscribeTrainingVoiceFeedback()
        }
    }

    /**
     * Without a logged-in user nothing is stored or started. The callback is stored before the try
     * block, so it stays set even when registration or launching fails; such failures are logged,
     * not rethrown.
     */
    override fun startSync(deviceUuid: DeviceUuid, deviceServiceManagerInterface: DeviceSyncCallback) {
        if (!currentUserProvider.isUserLoggedIn()) {
            Logger.w(TAG, "Not initializing voice feedback since user is not logged in!")
            return
        }
        deviceServiceManager = deviceServiceManagerInterface
        try {
            registerIntentReceiver()
            startCollectingVoiceFeedbackSettings(deviceUuid)
        } catch (e: Exception) {
            Logger.e(TAG, "Failed to initialize voice feedback $deviceUuid", e)
        }
    }

    /**
     * Only updates the exposed flow; subscriptions are driven by the repository settings, not by
     * this value.
     */
    override fun setEnabled(enabled: Boolean) {
        voiceFeedbackEnabledFlow.value = enabled
    }

    /**
     * The scope is cancelled first so the collection cannot send more commands while the receiver,
     * handler and callback are torn down.
     */
    override fun destroy() {
        Logger.d(TAG, "destroy")
        coroutineScope.cancel()
        localBroadcastManager.unregisterReceiver(trainingVoiceFeedbackReceiver)
        trainingVoiceFeedbackReceiver.destroy()
        trainingVoiceFeedbackHandler.destroy()
        deviceServiceManager = null
    }

    /**
     * Reset only touches the receiver's speech output; subscriptions and collection stay as they
     * are.
     */
    override fun reset() {
        trainingVoiceFeedbackReceiver.resetTts()
    }

    /**
     * Command strings from the parameter builders are appended directly to these base paths to
     * form the request URL.
     */
    companion object {
        private const val TAG = "TrainingVoiceFeedbackManager"
        private const val TRAINING_API_BASE_PATH = "/REST/TRAINING.API"
        private const val UI_STATES_API_BASE_PATH = "/REST/UISTATES.API"
    }
}
