/*
 * Connects a synced watch to the find-my-phone and find-my-device features over the FindMe REST
 * event API. On startSync a coroutine waits for the device record, checks remote config for its
 * model and firmware, and fetches the watch's FindMe event details. For each feature it then
 * either watches the user's enabled setting, or marks the device unsupported and unsubscribes.
 * Enabled settings become subscribe URLs sent through the DeviceSyncCallback held in
 * deviceServiceManager, and disabled ones become unsubscribe URLs. Incoming FINDME events then
 * either update the stored find-my-device setting or broadcast a start or cancel of the phone
 * alert inside this app, and all of this work runs in one scope that destroy cancels.
 */
package fi.velvotro.polarflow.service.findmyphone

import android.content.Context
import android.content.Intent
import com.google.gson.JsonObject
import app.devicesync.DeviceSyncCallback
import app.devicesync.DeviceSyncManager
import app.dispatch.DispatcherSet
import fi.velvotro.polarflow.core.device.restapi.RestApiEventHandler
import fi.velvotro.polarflow.core.remoteconfig.RemoteConfig
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.device.DeviceRepository
import fi.velvotro.polarflow.data.findmyphone.FindMyPhoneRepository
import fi.velvotro.polarflow.data.findmyphone.FindMyPhoneUtils
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.device.DeviceServices
import fi.velvotro.polarflow.models.devicerestapi_models.Details
import fi.velvotro.polarflow.models.devicerestapi_models.EventName
import fi.velvotro.polarflow.models.findmyphone.FindMeLocatorEventData
import fi.velvotro.polarflow.models.findmyphone.FindMeLocatorSubscribeBuilder
import fi.velvotro.polarflow.models.findmyphone.FindMeTargetEnabledSubscribeBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.joda.time.DateTimeZone
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat

/**
 * Handles the two subfeatures find my phone and find my device.
 *
 * Both features use the FindMe event-based API to transfer data.
 */
internal class FindMyPhoneManager(
    dispatcherProvider: DispatcherSet,
    private val context: Context,
    private val currentUserProvider: CurrentUserProvider,
    private val eventParser: FindMyPhoneJsonParser,
    private val findMyPhoneRepository: FindMyPhoneRepository,
    private val restApiEventHandler: RestApiEventHandler,
    private val remoteConfig: RemoteConfig,
    private val deviceRepository: DeviceRepository,
    private val findMyDeviceAlertHandler: FindMyDeviceAlertHandler,
) : DeviceSyncManager {
    /**
     * Callback for the current sync, set by startSync and cleared by destroy. Every REST call goes
     * through it with a null-checked call, so once it is null, subscribe and unsubscribe requests
     * are skipped without error.
     */
    private var deviceServiceManager: DeviceSyncCallback? = null

    /**
     * Owns every coroutine this class starts, including the setting collectors, which are not
     * tracked in any field. Cancelling it in destroy is the only thing that stops them, and a
     * cancelled scope does not run later launches, so destroy ends this instance's use.
     */
    private val scope = CoroutineScope(dispatcherProvider.dispatcher)

    /**
     * Pending subscription job for find-my-device, replaced on each enabled emission so that at
     * most one runs at a time.
     */
    private var deviceJob: Job? = null
    /**
     * Pending subscription job for find-my-phone, with the same one-at-a-time rule as deviceJob.
     */
    private var phoneJob: Job? = null
    /**
     * Collector of FINDME events from the latest startSync, kept so that a later sync cancels it
     * before starting another.
     */
    private var eventsJob: Job? = null

    /**
     * Builds the subscribe URL by appending the builder's path, which it derives from the parsed
     * event details, to the FindMe API root, then sends it through the callback. Only the locator
     * and target-enabled events have builders; any other event returns without sending anything.
     */
    private suspend fun subscribeEventCommand(
        eventName: EventName,
        eventsAndDetails: Map<EventName, Details>,
    ) {
        val subscribePath =
            when (eventName) {
                EventName.FIND_ME_LOCATOR ->
                    FindMeLocatorSubscribeBuilder
                        .subscribe(eventsAndDetails)
                EventName.FIND_ME_TARGET_ENABLED ->
                    FindMeTargetEnabledSubscribeBuilder
                        .subscribe(eventsAndDetails)
                else -> return
            }
        val url = "/REST/FINDME.API" + subscribePath
        Logger.debug(TAG, "Subscribe ${eventName.getEvent()} with command: $url")
        // Suspends in the callback's fetchByUrl, and its response is not used here.
        deviceServiceManager?.fetchByUrl(url)
    }

    /**
     * Counterpart of subscribeEventCommand for removal. The unsubscribe paths take no details, so
     * it works even when the watch returned none, which is why the disabled paths can call it
     * unconditionally.
     */
    private suspend fun unsubscribeEventCommand(eventName: EventName) {
        val unsubscribePath =
            when (eventName) {
                EventName.FIND_ME_LOCATOR ->
                    FindMeLocatorSubscribeBuilder
                        .unsubscribe()
                EventName.FIND_ME_TARGET_ENABLED ->
                    FindMeTargetEnabledSubscribeBuilder
                        .unsubscribe()
                else -> return
            }
        val url = "/REST/FINDME.API" + unsubscribePath
        Logger.debug(TAG, "Unsubscribe ${eventName.name} with command: $url")
        deviceServiceManager?.fetchByUrl(url)
    }

    /**
     * Cancels only a still-active job but always clears the field, so a finished job is dropped as
     * well and the next launch starts from an empty slot.
     */
    private fun cancelDeviceJob() {
        if (deviceJob?.isActive == true) {
            deviceJob?.cancel()
        }
        deviceJob = null
    }

    /**
     * Same as cancelDeviceJob, for the find-my-phone slot.
     */
    private fun cancelPhoneJob() {
        if (phoneJob?.isActive == true) {
            phoneJob?.cancel()
        }
        phoneJob = null
    }

    /**
     * Turns an enabled setting into a subscription. Null details mean the watch returned no FindMe
     * description, so nothing is sent and the support flag is not written. The support flag passed
     * in is the value read once in startSync, so while it is false, every enabled emission writes
     * supported=true again before subscribing.
     */
    private fun checkDeviceAndSubscribeEvents(
        deviceUuid: DeviceUuid,
        event: EventName,
        isDeviceSupportedInDatabase: Boolean,
        eventsAndDetails: Map<EventName, Details>?,
    ) {
        if (eventsAndDetails != null) {
            when (event) {
                EventName.FIND_ME_LOCATOR -> {
                    // Cancelling first drops any subscribe still in flight from an earlier
                    // emission, so two locator subscribes do not run side by side.
                    cancelPhoneJob()
                    phoneJob =
                        scope.launch {
                            if (!isDeviceSupportedInDatabase) {
                                Logger.debug(
                                    TAG,
                                    "Device $deviceUuid supports find-my-phone, updating database value",
                                )
                                findMyPhoneRepository.setDeviceSupportsFindMyPhone(
                                    uuid = deviceUuid,
                                    supported = true,
                                )
                            }
                            subscribeEventCommand(
                                eventName = event,
                                eventsAndDetails = eventsAndDetails,
                            )
                        }
                }
                EventName.FIND_ME_TARGET_ENABLED -> {
                    cancelDeviceJob()
                    deviceJob =
                        scope.launch {
                            if (!isDeviceSupportedInDatabase) {
                                Logger.debug(
                                    TAG,
                                    "Device $deviceUuid supports find-my-device, updating database value",
                                )
                                findMyPhoneRepository.setDeviceSupportsFindMyDevice(
                                    uuid = deviceUuid,
                                    supported = true,
                                )
                            }
                            subscribeEventCommand(
                                eventName = event,
                                eventsAndDetails = eventsAndDetails,
                            )
                        }
                }
                else -> return
            }
        }
    }

    /**
     * Watches the find-my-device setting stored for this device. It runs in the class scope rather
     * than in the startSync coroutine, so it keeps reacting until destroy. A true value subscribes
     * to target-enabled events, and a false value sends the unsubscribe directly inside the
     * collector.
     */
    private fun collectFindMyDeviceEnabled(
        deviceUuid: DeviceUuid,
        isDeviceSupportedInDatabase: Boolean,
        eventsAndDetails: Map<EventName, Details>?,
    ) {
        findMyPhoneRepository.getFindMyDeviceEnabled(deviceUuid = deviceUuid).onEach { isFindMyDeviceEnabled ->
            if (isFindMyDeviceEnabled) {
                Logger.debug(TAG, "FindMyDevice is enabled")
                checkDeviceAndSubscribeEvents(
                    deviceUuid = deviceUuid,
                    event = EventName.FIND_ME_TARGET_ENABLED,
                    isDeviceSupportedInDatabase = isDeviceSupportedInDatabase,
                    eventsAndDetails = eventsAndDetails,
                )
            } else {
                Logger.debug(TAG, "FindMyDevice is disabled")
                unsubscribeEventCommand(EventName.FIND_ME_TARGET_ENABLED)
            }
        }.launchIn(scope)
    }

    /**
     * Same as collectFindMyDeviceEnabled but for the locator event. The setting it watches is read
     * without a device id, so one phone-wide switch drives the subscription of whichever device
     * synced.
     */
    private fun collectFindMyPhoneEnabled(
        deviceUuid: DeviceUuid,
        isDeviceSupportedInDatabase: Boolean,
        eventsAndDetails: Map<EventName, Details>?,
    ) {
        findMyPhoneRepository.findMyPhoneEnabled.onEach { isFindMyPhoneEnabled ->
            if (isFindMyPhoneEnabled) {
                Logger.debug(TAG, "FindMyPhone is enabled")
                checkDeviceAndSubscribeEvents(
                    deviceUuid = deviceUuid,
                    event = EventName.FIND_ME_LOCATOR,
                    isDeviceSupportedInDatabase = isDeviceSupportedInDatabase,
                    eventsAndDetails = eventsAndDetails,
                )
            } else {
                Logger.debug(TAG, "FindMyPhone is disabled")
                unsubscribeEventCommand(EventName.FIND_ME_LOCATOR)
            }
        }.launchIn(scope)
    }

    /**
     * Dispatches one FINDME event. A target-enabled part stores the watch-reported find-my-device
     * state for this device in its own coroutine. A locator part becomes an in-app broadcast, but
     * only while isAlertValid reports the alert window still open, so stale start and cancel
     * events are both dropped.
     */
    private fun handleEvent(
        eventObject: JsonObject,
        deviceUuid: DeviceUuid,
    ) {
        Logger.debug(TAG, "Received event: $eventObject")
        val findMyPhoneEventData = eventParser.parseEvent(eventObject)
        findMyPhoneEventData.findMeTargetEnabled?.let {
            scope.launch {
                findMyPhoneRepository.setFindMyDeviceEnabled(
                    uuid = deviceUuid,
                    enabled = it.enabled,
                )
            }
        }
        findMyPhoneEventData.findMeLocator?.let {
            if (isAlertValid(it)) {
                // Operation 1 starts the alert, anything else cancels it
                val action =
                    if (it.operation == 1) {
                        "fi.velvotro.polarflow.ACTION_ALERT_FIND_MY_PHONE"
                    } else {
                        "fi.velvotro.polarflow.ACTION_CANCEL_FIND_MY_PHONE_ALERT"
                    }
                val intent =
                    Intent(
                        action,
                    ).apply {
                        // The duration is read again from findMyPhoneEventData, the same object as
                        // it, and travels with the broadcast as an extra.
                        putExtra(
                            "fi.velvotro.polarflow.EXTRA_FIND_MY_PHONE_ALERT_MAXIMUM_DURATION_SECONDS",
                            findMyPhoneEventData.findMeLocator?.alertMaximumDurationSeconds,
                        )
                        // Setting the package restricts delivery to receivers in this app.
                        `package` = context.packageName
                    }
                context.sendBroadcast(intent)
            }
        }
    }

    /**
     * Runs when remote config does not report find-my-device as ENABLED. The stored support flag
     * is rewritten only when it was true, and the unsubscribe is sent every time so that a watch
     * subscribed in an earlier session stops sending target-enabled events.
     */
    private suspend fun handleFindMyDeviceDisabledInRemoteConfig(
        deviceUuid: DeviceUuid,
        isDeviceSupportedInDatabase: Boolean,
    ) {
        if (isDeviceSupportedInDatabase) {
            Logger.debug(TAG, "FindMyDevice is disabled in remote config, updating database value")
            findMyPhoneRepository.setDeviceSupportsFindMyDevice(
                uuid = deviceUuid,
                supported = false,
            )
        }
        unsubscribeEventCommand(EventName.FIND_ME_TARGET_ENABLED)
    }

    /**
     * Same rule as handleFindMyDeviceDisabledInRemoteConfig, applied to the locator event and the
     * find-my-phone support flag.
     */
    private suspend fun handleFindMyPhoneDisabledInRemoteConfig(
        deviceUuid: DeviceUuid,
        isDeviceSupportedInDatabase: Boolean,
    ) {
        if (isDeviceSupportedInDatabase) {
            Logger.debug(TAG, "FindMyPhone is disabled in remote config, updating database value")
            findMyPhoneRepository.setDeviceSupportsFindMyPhone(
                uuid = deviceUuid,
                supported = false,
            )
        }
        unsubscribeEventCommand(EventName.FIND_ME_LOCATOR)
    }

    /**
     * Does nothing without a logged-in user; in that case the callback is not even stored.
     * Otherwise the setup below runs in the class scope, so startSync returns at once, and the
     * outcome is visible only through logs and the calls it makes.
     */
    override fun startSync(
        deviceUuid: DeviceUuid,
        deviceServiceManagerInterface: DeviceSyncCallback,
    ) {
        if (!currentUserProvider.isUserLoggedIn()) {
            Logger.warn(
                TAG,
                "Not initializing FindMyPhoneManager since user is not logged in!",
            )
            return
        }
        deviceServiceManager = deviceServiceManagerInterface
        scope.launch {
            // The catch below runs inside the coroutine, so failures while fetching or parsing
            // reach it.
            try {
                val deviceFlow = deviceRepository.getDeviceFlow(deviceUuid)
                val device =
                    deviceFlow.filterNotNull().first() // Wait until the device object is available
                // Remote config decides per model and firmware. Only the ENABLED value of each
                // status turns its feature on; any other value takes the disabled path.
                val findMeRemoteConfigStatus =
                    FindMyPhoneUtils.getFindMeSupportStatus(
                        deviceModelName = device.modelName,
                        firmwareVersion = device.firmwareVersion,
                        remoteConfig = remoteConfig,
                    )
                Logger.debug(
                    TAG,
                    "Device $deviceUuid found, check support status for FW: ${device.firmwareVersion}",
                )
                Logger.debug(TAG, "FindMeRemoteConfigStatus: $findMeRemoteConfigStatus")

                // Blank responses become null, so the parser is skipped and both enabled paths
                // later send no subscribe.
                val detailsJson =
                    deviceServiceManager
                        ?.fetchData(
                            DeviceServices.DeviceRestService.FindMeRestService,
                        )?.ifBlank { null }
                var eventsAndDetails = detailsJson?.let { eventParser.parseEventDetails(it) }
                // first() reads each stored support flag once, so later changes are not seen by
                // this sync's collectors.
                val isDeviceSupportedPhoneInDatabase =
                    findMyPhoneRepository
                        .getDeviceSupportsFindMyPhone(deviceUuid)
                        .first()
                val isDeviceSupportedDeviceInDatabase =
                    findMyPhoneRepository
                        .getDeviceSupportsFindMyDevice(deviceUuid)
                        .first()

                if (findMeRemoteConfigStatus.findMyPhoneStatus ==
                    FindMyPhoneUtils.FindMyPhoneRemoteConfigStatus.ENABLED
                ) {
                    collectFindMyPhoneEnabled(
                        deviceUuid = deviceUuid,
                        isDeviceSupportedInDatabase = isDeviceSupportedPhoneInDatabase,
                        eventsAndDetails = eventsAndDetails,
                    )
                } else {
                    handleFindMyPhoneDisabledInRemoteConfig(
                        deviceUuid = deviceUuid,
                        isDeviceSupportedInDatabase = isDeviceSupportedPhoneInDatabase,
                    )
                }

                if (findMeRemoteConfigStatus.findMyDeviceStatus ==
                    FindMyPhoneUtils.FindMyDeviceRemoteConfigStatus.ENABLED
                ) {
                    collectFindMyDeviceEnabled(
                        deviceUuid = deviceUuid,
                        isDeviceSupportedInDatabase = isDeviceSupportedDeviceInDatabase,
                        eventsAndDetails = eventsAndDetails,
                    )
                    // The alert handler receives the callback only when find-my-device is allowed
                    // and a callback is still present.
                    deviceServiceManager?.let {
                        findMyDeviceAlertHandler.initialize(deviceServiceManager = it)
                    }
                } else {
                    handleFindMyDeviceDisabledInRemoteConfig(
                        deviceUuid = deviceUuid,
                        isDeviceSupportedInDatabase = isDeviceSupportedDeviceInDatabase,
                    )
                }
                // The listener is launched in this coroutine's scope, so it is cancelled together
                // with scope in destroy. It is started after the subscribe and unsubscribe
                // decisions above. Any earlier listener is cancelled first.
                eventsJob?.cancel()
                // Events are read under the FINDME key, and each is handled with the device id of
                // this sync.
                eventsJob = restApiEventHandler.getEvents("FINDME").onEach {
                    handleEvent(eventObject = it, deviceUuid = deviceUuid)
                }.launchIn(this)
            } catch (exception: Exception) {
                Logger.error(TAG, "Failed to initialize find my phone $deviceUuid", exception)
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        TODO("Not needed for FindMyPhoneManager")
    }

    /**
     * Cancelling the scope stops the collectors, pending subscribe jobs and the event listener,
     * and clearing the callback turns any call still reaching fetchByUrl into a no-op.
     */
    override fun destroy() {
        Logger.debug(TAG, "destroy")
        scope.cancel()
        deviceServiceManager = null
    }

    override fun reset() {
        TODO("Not needed for FindMyPhoneManager")
    }

    /**
     * Decides whether a locator event is still inside its alert window. The timestamp is parsed
     * with the ddMMyyyy_HHmmss pattern as a local time and compared with the current UTC wall
     * time, so both are read as UTC. Example: an alert received at 12:00:00 with a 60-second
     * maximum has a stop time of 12:01:00; at 12:00:30 it is valid, but at 12:01:00 it is not,
     * because isBefore is strict. A timestamp that does not match the pattern makes parse throw.
     */
    fun isAlertValid(eventData: FindMeLocatorEventData): Boolean {
        val formatter = DateTimeFormat.forPattern(DATE_TIME_FORMAT)
        val alertReceivedAt = LocalDateTime.parse(eventData.timestampUtc, formatter)
        val alertStoppedAt =
            alertReceivedAt.plusSeconds(
                eventData.alertMaximumDurationSeconds.toInt(),
            )
        val alertValid = LocalDateTime.now(DateTimeZone.UTC).isBefore(alertStoppedAt)
        // The operation value only changes the log text; the same window check applies to both
        // start and cancel events.
        if (eventData.operation == 1) {
            Logger.debug(TAG, "FindMyPhone alert received at: $alertReceivedAt")
            Logger.debug(TAG, "FindMyPhone alert is valid: $alertValid")
        } else {
            Logger.debug(TAG, "FindMyPhone alert cancelled from WU at: $alertReceivedAt")
        }
        return alertValid
    }

    companion object {
        /**
         * Pattern of the watch's timestampUtc field, which has no zone or offset part.
         */
        private const val DATE_TIME_FORMAT = "ddMMyyyy_HHmmss"
        private const val TAG = "FindMyPhoneManager"
    }
}
