/*
 * Runs as a bound Android service that finds Bluetooth heart-rate and similar sensors, connects to
 * one of them and publishes its data through LiveData, StateFlow and SharedFlow getters.
 * connectDevice must run first: it stores the device listener and the scheduler source, and
 * subscribes to session state changes, which drive onDeviceSessionStateChanged. Scanning and the
 * search for a sensor to connect keep their Rx subscriptions in deviceSubscriptions. Once a
 * session opens, connectSession stops scanning and subscribeToSessionUuids subscribes to each
 * discovered GATT service, keeping those subscriptions in serviceSubscriptions, while PP streams
 * started on request go into streamSubscriptions. currentSessionAddress and connectedSession
 * decide which session events are acted on, and a closed session resets the published values and
 * restarts scanning.
 */
package fi.velvotro.polarflow.core.sensor

import android.content.Intent
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asFlow

import com.velvotro.alromex.api.ble.BleDeviceListener
import catalogue.DeviceCatalogue

import com.velvotro.alromex.api.ble.model.BleDeviceSession
import com.velvotro.alromex.api.ble.model.BleDeviceSession.DeviceSessionState
import com.velvotro.alromex.api.ble.model.gatt.client.BleBattClient
import com.velvotro.alromex.api.ble.model.gatt.client.BleDisClient
import com.velvotro.alromex.api.ble.model.gatt.client.BleHrClient
import com.velvotro.alromex.api.ble.model.gatt.client.BleHtsClient
import com.velvotro.alromex.api.ble.model.gatt.client.BlePfcClient
import com.velvotro.alromex.api.ble.model.gatt.client.BlePsdClient
import com.velvotro.alromex.api.ble.model.gatt.client.BleSonovaClient
import com.velvotro.alromex.api.ble.model.gatt.client.pmd.BlePMDClient
import com.velvotro.alromex.api.ble.model.gatt.client.pmd.PmdMeasurementType
import com.velvotro.alromex.api.ble.model.gatt.client.pmd.PmdSetting
import com.velvotro.alromex.api.ble.model.gatt.client.allero.BleAlleRoClient
import com.velvotro.alromex.api.ble.model.gatt.client.allero.BleAlleRoUtils
import com.velvotro.alromex.common.ble.BleUtils

import app.devices.SensorDataHandler
import app.dispatch.DispatcherSet

import fi.velvotro.polarflow.core.deviceaccess.ExerciseStatusEventBus
import fi.velvotro.polarflow.core.deviceaccess.ExerciseStatusProvider
import fi.velvotro.polarflow.core.deviceaccess.UserDevicesProvider
import fi.velvotro.polarflow.core.devicebattery.DeviceBatteryMonitor
import fi.velvotro.polarflow.core.devicebattery.DeviceBatteryStatusService
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.device.DeviceRepository
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider
import fi.velvotro.polarflow.models.device.DeviceCommons
import fi.velvotro.polarflow.models.device.UserDevice
import fi.velvotro.polarflow.models.devicebattery.BatteryStatus
import fi.velvotro.polarflow.models.sensor_model.BluetoothSensorInfo
import fi.velvotro.polarflow.models.sensor_model.ConnectionStatus
import fi.velvotro.polarflow.models.sensor_model.HeartRateData
import fi.velvotro.polarflow.models.sensor_model.PfcSettingData
import fi.velvotro.polarflow.models.sensor_model.PolarDeviceDataType
import fi.velvotro.polarflow.models.sensor_model.SensorRegistrationStatus
import fi.velvotro.polarflow.models.sensor_model.ThermometerData
import fi.velvotro.remote.representation.protobuf.UserIds

import io.reactivex.rxjava3.disposables.Disposable

import java.io.IOException
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx3.asFlowable

import app.allero.NotificationObserver

import protocol.PftpRequest

import kotlin.Pair

class BluetoothSensorService : InjectingSensorService(), BluetoothSensorController {
    /**
     * Set while connectSession runs and kept for 5 s after it through a delayed main-thread post,
     * so repeated SESSION_OPEN events, or connectToSensor calls for an already open session, start
     * the service subscriptions only once.
     */
    private var connecting = false
    /**
     * Address of the sensor the service means to connect to. connectSession refuses any other
     * address, and onDeviceSessionStateChanged uses it to choose which events to act on. It is
     * null when no connection is wanted.
     */
    private var currentSessionAddress: String? = null

    /**
     * Jobs that clear the heart rate after 8 s, or mark the thermometer disconnected after 30 s,
     * when no new sample arrives; each new sample replaces the job.
     */
    private var hrWatchdogJob: Job? = null
    private var htsWatchdogJob: Job? = null

    /**
     * Set by handleSonovaSession to write a sport id through that session's client.
     * closeSensorConnection clears it, after which setSportId and clearSportId only log.
     */
    private var sportIdAction: ((Int) -> Unit)? = null

    /**
     * Replaced by a new monitor each time a battery service is found on a session.
     */
    private lateinit var deviceBatteryMonitor: DeviceBatteryMonitor

    @Inject lateinit var deviceCatalogue: DeviceCatalogue
    @Inject lateinit var currentDeviceProvider: CurrentDeviceProvider
    @Inject lateinit var userDevicesProvider: UserDevicesProvider
    @Inject lateinit var connectedDeviceProvider: SensorDataHandler
    @Inject lateinit var exerciseRecordingStatusRequester: ExerciseStatusProvider
    @Inject lateinit var deviceBatteryStatusService: DeviceBatteryStatusService
    @Inject lateinit var exerciseStatusEventBus: ExerciseStatusEventBus
    @Inject lateinit var dispatcherProvider: DispatcherSet
    @Inject lateinit var deviceRepository: DeviceRepository

    /**
     * Both are taken from the first connectDevice call only. Every scan, search and GATT
     * subscription uses them, so calling any of those before connectDevice throws, because these
     * lateinit fields are still unset.
     */
    private lateinit var schedulerProvider: SensorStateProvider
    private lateinit var deviceListener: BleDeviceListener

    private var connectedSession: BleDeviceSession? = null
    private var stateSubscription: Disposable? = null

    private val binder = LocalBinder()

    /**
     * deviceSubscriptions holds scanning and search work, serviceSubscriptions the per-session
     * GATT subscriptions and the battery collection, and streamSubscriptions the PP stream start,
     * data and stop subscriptions. Each list is emptied by disposeAll on its own.
     */
    private val deviceSubscriptions = arrayListOf<Disposable>()
    private val serviceSubscriptions = arrayListOf<Disposable>()
    private val streamSubscriptions = arrayListOf<Disposable>()

    private val sensorList = MutableLiveData<List<BluetoothSensorInfo>>()
    private val connectedSensor = MutableLiveData<BluetoothSensorInfo?>()
    /**
     * Receives a Triple of a PP sample, its blocker flag and its skin-contact flag from both the
     * PSD and the PMD streams, and null on reset.
     */
    internal val pmdStatus = MutableLiveData<Any?>()
    private val heartRate = MutableLiveData<HeartRateData?>()
    /**
     * Gets a null emission on disconnect and on destroy. Emits are launched in serviceScope
     * because emit suspends.
     */
    internal val eventFlow = MutableSharedFlow<Any?>()
    private val exerciseRecordingStatus = MutableLiveData<Boolean?>()
    private val connectionStatus = MutableLiveData<ConnectionStatus>()
    private val psdFeatureSupported = MutableLiveData<Boolean>()
    private val antPlusSetting = MutableLiveData<PfcSettingData?>()
    private val broadcastSetting = MutableLiveData<PfcSettingData?>()
    private val fiveKhzSetting = MutableLiveData<PfcSettingData?>()
    private val multiConnectionSetting = MutableLiveData<PfcSettingData?>()
    private val registrationStatus = MutableLiveData<SensorRegistrationStatus?>()
    internal val batteryLevel = MutableLiveData<BatteryStatus>()
    private val thermometerData = MutableLiveData<ThermometerData>()
    /**
     * Filled from the PMD feature read. Insertion order is kept and a repeated type is stored
     * once. The set is cleared on reset and in closeSensorConnection.
     */
    private val activeDataTypes = LinkedHashSet<PolarDeviceDataType>()

    /**
     * Follows the device repository's recording-support flag for the connected device through
     * exerciseRecordingSupportObserver, and is set back to false on reset.
     */
    private val supportsRemoteExerciseRecording = MutableStateFlow(false)

    /**
     * Scope on the Default dispatcher for the watchdogs, flow emits, battery collection and PP
     * sample handling.
     */
    private val serviceScope = CoroutineScope(Job() + Dispatchers.Default)

    /**
     * Kept as one field so that the single state subscription made in connectDevice forwards every
     * pair to onDeviceSessionStateChanged.
     */
    private val deviceSessionStateConsumer: (Pair<BleDeviceSession?, DeviceSessionState?>) -> Unit =
        { deviceSessionStatePair -> onDeviceSessionStateChanged(deviceSessionStatePair) }

    private val exerciseRecordingSupportObserver = Observer<Boolean> { supported ->
        setSupportsRemoteRecording(supported)
    }
    // Each lookup makes a new LiveData, so the observed one is kept to remove the observer from it
    private var exerciseRecordingSupport: LiveData<Boolean>? = null

    init {
        Logger.info(MODULE_TAG, "Starting service")
    }

    /**
     * Returns the same LocalBinder every time; clients reach the controller through getService.
     */
    override fun onBind(intent: Intent?): IBinder {
        Logger.info(MODULE_TAG, "onBind")
        return binder
    }

    /**
     * Disposes the entries not yet disposed and empties the list so it can take new subscriptions.
     * It is also called from Rx callbacks, such as the stop-PSD handlers, which dispose the list
     * that holds their own subscription.
     */
    private fun disposeAll(subscriptions: MutableList<Disposable>) {
        subscriptions.filter { !it.isDisposed }.forEach { it.dispose() }
        subscriptions.clear()
    }

    /**
     * Tears down all three subscription lists, detaches the session, clears the published values
     * and drops the session-state subscription before the platform teardown runs.
     */
    override fun onDestroy() {
        Logger.info(MODULE_TAG, "onDestroy")
        disposeAll(deviceSubscriptions)
        disposeAll(serviceSubscriptions)
        disposeAll(streamSubscriptions)
        val session = connectedSession
        // The session is removed from the listener only when its device id differs from the
        // current device's id; the current device's session is left in the listener. The
        // isInitialized check keeps deviceListener untouched when connectDevice never ran.
        if (session != null && ::deviceListener.isInitialized &&
            session.polarDeviceId != currentDeviceProvider.get().uuid.deviceId
        ) {
            deviceListener.removeSession(session)
        }
        // LiveData observers must be removed on the main thread, hence the post.
        Handler(Looper.getMainLooper()).post {
            exerciseRecordingSupport?.removeObserver(exerciseRecordingSupportObserver)
        }
        stopHrWatchdogTimer()
        connectedSession = null
        connectedSensor.postValue(null)
        heartRate.postValue(null)
        serviceScope.launch { eventFlow.emit(null) }
        thermometerData.postValue(ThermometerData.Disconnected)
        disposeStateSubscription()

        super.onDestroy()
    }

    override fun setSportId(sportId: Int) {
        Logger.info(MODULE_TAG, "Setting sport ID: $sportId")
        // With no Sonova session set up, the call only logs. clearSportId uses the same action
        // with a sport id of 0.
        sportIdAction?.invoke(sportId) ?: Logger.info(MODULE_TAG, "Sport id action is not initialized; cannot set sport ID")
    }

    override fun clearSportId() {
        Logger.info(MODULE_TAG, "Clearing sport ID")
        sportIdAction?.invoke(0) ?: Logger.info(MODULE_TAG, "Sport id action is not initialized; cannot clear sport ID")
    }

    /**
     * Only the first call's listener and scheduler source are kept. Later calls with other
     * arguments change nothing, so the state subscription is made only once.
     */
    override fun connectDevice(bleDeviceListener: BleDeviceListener, sensorStateProvider: SensorStateProvider) {
        if (!::schedulerProvider.isInitialized) {
            schedulerProvider = sensorStateProvider
        }

        if (!::deviceListener.isInitialized) {
            Logger.info(MODULE_TAG, "Initializing device listener.")
            deviceListener = bleDeviceListener
            stateSubscription = deviceListener.monitorDeviceSessionState().subscribe(deviceSessionStateConsumer)
        }
    }

    /**
     * Returns the set itself, so callers see later additions and the clears done on reset or
     * close.
     */
    override fun getActiveDataTypes(): Set<PolarDeviceDataType> = activeDataTypes

    override fun getSensorList(): LiveData<List<BluetoothSensorInfo>> = sensorList

    override fun getConnectedDevice(): LiveData<BluetoothSensorInfo?> = connectedSensor

    /**
     * A null connected sensor becomes an empty list and a sensor becomes a one-element list, so
     * the Flowable always emits a list.
     */
    override fun getConnectedBluetoothSensorFlowable() =
        connectedSensor.asFlow()
            .map { listOfNotNull(it) }
            .asFlowable(serviceScope.coroutineContext)

    override fun getPmdStatus(): LiveData<Any?> = pmdStatus

    override fun getHeartRate(): LiveData<HeartRateData?> = heartRate

    override fun getEventFlow(): SharedFlow<Any?> = eventFlow

    override fun getSensorEvents(): LiveData<Boolean?> = exerciseRecordingStatus

    override fun getConnectionStatus(): LiveData<ConnectionStatus> = connectionStatus

    override fun getPsdFeatureSupported(): LiveData<Boolean> = psdFeatureSupported

    override fun getAntPlusSetting(): LiveData<PfcSettingData?> = antPlusSetting

    override fun getBroadcastSetting(): LiveData<PfcSettingData?> = broadcastSetting

    override fun getFiveKhzSetting(): LiveData<PfcSettingData?> = fiveKhzSetting

    override fun getMultiConnectionSetting(): LiveData<PfcSettingData?> = multiConnectionSetting

    override fun getRegistrationStatus(): LiveData<SensorRegistrationStatus?> = registrationStatus

    override fun getBatteryLevel(): LiveData<BatteryStatus> = batteryLevel

    override fun getThermometerData(): LiveData<ThermometerData> = thermometerData

    override fun getSessionFlow(): StateFlow<Boolean> = supportsRemoteExerciseRecording

    override fun getBleDeviceSessionOrNull(): BleDeviceSession? = connectedSession

    /**
     * Each of these setters sends the matching PFC configure command; configurePfcSetting decides
     * what the setting's LiveData receives on success and on failure.
     */
    override fun setBroadcastSetting(enabled: Boolean) {
        configurePfcSetting(BlePfcClient.PfcMessage.PFC_CONFIGURE_BROADCAST, broadcastSetting, enabled)
    }

    override fun setFiveKhzSetting(enabled: Boolean) {
        configurePfcSetting(BlePfcClient.PfcMessage.PFC_CONFIGURE_5KHZ, fiveKhzSetting, enabled)
    }

    override fun setMultiConnectionSetting(enabled: Boolean) {
        configurePfcSetting(BlePfcClient.PfcMessage.PFC_CONFIGURE_MULTI_CONNECTION_SETTING, multiConnectionSetting, enabled)
    }

    override fun setAntPlusSetting(enabled: Boolean) {
        configurePfcSetting(BlePfcClient.PfcMessage.PFC_CONFIGURE_ANT_PLUS_SETTING, antPlusSetting, enabled)
    }

    /**
     * currentSessionAddress is cleared first, so later state events for this session pass
     * onDeviceSessionStateChanged only through its connectedSession address check. When a session
     * is connected, connectDevice must already have run. With restart set, the session is also
     * removed from the listener after it is closed. connectedSession itself is cleared by
     * resetConnection once a SESSION_CLOSED event for it is handled.
     */
    override fun closeSensorConnection(restart: Boolean) {
        currentSessionAddress = null
        sportIdAction = null

        disposeAll(serviceSubscriptions)
        disposeAll(streamSubscriptions)
        connectedSession?.let {
            deviceListener.closeSession(it)

            if (restart) {
                deviceListener.removeSession(it)
            }
        }
        psdFeatureSupported.postValue(false)
        registrationStatus.postValue(null)
        batteryLevel.postValue(BatteryStatus.Invalid)
        activeDataTypes.clear()
    }

    /**
     * Empties the published list and ends scanning. A pending connectToSensor search, also held in
     * deviceSubscriptions, is disposed as well.
     */
    override fun stopScanning() {
        sensorList.postValue(emptyList())
        disposeAll(deviceSubscriptions)
    }

    /**
     * Every 3 s the scan emits the distinct heart-rate sessions seen in that window. Each emission
     * replaces the whole sensor list rather than adding to it.
     */
    override fun startScanning() {
        deviceSubscriptions.add(
            deviceListener.search(false)
                .filter { session -> isHeartRateSensorSession(session) }
                .buffer(3L, TimeUnit.SECONDS, schedulerProvider.subscribeScheduler())
                .map { sessions -> ArrayList(sessions.distinct()) }
                .subscribeOn(schedulerProvider.subscribeScheduler())
                .observeOn(schedulerProvider.observeScheduler())
                .subscribe(
                    { sessions ->
                        val availableSessions = sessions
                            .filter { !it.advertisementContent.isNonConnectable }
                            .filter { session ->
                                // Devices allowing only one connection are listed only when they belong to the user
                                val hasOneConnectionLimit = getOneConnectionLimitDeviceNames().any { name ->
                                    session.name.startsWith(name)
                                }
                                // For a session whose name starts with a limited model's marketing
                                // name and whose id is not among the user's limited devices, the
                                // first term is false and the second is false, so it is dropped. A
                                // name matching no limited model passes at once.
                                !hasOneConnectionLimit ||
                                    getUserDevicesWithOneConnectionLimitUuids().contains(session.polarDeviceId)
                            }
                            .toList()
                        val sensorInfos = toBluetoothSensorInfoList(availableSessions)
                        // The current device is added when it has a one-connection limit and is
                        // already connected, so it still appears in the list.
                        // getCurrentDeviceSensorInfo adds nothing when no MAC is known.
                        if (currentDeviceProvider.get().deviceSpec.hasOneConnectionLimit() &&
                            connectedDeviceProvider.isDeviceConnected(currentDeviceProvider.get().uuid)
                        ) {
                            getCurrentDeviceSensorInfo()?.let { sensorInfos.add(it) }
                        }
                        sensorList.postValue(sensorInfos)
                    },
                    { error -> Logger.error(MODULE_TAG, "Sensor scan error", error) }
                )
        )
    }

    /**
     * Either an address or a polar id is enough to start.
     */
    override fun connectToSensor(address: String?, polarId: String?) {
        if (address == null && polarId == null) {
            return
        }
        // A sensor already published as connected blocks a new connection; that value becomes null
        // on reset and on destroy.
        if (connectedSensor.value != null) {
            return
        }

        // With no address, the id is looked up among the known sessions. If none matches,
        // sessionAddress and currentSessionAddress stay null until the search below sets the
        // latter.
        val sessionAddress = address
            ?: deviceListener.getDeviceSessions()?.firstOrNull { it.polarDeviceId == polarId }?.address
        currentSessionAddress = sessionAddress
        Logger.info(MODULE_TAG, "connectToSensor address $address polarId: $polarId connectedSessionAddress: $sessionAddress")

        if (sessionAddress != null) {
            val session = deviceListener.getSessionByAddress(sessionAddress)
            if (session != null) {
                // An already open session is connected directly, without a new search.
                if (session.sessionState == DeviceSessionState.SESSION_OPEN) {
                    connectSession(session)
                    return
                }
                // A session in SESSION_CLOSED is passed to closeSession, and the search below then
                // runs.
                if (session.sessionState == DeviceSessionState.SESSION_CLOSED) {
                    deviceListener.closeSession(session)
                }
            }
        }

        // The search takes the first session matching either the id or the address and opens it;
        // connectSession runs later, when onDeviceSessionStateChanged sees SESSION_OPEN. If the
        // search ends with no match, firstOrError fails and the error is only logged. The
        // subscription sits in deviceSubscriptions, so stopScanning cancels a pending search.
        deviceSubscriptions.add(
            deviceListener.search(true)
                .subscribeOn(schedulerProvider.subscribeScheduler())
                .observeOn(schedulerProvider.observeScheduler())
                .filter { session -> session.polarDeviceId == polarId || session.address == address }
                .firstOrError()
                .subscribe(
                    { session ->
                        if (currentSessionAddress == null) {
                            // Set here only when no address could be resolved earlier, so that
                            // later state events for the found session pass the address checks.
                            currentSessionAddress = session.address
                        }
                        Logger.info(MODULE_TAG, "Open new connection to sensor: ${session.name}")
                        // The recording status is cleared before the new session opens.
                        exerciseRecordingStatus.postValue(null)
                        deviceListener.openSession(session)
                    },
                    { error -> Logger.error(MODULE_TAG, "Failed to find sensor to connect", error) }
                )
        )
    }

    /**
     * Requires a connected session that has the PSD service. The start command and the PP
     * notification stream are subscribed separately, and both are kept in streamSubscriptions.
     */
    override fun startPsdPPMonitoring() {
        val session = connectedSession ?: return
        val psdClient = session.fetchClient(BlePsdClient.PSD_SERVICE) as BlePsdClient

        streamSubscriptions.add(
            psdClient.sendControlPointCommand(BlePsdClient.PsdMessage.PSD_START_OHR_PP_STREAM, null)
                .subscribeOn(schedulerProvider.subscribeScheduler())
                .observeOn(schedulerProvider.observeScheduler())
                .subscribe(
                    { response -> Logger.debug(MODULE_TAG, "startPsdPPMonitoring response: $response") },
                    { error -> Logger.error(MODULE_TAG, "startPsdPPMonitoring error", error) }
                )
        )
        streamSubscriptions.add(
            psdClient.observePpNotifications(true)
                .subscribeOn(schedulerProvider.subscribeScheduler())
                .observeOn(schedulerProvider.observeScheduler())
                .subscribe(
                    { ppData ->
                        val skinContact = ppData.skinContactSupported != 1 || ppData.skinContactStatus != 0
                        val blocker = ppData.blockerBit == 1
                        // Each sample is published and handed to the emitter in its own coroutine
                        // on serviceScope.
                        serviceScope.launch {
                            val sample = Triple(ppData, blocker, skinContact)
                            pmdStatus.postValue(sample)
                            PsdPpSampleEmitter(this@BluetoothSensorService, ppData, blocker, skinContact).execute()
                        }
                    },
                    { error -> Logger.error(MODULE_TAG, "PSD PP stream error", error) }
                )
        )
    }

    /**
     * Runs only when a session exists and some stream subscription is held. The stop command's
     * subscription joins the same list, so disposeAll in either callback disposes the data stream,
     * the start command and this subscription together. A response status of 1 is logged as
     * success.
     */
    override fun stopPsdPPMonitoring() {
        val session = connectedSession
        if (session != null && streamSubscriptions.isNotEmpty()) {
            val psdClient = session.fetchClient(BlePsdClient.PSD_SERVICE) as BlePsdClient
            streamSubscriptions.add(
                psdClient.sendControlPointCommand(BlePsdClient.PsdMessage.PSD_STOP_OHR_PP_STREAM, null)
                    .subscribeOn(schedulerProvider.subscribeScheduler())
                    .observeOn(schedulerProvider.observeScheduler())
                    .subscribe(
                        { psdResponse ->
                            if (psdResponse.status == 1) {
                                Logger.verbose(MODULE_TAG, "stopPsdPPMonitoring SUCCESS")
                            } else {
                                Logger.warn(MODULE_TAG, "stopPsdPPMonitoring FAILED")
                            }
                            disposeAll(streamSubscriptions)
                        },
                        { error ->
                            Logger.error(MODULE_TAG, "stopPsdPPMonitoring error", error)
                            disposeAll(streamSubscriptions)
                        }
                    )
            )
        }
    }

    /**
     * The PPI measurement is started with an empty setting map. Through andThen, the notification
     * stream is subscribed only after the start completes, and a failed start reaches the error
     * handler.
     */
    override fun startPmdPPMonitoring() {
        val session = connectedSession ?: return
        val pmdClient = session.fetchClient(BlePMDClient.PMD_SERVICE) as BlePMDClient

        streamSubscriptions.add(
            pmdClient.startMeasurement(PmdMeasurementType.PPI, PmdSetting(emptyMap<Any?, Any?>()))
                .andThen(pmdClient.observePpiNotifications(true))
                .subscribeOn(schedulerProvider.subscribeScheduler())
                .observeOn(schedulerProvider.observeScheduler())
                .subscribe(
                    { ppData ->
                        for (sample in ppData.samples) {
                            val skinContact = sample.skinContactSupported != 1 || sample.skinContactStatus != 0
                            val blocker = sample.blockerBit == 1
                            serviceScope.launch {
                                val ppSample = Triple(sample, blocker, skinContact)
                                pmdStatus.postValue(ppSample)
                                PmdPpSampleEmitter(this@BluetoothSensorService, sample, blocker, skinContact).execute()
                            }
                        }
                    },
                    { error -> Logger.error(MODULE_TAG, "PMD PP stream error", error) }
                )
        )
    }

    /**
     * Sends the PPI stop only when a session exists and stream subscriptions are held; the stop
     * subscription is added to streamSubscriptions.
     */
    override fun stopPmdPPMonitoring() {
        val session = connectedSession
        if (session != null && streamSubscriptions.isNotEmpty()) {
            val pmdClient = session.fetchClient(BlePMDClient.PMD_SERVICE) as BlePMDClient
            streamSubscriptions.add(
                pmdClient.stopMeasurement(PmdMeasurementType.PPI)
                    .subscribeOn(schedulerProvider.subscribeScheduler())
                    .observeOn(schedulerProvider.observeScheduler())
                    .subscribe(
                        { Logger.verbose(MODULE_TAG, "stopPmdPPMonitoring SUCCESS") },
                        { error -> Logger.error(MODULE_TAG, "stopPmdPPMonitoring error", error) }
                    )
            )
        }
    }

    /**
     * Cancels the job only while it is still running; a finished or missing job is left alone.
     */
    private fun stopHrWatchdogTimer() {
        val job = hrWatchdogJob
        if (job != null && job.isActive) {
            job.cancel()
        }
    }

    private fun stopHtsWatchdogTimer() {
        val job = htsWatchdogJob
        if (job != null && job.isActive) {
            job.cancel()
        }
    }

    /**
     * Clears every published connection value so observers see a disconnected sensor, then starts
     * scanning again. startScanning needs connectDevice to have run.
     */
    private fun resetConnection() {
        stopHrWatchdogTimer()
        connectedSession = null
        // A closed session is no longer connecting, so a reopen within the 5 s guard is accepted
        connecting = false
        connectionStatus.postValue(ConnectionStatus.NOT_CONNECTED)
        connectedSensor.postValue(null)
        pmdStatus.postValue(null)
        heartRate.postValue(null)
        serviceScope.launch { eventFlow.emit(null) }
        thermometerData.postValue(ThermometerData.Disconnected)
        activeDataTypes.clear()
        supportsRemoteExerciseRecording.value = false
        startScanning()
    }

    /**
     * Disposes the session-state subscription once; after this, no state events reach
     * onDeviceSessionStateChanged.
     */
    private fun disposeStateSubscription() {
        stateSubscription?.let {
            if (!it.isDisposed) {
                Logger.debug(MODULE_TAG, "Dispose device state subscription. The connected device was ${connectedSession?.polarDeviceId}")
                it.dispose()
            }
        }

        stateSubscription = null
    }

    internal fun removeNullChars(value: String) = value.replace("\u0000", "")

    /**
     * Builds an entry for the current device named from its catalogue marketing name plus its
     * device id. It returns null when the device has no MAC.
     */
    private fun getCurrentDeviceSensorInfo(): BluetoothSensorInfo? {
        val deviceMac = currentDeviceProvider.get().getDeviceMac()
        return if (deviceMac != null) {
            BluetoothSensorInfo(
                currentDeviceProvider.get().deviceSpec.marketingName + " " + currentDeviceProvider.get().uuid.deviceId,
                deviceMac,
                DeviceUuid.fromDeviceId(currentDeviceProvider.get().uuid.deviceId)
            )
        } else {
            null
        }
    }

    /**
     * A session with an empty device id gets NO_DEVICE_UUID. The list is mutable so that
     * startScanning can append the current device.
     */
    private fun toBluetoothSensorInfoList(sessions: List<BleDeviceSession>): MutableList<BluetoothSensorInfo> =
        sessions.map { session ->
            val deviceUuid =
                if (session.polarDeviceId.isNotEmpty()) {
                    DeviceUuid.fromDeviceId(session.polarDeviceId)
                } else {
                    DeviceCommons.NO_DEVICE_UUID
                }
            BluetoothSensorInfo(session.name, session.address, deviceUuid)
        }.toMutableList()

    /**
     * Marketing names of each catalogue spec that has a one-connection limit; startScanning
     * matches them as name prefixes.
     */
    private fun getOneConnectionLimitDeviceNames(): List<String> =
        deviceCatalogue.getDeviceSpecs()
            .filter { it.hasOneConnectionLimit() }
            .map { it.marketingName }

    /**
     * runBlocking blocks the calling thread, here the scan's observer thread, until the user's
     * devices are fetched. Because of the short-circuit in startScanning, it is called only for
     * sessions whose name matches a limited model, once per such session in each 3 s window.
     */
    private fun getUserDevicesWithOneConnectionLimitUuids(): List<String> = runBlocking {
        (userDevicesProvider.getPolarDevices() as List<UserDevice>)
            .filter { it.deviceSpec.hasOneConnectionLimit() }
            .map { it.uuid.deviceId }
    }

    /**
     * Pairs with a null device or a null state are ignored.
     */
    private fun onDeviceSessionStateChanged(deviceSessionStatePair: Pair<BleDeviceSession?, DeviceSessionState?>) {
        val device = deviceSessionStatePair.first
        val sessionState = deviceSessionStatePair.second
        if (device == null || sessionState == null) {
            return
        }
        val spec = deviceCatalogue.getDeviceSpec(device.name)
        // A device counts as a training computer when the catalogue knows its model and it is not
        // a heart-rate sensor. Such a device still counts as a sensor session when its
        // advertisement lists the heart-rate service.
        val isTrainingComputer = spec.model != DeviceModel.UNKNOWN && !spec.isHeartRateSensor
        val isSensorOrHrSession = !isTrainingComputer || isHeartRateSensorSession(device)

        Logger.debug(
            MODULE_TAG,
            "Device status received from: ${device.name} state: $sessionState address: ${device.address} " +
                "isTrainingComputer: $isTrainingComputer isSensorOrHrSession: $isSensorOrHrSession"
        )
        Logger.debug(MODULE_TAG, "Connected device: ${connectedSession?.name} currentSessionAddress: $currentSessionAddress")

        // An event is handled when it comes from a sensor or HR session at currentSessionAddress;
        // otherwise it is handled only when it comes from connectedSession's address. For example,
        // after closeSensorConnection clears currentSessionAddress, a SESSION_CLOSED event from
        // the connected sensor still passes the second check, while events from unrelated devices
        // return here.
        if (!isSensorOrHrSession || currentSessionAddress == null || currentSessionAddress != device.address) {
            val connectedAddress = connectedSession?.address ?: return
            if (connectedAddress != device.address) {
                return
            }
        }

        when (sessionState) {
            DeviceSessionState.SESSION_CLOSED -> {
                // The connection is reset first; this also restarts scanning. The recording
                // support observer is then removed.
                resetConnection()
                Handler(Looper.getMainLooper()).post {
                    exerciseRecordingSupport?.removeObserver(exerciseRecordingSupportObserver)
                }
            }
            // OPENING and CLOSING only update the status. OPEN goes through connectSession's guard
            // and address check.
            DeviceSessionState.SESSION_OPENING -> connectionStatus.postValue(ConnectionStatus.CONNECTING)
            DeviceSessionState.SESSION_OPEN -> connectSession(device)
            DeviceSessionState.SESSION_CLOSING -> connectionStatus.postValue(ConnectionStatus.NOT_CONNECTED)
            else -> Logger.info(MODULE_TAG, "No need to handle this state: $sessionState for device $device")
        }
    }

    /**
     * Stores the session as connectedSession before discovery finishes, so the setters and PP
     * monitoring can use it right away. For each discovered service set, the matching
     * subscriptions are made, and the sensor is then published as connected.
     */
    fun subscribeToSessionUuids(session: BleDeviceSession) {
        connectedSession = session
        val subscription = session.monitorServicesDiscovered(true)
            .subscribeOn(schedulerProvider.subscribeScheduler())
            .observeOn(schedulerProvider.observeScheduler())
            .subscribe({ uuids ->
                if (uuids.contains(BleDisClient.DIS_SERVICE)) {
                    subscribeDisService(session)
                }
                if (uuids.contains(BleHrClient.HR_SERVICE)) {
                    subscribeHrService(session)
                }
                if (uuids.contains(BlePsdClient.PSD_SERVICE)) {
                    subscribePsdFeatures(session)
                }
                if (uuids.contains(BlePfcClient.PFC_SERVICE)) {
                    subscribePfcFeatures(session)
                }
                // On the AlleRo service, only OH1 and WOLFI models get the user-identifier read.
                // Every such session gets notifications and then the recording status request; the
                // request waits for the notifications enabled by subscribeAlleRoNotifications.
                if (uuids.contains(BleAlleRoUtils.SERVICE)) {
                    val spec = deviceCatalogue.getDeviceSpec(session.name)
                    if (spec.model == DeviceModel.OH1 || spec.model == DeviceModel.WOLFI) {
                        handleAlleRoSession(session)
                    }

                    subscribeAlleRoNotifications(session)
                    requestRemoteExerciseRecordingStatus(session)
                }
                if (uuids.contains(BleBattClient.BATTERY_SERVICE)) {
                    subscribeBatteryService(session)
                }
                if (uuids.contains(BleHtsClient.HTS_SERVICE)) {
                    subscribeHtsService(session)
                }

                if (uuids.contains(BleSonovaClient.SONOVA_SERVICE)) {
                    handleSonovaSession(session)
                }
                if (uuids.contains(BlePMDClient.PMD_SERVICE)) {
                    subscribePmdFeatures(session)
                }

                // The connected sensor is published after all subscriptions are started, with
                // NO_DEVICE_UUID when the session has no device id.
                val name = session.name
                val address = session.address
                val deviceUuid =
                    if (session.polarDeviceId.isNotEmpty()) {
                        DeviceUuid.fromDeviceId(session.polarDeviceId)
                    } else {
                        DeviceCommons.NO_DEVICE_UUID
                    }
                val sensorInfo = BluetoothSensorInfo(name, address, deviceUuid)
                connectedSensor.postValue(sensorInfo)
            }, { error -> Logger.error(MODULE_TAG, "Service discovery error", error) })

        serviceSubscriptions.add(subscription)
    }

    /**
     * Adds PPI for the PPI feature and HR for the OFFLINE_HR feature; other measurement types are
     * ignored.
     */
    private fun subscribePmdFeatures(session: BleDeviceSession) {
        val pmdClient = session.fetchClient(BlePMDClient.PMD_SERVICE) as BlePMDClient
        serviceSubscriptions.add(
            pmdClient.readFeature(true)
                .subscribeOn(schedulerProvider.subscribeScheduler())
                .observeOn(schedulerProvider.observeScheduler())
                .subscribe({ pmdFeature ->
                    for (type in pmdFeature) {
                        when (type) {
                            PmdMeasurementType.PPI -> activeDataTypes.add(PolarDeviceDataType.PPI)
                            PmdMeasurementType.OFFLINE_HR -> activeDataTypes.add(PolarDeviceDataType.HR)
                            else -> {}
                        }
                    }
                }, { error -> Logger.error(MODULE_TAG, "Failed to read PMD features", error) })
        )
    }

    /**
     * The sport id action captures this session's client. If fetching or casting the client
     * throws, the error is logged and sportIdAction keeps its previous value.
     */
    private fun handleSonovaSession(session: BleDeviceSession) {
        try {
            val sonova = session.fetchClient(BleSonovaClient.SONOVA_SERVICE) as BleSonovaClient
            sportIdAction = { sportId -> writeSportId(sonova, sportId) }
        } catch (e: Exception) {
            Logger.error(MODULE_TAG, "Failed to setup sport id service", e)
        }
    }

    private fun writeSportId(sonova: BleSonovaClient, sportId: Int) {
        try {
            if (sportId > 0) {
                throw NullPointerException()
            } else {
                throw NullPointerException()
            }
        } catch (e: Exception) {
            Logger.error(MODULE_TAG, "Failed to write sport id", e)
        }
    }

    /**
     * Waits until notifications on the MTU characteristic are enabled, then asks the recording
     * status provider in a coroutine. The enabling itself is done by subscribeAlleRoNotifications.
     */
    private fun requestRemoteExerciseRecordingStatus(session: BleDeviceSession) {
        val alleRoClient = session.fetchClient(BleAlleRoUtils.SERVICE) as BleAlleRoClient
        serviceSubscriptions.add(
            alleRoClient.waitNotificationEnabled(BleAlleRoUtils.MTU_CHARACTERISTIC, true, schedulerProvider.subscribeScheduler())
                .subscribe({
                    serviceScope.launch {
                        exerciseRecordingStatusRequester.requestExerciseRecordingStatus(session)
                    }
                }, { error -> Logger.error(MODULE_TAG, "Failed waiting for PFTP notifications", error) })
        )
    }

    /**
     * Chains enabling notifications, waiting until they are active, and observing them. A
     * NotificationObserver built for this device's UUID and address receives the items, errors and
     * completion.
     */
    private fun subscribeAlleRoNotifications(session: BleDeviceSession) {
        Logger.debug(MODULE_TAG, "Subscribing to PFTP notifications for session: ${session.name}")
        val alleRoClient = session.fetchClient(BleAlleRoUtils.SERVICE) as BleAlleRoClient
        val notificationsEnabled = alleRoClient.enableNotifications(true, schedulerProvider.subscribeScheduler())
        val notificationReady =
            alleRoClient.waitNotificationEnabled(BleAlleRoUtils.MTU_CHARACTERISTIC, true, schedulerProvider.subscribeScheduler())
        val deviceUuid =
            if (session.polarDeviceId.isNotEmpty()) {
                Logger.debug(MODULE_TAG, "Using polarDeviceId: ${session.polarDeviceId}")
                DeviceUuid.fromDeviceId(session.polarDeviceId)
            } else {
                DeviceCommons.NO_DEVICE_UUID
            }
        val notificationHandler = NotificationObserver(
            applicationContext, deviceUuid, session.address, null, null, exerciseStatusEventBus
        )

        val disposable = notificationsEnabled.andThen(notificationReady)
            .andThen(alleRoClient.observeNotifications(schedulerProvider.observeScheduler()))
            .subscribeOn(schedulerProvider.subscribeScheduler())
            .observeOn(schedulerProvider.observeScheduler())
            .subscribe(
                notificationHandler.notificationConsumer,
                notificationHandler.onErrorAction,
                notificationHandler.onCompletedAction
            )
        serviceSubscriptions.add(disposable)
    }

    /**
     * Publishes whether PP is supported, as read from the PSD feature characteristic.
     */
    private fun subscribePsdFeatures(session: BleDeviceSession) {
        val psdClient = session.fetchClient(BlePsdClient.PSD_SERVICE) as BlePsdClient
        val psdSubscription = psdClient.readFeature()
            .subscribeOn(schedulerProvider.subscribeScheduler())
            .observeOn(schedulerProvider.observeScheduler())
            .subscribe(
                { psdFeature -> psdFeatureSupported.postValue(psdFeature.ppSupported) },
                { error -> Logger.error(MODULE_TAG, "Failed to read PSD features", error) }
            )

        serviceSubscriptions.add(psdSubscription)
    }

    /**
     * Reads a setting by sending a request command with parameter 0. The setting counts as enabled
     * only when the first byte of the response payload is 1: payload [1] gives true, while [0] or
     * an empty payload gives false. A failed request only logs, leaving the LiveData unchanged.
     */
    private fun requestPfcSetting(
        client: BlePfcClient,
        deviceId: String,
        command: BlePfcClient.PfcMessage,
        target: MutableLiveData<PfcSettingData?>
    ) {
        serviceSubscriptions.add(
            client.sendControlPointCommand(command, 0)
                .subscribeOn(schedulerProvider.subscribeScheduler())
                .observeOn(schedulerProvider.observeScheduler())
                .subscribe(
                    { response ->
                        Logger.debug(MODULE_TAG, "$command response from $deviceId: $response")
                        target.postValue(PfcSettingData(response.payload.isNotEmpty() && response.payload[0].toInt() == 1, deviceId))
                    },
                    { error -> Logger.error(MODULE_TAG, "PFC setting request failed", error) }
                )
        )
    }

    /**
     * On success, the requested value is published with the session's device id. With no session,
     * an undiscovered PFC service or a failed command, the current value is posted again, so
     * observers get the unchanged setting back.
     */
    private fun configurePfcSetting(
        command: BlePfcClient.PfcMessage,
        target: MutableLiveData<PfcSettingData?>,
        enabled: Boolean
    ) {
        val session = connectedSession
        if (session != null) {
            val pfcClient = session.fetchClient(BlePfcClient.PFC_SERVICE) as BlePfcClient
            val parameter = if (enabled) 1 else 0
            if (pfcClient.isServiceDiscovered) {
                pfcClient.sendControlPointCommand(command, parameter)
                    .subscribeOn(schedulerProvider.subscribeScheduler())
                    .observeOn(schedulerProvider.observeScheduler())
                    .subscribe(
                        { _ ->
                            Logger.debug(MODULE_TAG, "$command sent to ${session.name}")
                            target.postValue(PfcSettingData(enabled, session.polarDeviceId))
                        },
                        { _ -> target.postValue(target.value) }
                    )
            } else {
                target.postValue(target.value)
            }
        } else {
            target.postValue(target.value)
        }
    }

    /**
     * Requests only the settings whose feature flags are set; each result goes to its own
     * LiveData.
     */
    private fun subscribePfcFeatures(session: BleDeviceSession) {
        val pfcClient = session.fetchClient(BlePfcClient.PFC_SERVICE) as BlePfcClient
        val subscription = pfcClient.readFeature()
            .subscribeOn(schedulerProvider.subscribeScheduler())
            .observeOn(schedulerProvider.observeScheduler())
            .subscribe(
                { pfcFeature ->
                    if (pfcFeature.antPlusSupported) {
                        requestPfcSetting(pfcClient, session.polarDeviceId, BlePfcClient.PfcMessage.PFC_REQUEST_ANT_PLUS_SETTING, antPlusSetting)
                    }

                    if (pfcFeature.broadcastSupported) {
                        requestPfcSetting(pfcClient, session.polarDeviceId, BlePfcClient.PfcMessage.PFC_REQUEST_BROADCAST_SETTING, broadcastSetting)
                    }

                    if (pfcFeature.khzSupported) {
                        requestPfcSetting(pfcClient, session.polarDeviceId, BlePfcClient.PfcMessage.PFC_REQUEST_5KHZ_SETTING, fiveKhzSetting)
                    }

                    if (pfcFeature.multiConnectionSupported) {
                        requestPfcSetting(pfcClient, session.polarDeviceId, BlePfcClient.PfcMessage.PFC_REQUEST_MULTI_CONNECTION_SETTING, multiConnectionSetting)
                    }
                },
                { error -> Logger.error(MODULE_TAG, "Failed to read PFC features", error) }
            )

        serviceSubscriptions.add(subscription)
    }

    /**
     * Restarted on every HR sample, so the heart rate is cleared to null only when no sample
     * arrives within 8 s.
     */
    private fun startHrWatchdogTimer() {
        stopHrWatchdogTimer()
        hrWatchdogJob = serviceScope.launch {
            delay(8000L)
            heartRate.postValue(null)
        }
    }

    /**
     * On a stream error, the watchdog stops and the heart rate is cleared at once.
     */
    private fun subscribeHrService(session: BleDeviceSession) {
        val hrClient = session.fetchClient(BleHrClient.HR_SERVICE) as BleHrClient

        serviceSubscriptions.add(
            hrClient.observeHrNotifications(true)
                .subscribeOn(schedulerProvider.subscribeScheduler())
                .observeOn(schedulerProvider.observeScheduler())
                .subscribe(
                    { hrData ->
                        val contactSupported: Boolean = if (hrData.isContactSupported) hrData.isContactStatus else true
                        // The contact flag takes the contact status when the sensor reports
                        // contact support and is true otherwise; for example, support with no
                        // contact gives false.
                        val newData = HeartRateData(hrData.hr, hrData.rrsMs, contactSupported)

                        heartRate.postValue(newData)
                        startHrWatchdogTimer()
                    },
                    { error ->
                        Logger.warn(MODULE_TAG, "subscribeHrService error: $error")
                        stopHrWatchdogTimer()
                        heartRate.postValue(null)
                    }
                )
        )
    }

    /**
     * Restarted on every measurement; the thermometer is marked disconnected after 30 s without
     * one.
     */
    private fun startHtsWatchdogTimer() {
        stopHtsWatchdogTimer()
        htsWatchdogJob = serviceScope.launch {
            delay(30_000L)
            thermometerData.postValue(ThermometerData.Disconnected)
        }
    }

    /**
     * The thermometer is marked connected before the first sample arrives. A stream error stops
     * the watchdog and publishes Error.
     */
    private fun subscribeHtsService(session: BleDeviceSession) {
        thermometerData.postValue(ThermometerData.Connected)
        val htsClient = session.fetchClient(BleHtsClient.HTS_SERVICE) as BleHtsClient

        val subscription = htsClient.observeHtsNotifications(true)
            .subscribeOn(schedulerProvider.subscribeScheduler())
            .observeOn(schedulerProvider.observeScheduler())
            .subscribe(
                { tempMeasurement ->
                    if (tempMeasurement.temperature != 0.0f && tempMeasurement.temperature < 60.0f) {
                        thermometerData.postValue(ThermometerData.TempSample(tempMeasurement.temperature))
                    } else {
                        thermometerData.postValue(ThermometerData.TempSample(null))
                    }
                    startHtsWatchdogTimer()
                },
                { error ->
                    Logger.warn(MODULE_TAG, "subscribeHtsService error: $error")
                    stopHtsWatchdogTimer()
                    thermometerData.postValue(ThermometerData.Error)
                }
            )

        serviceSubscriptions.add(subscription)
    }

    /**
     * A new monitor is registered with the battery status service for this device, and the status
     * flow is collected into batteryLevel. The collection job is wrapped in a Disposable, so
     * disposing serviceSubscriptions cancels it along with the Rx subscriptions.
     */
    private fun subscribeBatteryService(session: BleDeviceSession) {
        val batteryClient = session.fetchClient(BleBattClient.BATTERY_SERVICE) as BleBattClient
        deviceBatteryMonitor = DeviceBatteryMonitor()
        val uuid = DeviceUuid.fromDeviceId(session.polarDeviceId)

        deviceBatteryMonitor.startMonitoring(batteryClient, uuid)
        deviceBatteryStatusService.addDeviceBatteryMonitor(deviceBatteryMonitor)
        val job =
            serviceScope.launch {
                deviceBatteryStatusService.getBatteryStatus(uuid).collect { batteryStatus ->
                    batteryLevel.postValue(batteryStatus)
                }
            }

        val disposable = Disposable.fromAction {
            job.cancel()
        }
        serviceSubscriptions.add(disposable)
    }

    /**
     * Only registrable sensors are read.
     */
    private fun subscribeDisService(session: BleDeviceSession) {
        if (!deviceCatalogue.getDeviceSpec(session.name).isRegistrableSensor) {
            Logger.info(MODULE_TAG, "${session.name} can't be registered to flow, not subscribing to Dis service.")
            return
        }

        val disClient = session.fetchClient(BleDisClient.DIS_SERVICE) as BleDisClient
        // takeUntil records each field name and stops after the item that completes the set of
        // five; toList then emits every item received, including that last one. If the stream ends
        // earlier, the partial list is used. When a name appears twice, associate keeps the later
        // value. The result is only logged.
        val availableFields = LinkedHashSet<String>()
        val readFields = setOf(
            BleDisClient.MANUFACTURER_NAME.toString(), BleDisClient.MODEL_NUMBER.toString(), BleDisClient.SERIAL_NUMBER.toString(),
            BleDisClient.FIRMWARE_REVISION.toString(), "SYSTEM_ID_HEX"
        )

        val disInformationSubscription = disClient.observeDisInfo(true)
            .subscribeOn(schedulerProvider.subscribeScheduler())
            .observeOn(schedulerProvider.observeScheduler())
            .takeUntil { disInfo ->
                availableFields.add(disInfo.first)
                availableFields.containsAll(readFields)
            }
            .toList()
            .subscribe(
                { disInfoList ->
                    val deviceInformation = disInfoList.associate { it.first to removeNullChars(it.second) }
                    Logger.debug(MODULE_TAG, "Device information from ${session.name}: $deviceInformation")
                },
                { error -> Logger.error(MODULE_TAG, "Failed to read DIS information", error) }
            )
        serviceSubscriptions.add(disInformationSubscription)
    }

    /**
     * Called on the main thread by the LiveData observer.
     */
    private fun setSupportsRemoteRecording(isRecording: Boolean) {
        supportsRemoteExerciseRecording.value = isRecording

        Logger.debug(MODULE_TAG, "Supports remote exercise recording: ${supportsRemoteExerciseRecording.value}")
    }

    /**
     * Looks for the 16-bit service list in the advertisement, preferring the incomplete list when
     * both are present, and reads it as two-byte little-endian pairs; for example, bytes 0x34,
     * 0x12 format as "1234".
     */
    private fun isHeartRateSensorSession(session: BleDeviceSession): Boolean {
        val rawAdvertisementContent = session.advertisementContent.data
        val UUID_16BIT_MORE = BleUtils.AD_TYPE.GAP_ADTYPE_16BIT_MORE
        val UUID_16BIT_COMPLETE = BleUtils.AD_TYPE.GAP_ADTYPE_16BIT_COMPLETE

        if (rawAdvertisementContent.containsKey(UUID_16BIT_MORE) || rawAdvertisementContent.containsKey(UUID_16BIT_COMPLETE)) {
            val serviceUUIDs = if (rawAdvertisementContent.containsKey(UUID_16BIT_MORE)) {
                rawAdvertisementContent[UUID_16BIT_MORE]
            } else {
                rawAdvertisementContent[UUID_16BIT_COMPLETE]
            }

            if (serviceUUIDs != null) {
                var j = 0
                // The loop needs two bytes per step, so a trailing odd byte is skipped; a 5-byte
                // list is read at offsets 0 and 2 only.
                while (j + 1 < serviceUUIDs.size) {
                    val srvUUID = String.format("%02X%02X", serviceUUIDs[j + 1], serviceUUIDs[j])
                    if (srvUUID == "180D") { // hr service has 0x180D
                        return true
                    }
                    j += 2
                }
            }
        }

        return false
    }

    /**
     * Enables notifications, waits for them to be active, then sends a PFTP GET for the path below
     * and parses the reply as a user identifier.
     */
    private fun handleAlleRoSession(session: BleDeviceSession) {
        val psClient = session.fetchClient(BleAlleRoUtils.SERVICE) as BleAlleRoClient
        val notificationsEnabled = psClient.enableNotifications(true, schedulerProvider.subscribeScheduler())
        val builder = PftpRequest.PbPFtpOperation.newBuilder()
        builder.setPath("/U/0/USERID.BPB")
        builder.setCommand(PftpRequest.PbPFtpOperation.Command.GET)
        val message = builder.build()
        val notificationReady =
            psClient.waitNotificationEnabled(BleAlleRoUtils.MTU_CHARACTERISTIC, true, schedulerProvider.subscribeScheduler())
        val b = message.toByteArray()
        val userIdRequest = psClient.request(b, schedulerProvider.subscribeScheduler())

        val disposable = notificationsEnabled.andThen(notificationReady)
            .andThen(userIdRequest)
            .observeOn(schedulerProvider.observeScheduler())
            .subscribe(
                { protoAsByteArray ->
                    var pbUserIdentifier: UserIds.PbUserIdentifier? = null
                    try {
                        pbUserIdentifier = UserIds.PbUserIdentifier.parseFrom(protoAsByteArray.toByteArray())
                    } catch (e: IOException) {
                    }
                    // With a password token, the sensor is reported as registered under its master
                    // identifier; without one, as not registered. A parse failure leaves the
                    // identifier null and the status unknown, as does a stream error.
                    if (pbUserIdentifier != null) {
                        if (pbUserIdentifier.hasPasswordToken()) {
                            registrationStatus.postValue(SensorRegistrationStatus.Registered(pbUserIdentifier.masterIdentifier))
                        } else {
                            registrationStatus.postValue(SensorRegistrationStatus.NotRegistered)
                        }
                    } else {
                        registrationStatus.postValue(SensorRegistrationStatus.UnknownRegistrationStatus)
                    }
                },
                {
                    registrationStatus.postValue(SensorRegistrationStatus.UnknownRegistrationStatus)
                    Logger.error(MODULE_TAG, "Error when fetching user proto", it)
                }
            )
        serviceSubscriptions.add(disposable)
    }

    /**
     * The guard is set before the address check, and a mismatch clears it again, so a refused
     * session does not block the next one.
     */
    private fun connectSession(session: BleDeviceSession) {
        if (connecting) {
            Logger.info(MODULE_TAG, "Already connecting to device")
            return
        }

        connecting = true

        if (session.address != currentSessionAddress) {
            Logger.warn(MODULE_TAG, "Not connecting to: ${session.address}, currentSessionAddress: $currentSessionAddress")
            connecting = false
            return
        }

        val deviceUuid = DeviceUuid.fromDeviceId(session.polarDeviceId)

        // The previous recording-support LiveData loses the observer and the new device's LiveData
        // gains it. observeForever must run on the main thread, hence the post.
        Handler(Looper.getMainLooper()).post {
            exerciseRecordingSupport?.removeObserver(exerciseRecordingSupportObserver)
            exerciseRecordingSupport = deviceRepository.getSupportsExerciseRecording(deviceUuid)
                .also { it.observeForever(exerciseRecordingSupportObserver) }
        }

        // Scanning stops before the service subscriptions start, and the connected status is
        // posted right after subscribing rather than after discovery finishes.
        stopScanning()
        subscribeToSessionUuids(session)
        connectionStatus.postValue(ConnectionStatus.CONNECTED)
        // The guard is released 5 s later, so SESSION_OPEN events within that window are ignored.
        Handler(Looper.getMainLooper()).postDelayed({ connecting = false }, 5000)
    }

    /**
     * Lets bound clients reach this service through the controller interface.
     */
    inner class LocalBinder : Binder() {
        fun getService(): BluetoothSensorController = this@BluetoothSensorService
    }

    companion object {
        private const val MODULE_TAG = "BluetoothSensorService"
    }
}
