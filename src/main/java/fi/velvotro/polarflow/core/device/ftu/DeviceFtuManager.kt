/*
 * Drives a device's first-time setup in two stages and reports each stage on its own shared flow.
 * startPairingDevice checks network and location, then either hands the MAC to the caller's
 * association check or goes straight to scanning through setUserDevice, turning device events and
 * timeouts into FtuPairingState values. updateWithAssociationResult continues that stage using the
 * connectData stored earlier. startFtuRegistration then connects, registers the device with the
 * services and, for Wear models, follows the first sync, emitting FtuState progress on a 0..1
 * scale. Both stages share one timeout job and one coroutine scope on the main dispatcher until
 * dispose cancels them.
 */
package fi.velvotro.polarflow.core.device.ftu

import android.content.Context
import app.dispatch.DispatcherSet
import app.repository.DeviceSyncController
import network.NetworkConnectionStatusProvider
import catalogue.DeviceCatalogue
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.core.device.DeviceBaseEventsAdapter
import fi.velvotro.polarflow.core.device.DeviceFtuState
import fi.velvotro.polarflow.core.deviceaccess.DeviceConnection
import fi.velvotro.polarflow.core.utils.CompanionDeviceHelper
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.device.DeviceRepository
import fi.velvotro.polarflow.data.device.runtime.DeviceFtuRepository
import fi.velvotro.polarflow.data.deviceregistration.DeviceRegisterSync
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.device.FtuDeviceConnectData
import fi.velvotro.polarflow.models.device.SyncType
import fi.velvotro.polarflow.models.device.UserDevice
import fi.velvotro.polarflow.models.device.utils.DeviceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import io.reactivex.rxjava3.core.BackpressureStrategy

/**
 * Used in first time activation of a device. Listens to device events and notifies service clients with [FtuState] events.
 */
class DeviceFtuManager(applicationContext: Context,
                       networkConnectionStatusProvider: NetworkConnectionStatusProvider,
                       deviceManagerInterface: DeviceConnection,
                       deviceFtuRepository: DeviceFtuRepository,
                       deviceCatalogue: DeviceCatalogue,
                       deviceBaseEventsAdapter: DeviceBaseEventsAdapter,
                       currentUserProvider: CurrentUserProvider,
                       deviceRegisterSync: DeviceRegisterSync,
                       deviceRepository: DeviceRepository,
                       deviceSyncMediatorInterface: DeviceSyncController,
                       analytics: Analytics,
                       dispatcherProvider: DispatcherSet) {

    /**
     * Constructor parameters are kept as private fields, some under shorter names, and none of
     * them is reassigned.
     */
    private val context = applicationContext
    private val networkStatusProvider = networkConnectionStatusProvider
    private val deviceManager = deviceManagerInterface
    private val ftuRepository = deviceFtuRepository
    private val deviceCatalogue = deviceCatalogue
    private val baseEventsAdapter = deviceBaseEventsAdapter
    private val currentUserProvider = currentUserProvider
    private val deviceRegisterSync = deviceRegisterSync
    private val deviceRepository = deviceRepository
    private val syncMediator = deviceSyncMediatorInterface
    private val analytics = analytics

    /**
     * Every collector and timer is launched in this one scope on the main dispatcher. Once dispose
     * cancels it, coroutines launched through it do not run, so the manager is not reused after
     * dispose.
     */
    private val coroutineScope = CoroutineScope(dispatcherProvider.main())

    /**
     * Holds the one pending timeout. Starting a new timer cancels the previous one, and device
     * events cancel it when the awaited state arrives.
     */
    private var connectionTimeoutJob: Job? = null
    /**
     * Last emitted setup progress in 0..1. It is shared between the registration stage and the
     * Wear sync stage, so the sync continues from where registration stopped.
     */
    private var progress = 0f

    // Private MutableSharedFlows that can be changed internally
    private val _pairingStateFlow = MutableSharedFlow<FtuPairingState>()
    /**
     * With no replay, a subscriber only sees states emitted after it starts collecting. The two
     * extra buffer slots let emit return without waiting on a slow collector until two values are
     * pending. The pairing flow has no buffer, so its emit waits for every current subscriber and
     * the value is lost when there is none.
     */
    private val _setupStateFlow = MutableSharedFlow<FtuState>(extraBufferCapacity = 2)

    // Public SharedFlows that are exposed externally
    val pairingStateFlow: SharedFlow<FtuPairingState> = _pairingStateFlow
    /**
     * Read-only views of the flows above: callers collect, and only this class emits.
     */
    val setupStateFlow: SharedFlow<FtuState> = _setupStateFlow

    /**
     * Set by startPairingDevice and read by updateWithAssociationResult. While it is null,
     * association results are ignored, and dispose clears it.
     */
    private var connectData: FtuDeviceConnectData? = null

    /**
     * Register device to services
     */
    private suspend fun registerDevice(data: FtuDeviceConnectData, wearsOnRightWrist: Boolean?) {
        // The flag is a one-shot gate that is cleared before the first suspension. If both the
        // direct connect path and a DeviceReadyForFtu event reach this point, only the first call
        // registers.
        if (ftuRepository.isFtuSyncRequired.not()) return

        ftuRepository.isFtuSyncRequired = false
        ftuRepository.isFtuSyncOngoing = true

        // Wear OS devices keep the last 20% of the bar for the first sync, and other devices
        // finish registration at 1.0. Example: registration progress 50 gives 0.5 × 0.8 = 0.4 for
        // Wear OS and 0.5 otherwise.
        val maxProgressForRegistration = if (data.isWearOsDevice) 0.8f else 1.0f

        // Register progress updates from DeviceRegisterSync
        val progressJob = coroutineScope.launch {
            // Progress values are read as percentages from 0 to 100 and scaled into the share
            // given to registration.
            deviceRegisterSync.progressFlow.collect {
                progress = (it / 100f) * maxProgressForRegistration
                _setupStateFlow.emit(FtuState.SetUpInProgress(progress))
                Logger.debug(TAG, "Setup progress emitted: $progress")
            }
        }

        // Start registration process
        val result = deviceRegisterSync.register(data.deviceUuid)

        // Stop collecting progress updates once the register method is done
        progressJob.cancelAndJoin()

        // The progress collector has already been cancelled and joined. So progress holds its
        // final registration value, and no progress state can follow the Completed state. On
        // failure, Completed carries the unsuccessful result.
        if (result.success.not()) {
            Logger.warn(TAG, "Registering device failed!")
            // An exception from startPairing is logged and swallowed, so the failure state below
            // is still emitted.
            try {
                deviceManager.startPairing(false, context)
            } catch (e: Exception) {
                Logger.warn(TAG, "Sending sync stop failed!", e)
            }
            // Emit failure state
            _setupStateFlow.emit(FtuState.Completed(result))
            return
        }
        Logger.debug(TAG, "Registration was success")
        // A successful result that has no device ends here without emitting a further state.
        val device = result.device ?: return

        // The registered model name is sent as the result parameter of the new-device event.
        analytics.trackList(Analytics.AnalyticsEvents.ANALYTICS_EVENT_REGISTER_NEW_DEVICE,
                listOf(Analytics.AnalyticsEventParams.EVENT_PARAM_RESULT.eventParam to device.modelName))

        // If the device is not a Wear device, the process is complete
        if (device.deviceModel != DeviceModel.WEAR) {
            // Non-Wear devices are done once registered, while the Wear branch below continues
            // into a first sync.
            Logger.debug(TAG, "Emitting registration is complete with success")
            _setupStateFlow.emit(FtuState.Completed(result))
            Logger.debug(TAG, "FtuSetUpState.Completed emitted")
            return
        }

        // Save wrist preference if it was given
        wearsOnRightWrist?.let {
            // A null preference leaves the stored wrist setting untouched.
            deviceRepository.setRightHanded(device.uuid, it)
        }

        // Connect to device and request sync
        deviceManager.connectToDevice(data.deviceUuid)
        syncMediator.requestSync(null)

        // Update sync progress to the generic setup progress flow
        val progressAfterRegistration = progress
        // progressAfterRegistration is captured once, so each sync update scales from the same
        // base and not from the value this collector keeps overwriting.
        coroutineScope.launch {
            // LATEST keeps only the newest status when the collector falls behind.
            syncMediator.syncStatus
                    .toFlowable(BackpressureStrategy.LATEST)
                    .asFlow()
                    .onEach {
                        // Sync percentages fill the remaining share. Example: base 0.8 with status
                        // 50 gives 0.8 + 0.2 × 0.5 = 0.9, and status 100 gives 1.0. Each status
                        // must be a Number, or the cast throws into the catch below.
                        progress = progressAfterRegistration + ((1f - progressAfterRegistration) * ((it as Number).toFloat() / 100f))
                        _setupStateFlow.emit(FtuState.SetUpInProgress(progress))
                    }
                    .catch {
                        // Any error from the status stream, including a failed cast, ends the
                        // setup with the registration result.
                        _setupStateFlow.emit(FtuState.Completed(result))
                    }
                    .collect()
        }
    }

    /**
     * Returns as soon as the outer coroutine is launched. The timer itself is the child job stored
     * in connectionTimeoutJob, so cancelling that field stops the timeout.
     */
    private suspend fun setConnectionTimeoutTimer(initialPairing: Boolean, timeout: Long) = coroutineScope.launch {
        connectionTimeoutJob?.cancel()
        connectionTimeoutJob = launch {
            delay(timeout)
            Logger.warn(TAG, "Connect timeout!")
            // initialPairing selects which flow reports the timeout: the pairing stage uses the
            // pairing flow and the registration stage uses the setup flow.
            if (initialPairing) {
                _pairingStateFlow.emit(FtuPairingState.PAIRING_TIMEOUT)
            } else {
                _setupStateFlow.emit(FtuState.ConnectTimeout)
            }
        }
    }

    /**
     * Cancels only the stored timer job, and does nothing when no timer is pending.
     */
    private fun cancelConnectionTimeout() {
        connectionTimeoutJob?.cancel()
        connectionTimeoutJob = null
    }

    /**
     * Disposes subscriptions and stops connection timeout if it exists
     */
    fun dispose() {
        // The timer and event adapter are released first. Cancelling the scope afterwards also
        // stops the progress, sync and event collectors.
        cancelConnectionTimeout()
        baseEventsAdapter.release()
        coroutineScope.cancel()
        connectData = null
    }

    /**
     * Matches an event to the FTU device. The UUID decides whenever it is present, with no
     * fallback to the address, and only a null UUID compares the address with the MAC derived from
     * ftuDeviceUuid. Example: event UUID "a" against device UUID "b" returns false even if the
     * addresses match.
     */
    fun isFtuDevice(eventDeviceUuid: String?, eventDeviceAddress: String?, ftuDeviceUuid: DeviceUuid): Boolean {
        return when {
            eventDeviceUuid != null -> eventDeviceUuid == ftuDeviceUuid.uuid
            eventDeviceAddress != null -> eventDeviceAddress == DeviceUtils.getDeviceMac(ftuDeviceUuid)
            else -> false
        }
    }

    /**
     * Starts FTU registration process with given device
     */
    suspend fun startFtuRegistration(data: FtuDeviceConnectData, wearsOnRightWrist: Boolean?) {
        Logger.debug(TAG, "Starting FTU registration")
        // Set FTU sync needed
        ftuRepository.isFtuSyncRequired = true
        // A small non-zero progress is emitted at once, so subscribers see setup start before any
        // device event.
        _setupStateFlow.emit(FtuState.SetUpInProgress(0.05f))

        // This collector stays active until dispose cancels the scope, so a later
        // DeviceReadyForFtu event can start registration if the direct path did not.
        coroutineScope.launch {
            baseEventsAdapter.getEvents().collect { event ->
                if (event is DeviceFtuState.DeviceReadyForFtu) {
                    Logger.debug(TAG, "DeviceReadyForFtu received")
                    if (!isFtuDevice(event.deviceUuid, event.deviceMacAddress, data.deviceUuid)) {
                        return@collect
                    }
                    Logger.debug(TAG, "DeviceReadyForFtu is from FTU device")
                    // Readiness ends the wait for the scan before registration starts.
                    cancelConnectionTimeout()
                    // Start registration
                    if (ftuRepository.isFtuSyncRequired) {
                        Logger.debug(TAG, "Registering")
                        registerDevice(data, wearsOnRightWrist)
                    }
                } else if (event is DeviceFtuState.FtuDeviceDisconnected) {
                    Logger.debug(TAG, "FtuDeviceDisconnected received")
                    if (!isFtuDevice(event.deviceUuid, event.deviceMacAddress, data.deviceUuid)) {
                        return@collect
                    }
                    cancelConnectionTimeout()
                    Logger.debug(TAG, "Emitting failed/disconnected")
                    _setupStateFlow.emit(FtuState.DeviceDisconnected)
                }
            }
        }

        // When connectToDevice returns true, registration runs inline in this call. Otherwise the
        // device is handed over for scanning, and registration waits for DeviceReadyForFtu.
        if (deviceManager.connectToDevice(data.deviceUuid)) {
            Logger.debug(TAG, "Device connected -> registering")
            registerDevice(data, wearsOnRightWrist)
        } else {
            Logger.debug(TAG, "Device not connected")

            val ftuUserDevice = UserDevice.getTemporaryDevice(data.deviceUuid, data.modelName,
                    deviceCatalogue.getByModelName(data.modelName))

            Logger.debug(TAG, "Starting to scan to device")
            // The timer is armed before setUserDevice, and with initialPairing false a 20 s
            // timeout is reported on the setup flow.
            setConnectionTimeoutTimer(false, TIMEOUT_START_SCAN_TO_DEVICE)
            deviceManager.setUserDevice(ftuUserDevice)
        }
    }

    /**
     * Starts pairing with the given FTU device and emits [FtuPairingState] events.
     *
     * [checkAssociation] is called with the device MAC address when it is known.
     */
    suspend fun startPairingDevice(ftuDeviceConnectData: FtuDeviceConnectData, checkAssociation: (String) -> Unit) {
        Logger.debug(TAG, "Starting connection to FTU device")
        // Stored before the checks below, so a later association result uses this device even when
        // this method returns early.
        connectData = ftuDeviceConnectData
        // Network connection must be available
        if (networkStatusProvider.isConnected().not()) {
            Logger.debug(TAG, "No network connection")
            _pairingStateFlow.emit(FtuPairingState.NO_NETWORK_CONNECTION)
            return
        }
        // Location access must be available
        if (CompanionDeviceHelper.isLocationEnabled(context).not()) {
            Logger.debug(TAG, "No location access")
            _pairingStateFlow.emit(FtuPairingState.NO_LOCATION_ACCESS)
            return
        }

        // If not WearOS device, disconnect from existing device that may be in use
        if (ftuDeviceConnectData.isWearOsDevice.not()) {
            val ftuMac = DeviceUtils.getDeviceMac(ftuDeviceConnectData.deviceUuid)
            // Only a different connected device is dropped, and a connection to the FTU device
            // itself is kept.
            deviceManager.deviceId?.let { deviceId ->
                if (ftuMac != deviceId) {
                    Logger.debug(TAG, "Disconnecting from current device: $deviceId")
                    deviceManager.disconnect()
                }
            }
        }

        // Set FTU needed
        ftuRepository.isFtuNeeded = true

        val ftuUserDevice = UserDevice.getTemporaryDevice(ftuDeviceConnectData.deviceUuid, ftuDeviceConnectData.modelName,
                deviceCatalogue.getByModelName(ftuDeviceConnectData.modelName))

        // Like the registration collector, this one runs until dispose and reacts only to events
        // matched to this FTU device.
        coroutineScope.launch {
            baseEventsAdapter.getEvents().collect { event ->
                when (event) {
                    is DeviceFtuState.DeviceReadyForFtu -> {
                        Logger.debug(TAG, "DeviceReadyForFtu received")
                        if (!isFtuDevice(event.deviceUuid, event.deviceMacAddress, ftuDeviceConnectData.deviceUuid)) {
                            return@collect
                        }
                        cancelConnectionTimeout()
                        // If user is not logged in, send sync start
                        if (!currentUserProvider.isUserLoggedIn) {
                            Logger.debug(TAG, "User is not logged in. Sending sync start")
                            // Without a logged-in user, the FTU sync is started directly from
                            // here.
                            deviceManager.startSync(false, false, SyncType.FTU_SYNC)
                        }
                        Logger.debug(TAG, "Emitting success")
                        _pairingStateFlow.emit(FtuPairingState.SUCCESS)
                    }
                    is DeviceFtuState.FtuDeviceDisconnected -> {
                        Logger.debug(TAG, "FtuDeviceDisconnected received")
                        if (!isFtuDevice(event.deviceUuid, event.deviceMacAddress, ftuDeviceConnectData.deviceUuid)) {
                            return@collect
                        }
                        cancelConnectionTimeout()
                        Logger.debug(TAG, "Emitting failed/disconnected")
                        // A disconnect is reported as DEVICE_DISCONNECTED for Wear OS devices and
                        // as a failed pairing for other devices.
                        if (ftuDeviceConnectData.isWearOsDevice) {
                            _pairingStateFlow.emit(FtuPairingState.DEVICE_DISCONNECTED)
                        } else {
                            _pairingStateFlow.emit(FtuPairingState.PAIRING_FAILED)
                        }
                    }
                    is DeviceFtuState.DeviceUnavailable -> {
                        Logger.debug(TAG, "DeviceUnavailable received")
                        // DeviceUnavailable is matched by UUID alone, so an event with a null UUID
                        // never matches.
                        if (!isFtuDevice(event.deviceUuid, null, ftuDeviceConnectData.deviceUuid)) {
                            return@collect
                        }
                        cancelConnectionTimeout()
                        Logger.debug(TAG, "Emitting disconnected")
                        _pairingStateFlow.emit(FtuPairingState.DEVICE_DISCONNECTED)
                    }
                }
            }
        }

        // Wear OS skips the association check and waits up to 30 s for the scan.
        if (ftuDeviceConnectData.isWearOsDevice) {
            // Wear OS devices cannot be associated with Companion Device Manager
            Logger.debug(TAG, "Cannot use Companion device manager. Starting to scan to device.")
            setConnectionTimeoutTimer(true, TIMEOUT_START_SCAN_TO_DEVICE_PAIRING_WEAROS)
            deviceManager.setUserDevice(ftuUserDevice)
            return
        }

        val deviceMac = DeviceUtils.getDeviceMac(ftuDeviceConnectData.deviceUuid)

        // When a MAC is known, the caller decides on association and reports back through
        // updateWithAssociationResult, under a 60 s timer.
        if (deviceMac != null) {
            Logger.debug(TAG, "Checking association need")
            // Let the caller check whether association to device is needed
            checkAssociation(deviceMac)
            if (setConnectionTimeoutTimer(true, TIMEOUT_ASSOCIATE_TO_DEVICE) != null) {
                return
            }
        }
        Logger.debug(TAG, "Mac address was null. Starting to scan to device.")
        setConnectionTimeoutTimer(true, TIMEOUT_START_SCAN_TO_DEVICE_PAIRING)
        deviceManager.setUserDevice(ftuUserDevice)
    }

    /**
     * Updates given result from [AssociationResult] into this
     */
    suspend fun updateWithAssociationResult(associationResult: AssociationResult) {
        Logger.debug(TAG, "Updating with association result")
        // Without connectData from startPairingDevice, the result is ignored.
        connectData?.let { data ->
            val ftuUserDevice = UserDevice.getTemporaryDevice(data.deviceUuid, data.modelName,
                    deviceCatalogue.getByModelName(data.modelName))

            when (associationResult) {
                // NotNeeded and a matching Succeeded both replace the 60 s association timer with
                // a 30 s scan timer and start scanning.
                AssociationResult.NotNeeded -> {
                    Logger.debug(TAG,"Association not needed. Starting to scan to device")
                    setConnectionTimeoutTimer(true, TIMEOUT_START_SCAN_TO_DEVICE_PAIRING)
                    deviceManager.setUserDevice(ftuUserDevice)
                }
                is AssociationResult.Succeeded -> {
                    Logger.debug(TAG, "Association succeeded.")
                    // An association for a different address returns here and leaves the
                    // association timer running.
                    if (associationResult.device.address != DeviceUtils.getDeviceMac(data.deviceUuid)) {
                        return
                    }
                    Logger.debug(TAG, "Starting to scan to device")
                    setConnectionTimeoutTimer(true, TIMEOUT_START_SCAN_TO_DEVICE_PAIRING)
                    deviceManager.setUserDevice(ftuUserDevice)
                }
                AssociationResult.Failed -> {
                    Logger.debug(TAG, "Association failed!")
                    // The timer is cancelled first, so no timeout follows the failure state.
                    cancelConnectionTimeout()
                    _pairingStateFlow.emit(FtuPairingState.PAIRING_FAILED)
                }
            }
        }
    }

    companion object {
        private const val TAG = "DeviceFtuManager"
        /**
         * Timeouts are in milliseconds as passed to delay: 20, 30, 30 and 60 seconds.
         */
        private const val TIMEOUT_START_SCAN_TO_DEVICE = 20000L
        private const val TIMEOUT_START_SCAN_TO_DEVICE_PAIRING = 30000L
        private const val TIMEOUT_START_SCAN_TO_DEVICE_PAIRING_WEAROS = 30000L
        private const val TIMEOUT_ASSOCIATE_TO_DEVICE = 60000L
    }
}
