package fi.velvotro.polarflow.service.trainingrecording

import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.velvotro.alromex.api.ble.model.BleDeviceSession
import com.velvotro.alromex.api.ble.model.gatt.client.BleBattClient
import com.velvotro.alromex.api.ble.model.gatt.client.BleDisClient
import com.velvotro.alromex.api.ble.model.gatt.client.BleHrClient
import com.velvotro.alromex.api.ble.model.gatt.client.BlePfcClient
import com.velvotro.alromex.api.ble.model.gatt.client.BlePsdClient
import com.velvotro.alromex.api.ble.model.gatt.client.allero.BleAlleRoClient
import com.velvotro.alromex.api.ble.model.gatt.client.allero.BleAlleRoUtils
import com.velvotro.alromex.common.ble.BleUtils
import dagger.hilt.android.AndroidEntryPoint
import fi.velvotro.polarflow.data.trainingrecording.SensorRegisterInfo
import fi.velvotro.polarflow.data.trainingrecording.SensorRegisterInfoWrapper
import fi.velvotro.polarflow.util.AppLogger
import fi.velvotro.polarflow.util.DeviceTypes
import fi.velvotro.remote.representation.protobuf.UserIds
import io.reactivex.rxjava3.disposables.Disposable
import java.io.IOException
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import protocol.PftpRequest

/**
 * Service used for binding ble sensors.
 */
@AndroidEntryPoint
class BluetoothSensorService :
    Hilt_BluetoothSensorService(),
    BluetoothSensor {
    /**
     * Set only once, by initialize; startScan and connectToSensor read it directly, so calling
     * them before initialize throws UninitializedPropertyAccessException.
     */
    private lateinit var deviceListener: h8.a_2
    /**
     * The subscription made in initialize to the listener's session-state events;
     * disposeDeviceStateSubscription ends it in onDestroy and sets the field back to null.
     */
    private var deviceStateSubscription: Disposable? = null
    /**
     * The pending heart-rate timeout started by startHrWatchdogTimer; stays null until the first
     * sample arrives.
     */
    private var watchdogJob: Job? = null

    /**
     * Looked up with the value of session.k() to get a device type, which decides whether device
     * info is subscribed and whether the user identifier is read.
     */
    @Inject
    lateinit var deviceCatalogue: catalogue.DeviceCatalogue

    /**
     * Set once by initialize; the Rx chains in this class take their io and main schedulers from
     * it, so none of them can be built before initialize.
     */
    private lateinit var schedulerProvider: SchedulerProvider

    /**
     * Set by monitorServices and cleared by onSessionClosed and onDestroy; configurePfcSetting,
     * startPpStream and stopPpStream do nothing while it is null.
     */
    private var connectedSession: BleDeviceSession? = null
    /**
     * Address of the session this service is trying to reach, set by connectToSensor or
     * onSessionOpened and reset to null by disconnect; connectToSession accepts only a session
     * with this address, and onDeviceSessionState uses it to pick which state events to handle.
     */
    private var connectedSessionAddress: String? = null

    /**
     * Runs when the instance is constructed, before the fields declared below this block are
     * initialised, since Kotlin runs initialisers in declaration order.
     */
    init {
        AppLogger.debug(TAG, "Starting service")
    }

    /**
     * Returned from every onBind call, so all bound clients share this one instance.
     */
    private val binder = LocalBinder()

    /**
     * Subscriptions made by startScan and connectToSensor; clearSessions and onDestroy dispose
     * them.
     */
    private val scanSubscriptions = ArrayList<Disposable>()
    /**
     * Subscriptions tied to the connected session and its services; disconnect and onDestroy
     * dispose them.
     */
    private val sessionSubscriptions = ArrayList<Disposable>()
    /**
     * Start, stop and notification subscriptions of the PP stream; stopPpStream treats a non-empty
     * list as the sign that a stream was started.
     */
    private val ppSubscriptions = ArrayList<Disposable>()

    /**
     * Heart-rate devices found by the scan; emptied by clearSessions, which connectToSession
     * calls.
     */
    private val sessionsLiveData = MutableLiveData<List<RegisteredSensor>>()
    /**
     * Non-null once onServicesDiscovered has run for the connected session; connectToSensor
     * returns without doing anything while it holds a value.
     */
    private val deviceLiveData = MutableLiveData<RegisteredSensor?>()
    private val sensorRegisterInfoLiveData = MutableLiveData<SensorRegisterInfoWrapper>()
    /**
     * Latest heart-rate sample, or null after the session closed, the stream failed or no sample
     * came within the watchdog delay.
     */
    private val hrLiveData = MutableLiveData<HeartRateSample?>()
    private val ppLiveData = MutableLiveData<PpNotification?>()
    /**
     * Cleared by onSessionOpened when a new connection attempt starts.
     */
    private val errorLiveData = MutableLiveData<Throwable?>()
    private val connectionStatusLiveData = MutableLiveData<ConnectionStatus>()
    private val psdFeatureLiveData = MutableLiveData<Boolean>()
    /**
     * Each PFC setting has its own LiveData, filled by sendPfcSetting when the session's features
     * are read and by configurePfcSetting after a change.
     */
    private val antPlusLiveData = MutableLiveData<PfcSettingState?>()
    private val broadcastLiveData = MutableLiveData<PfcSettingState?>()
    private val fiveKhzLiveData = MutableLiveData<PfcSettingState?>()
    private val multiConnectionLiveData = MutableLiveData<PfcSettingState?>()
    private val userIdentifierLiveData = MutableLiveData<UserIdentifierState?>()
    private val batteryLiveData = MutableLiveData<BatteryState>()

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the scope; the heart-rate
     * watchdog is the coroutine launched in it.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Wraps the device-info values with the device name and publishes them; the third and fourth
     * SensorRegisterInfo arguments are fixed strings, the same for every sensor. Called from the
     * subscribeDisInfo handler, so it assigns value directly.
     */
    private fun postSensorRegisterInfo(
        deviceName: String,
        deviceId: String,
        deviceType: String,
        fwVercion: String,
        hwVersion: String
    ) {
        AppLogger.debug(TAG, "postSensorRegisterInfo($deviceId, $deviceType, $fwVercion, $hwVersion)")
        val sensorRegisterInfo = SensorRegisterInfo(deviceId, deviceType, "BLK", "Unisex", fwVercion, hwVersion)
        sensorRegisterInfoLiveData.value = SensorRegisterInfoWrapper(deviceName, sensorRegisterInfo)
    }

    /**
     * Sends one PFC setting change and publishes the new state only when the response passes the
     * same field checks as in sendPfcSetting and names the same message. With no session,
     * client.v() false, a non-matching response or an error, it reassigns the current value, which
     * makes LiveData dispatch the unchanged state again to active observers. Example:
     * configureBroadcast(true) with a matching reply sets broadcastLiveData to
     * PfcSettingState(true, session.l()).
     */
    private fun configurePfcSetting(
        message: BlePfcClient.PfcMessage,
        livedata: MutableLiveData<PfcSettingState?>,
        enable: Boolean
    ) {
        connectedSession?.let { session ->
            val client = session.f(BlePfcClient.u) as BlePfcClient
            // The setting is sent as an integer flag: 1 to enable, 0 to disable.
            val parameter = if (enable) 1 else 0

            if (client.v()) {
                client.N(message, parameter)
                    .B(schedulerProvider.ioScheduler())
                    .t(schedulerProvider.mainScheduler())
                    .z({ c: BlePfcClient.c_2 ->
                        if (c.c().toInt() == -16 && c.d().toInt() == 1 && c.a() == message) {
                            val deviceId = session.l()
                            livedata.value = PfcSettingState(enable, deviceId)
                        } else {
                            livedata.value = livedata.value
                        }
                    }, { e: Throwable ->
                        AppLogger.error(TAG, "sendControlPointCommand error: $e")
                        livedata.value = livedata.value
                    })
            } else {
                livedata.value = livedata.value
            }
        } ?: run {
            livedata.value = livedata.value
        }
    }

    /**
     * Starts one subscription per recognised service UUID in the list, each added to
     * sessionSubscriptions; services absent from the list are not touched, so their LiveData keep
     * whatever value they had. deviceLiveData is assigned last and in every case, even when no
     * listed service matched.
     */
    private fun onServicesDiscovered(session: BleDeviceSession, serviceSet: List<UUID>) {
        if (serviceSet.contains(BleDisClient.q)) {
            subscribeDisInfo(session)
        }
        if (serviceSet.contains(BleHrClient.s)) {
            subscribeHrNotifications(session)
        }
        if (serviceSet.contains(BlePsdClient.v)) {
            subscribePsdFeature(session)
        }
        if (serviceSet.contains(BlePfcClient.u)) {
            subscribePfcFeatures(session)
        }

        if (serviceSet.contains(BleAlleRoUtils.a_5)) {
            val device = deviceCatalogue.a(session.k())
            device.let {
                // The user identifier is read only from device types 13 and 28
                if (it.getDeviceType() == 13 || it.getDeviceType() == 28) {
                    readUserIdentifier(session)
                }
            }
        }
        if (serviceSet.contains(BleBattClient.q)) {
            subscribeBatteryLevel(session)
        }
        // This non-null value is what makes later connectToSensor calls return early, until
        // onSessionClosed or onDestroy clears it.
        deviceLiveData.value = RegisteredSensor(
            session.k(), session.g(), session.h().e()
        )
    }

    /**
     * Called on every sample; the earlier job is cancelled first, so only the newest sample's
     * timer can clear hrLiveData. Example: samples at 0 s and 5 s and none after leave the value
     * in place until 13 s, when it becomes null.
     */
    private fun startHrWatchdogTimer() {
        cancelHrWatchdog()
        watchdogJob = coroutineScope.launch {
            delay(8_000)
            // The coroutine runs on Dispatchers.Default, so the value is posted to the main
            // thread.
            hrLiveData.postValue(null)
        }
    }

    override fun getHrLiveData(): LiveData<HeartRateSample?> =
        hrLiveData

    /**
     * Cancels only a job that is still active; a null, finished or already cancelled job is left
     * alone.
     */
    private fun cancelHrWatchdog() {
        watchdogJob?.takeIf { it.isActive }?.cancel()
    }

    override fun getPpLiveData(): LiveData<PpNotification?> =
        ppLiveData

    override fun getBatteryLevel(): LiveData<BatteryState> =
        batteryLiveData

    override fun getErrorLiveData(): LiveData<Throwable?> =
        errorLiveData

    override fun getConnectionStatus(): LiveData<ConnectionStatus> =
        connectionStatusLiveData

    override fun getSessionsLiveData(): LiveData<List<RegisteredSensor>> =
        sessionsLiveData

    override fun getUserIdentifierLiveData(): LiveData<UserIdentifierState?> =
        userIdentifierLiveData

    override fun getPsdFeatureLiveData(): LiveData<Boolean> =
        psdFeatureLiveData

    override fun getAntPlusLiveData(): LiveData<PfcSettingState?> =
        antPlusLiveData

    override fun getBroadcastLiveData(): LiveData<PfcSettingState?> =
        broadcastLiveData

    override fun get5KhzLiveData(): LiveData<PfcSettingState?> =
        fiveKhzLiveData

    override fun getMultiConnectionLiveData(): LiveData<PfcSettingState?> =
        multiConnectionLiveData

    override fun getDeviceLiveData(): LiveData<RegisteredSensor?> =
        deviceLiveData

    override fun getSensorRegisterInfoLiveData(): LiveData<SensorRegisterInfoWrapper> =
        sensorRegisterInfoLiveData

    /**
     * Logs only: a first field equal to 1 counts as success, any other value as failure, and
     * neither case changes LiveData or ppSubscriptions.
     */
    private fun onStartPpMonitoringResult(response: BlePsdClient.d_2) {
        if (response.a().toInt() == 1) {
            AppLogger.info(TAG, "startPPMonitoring SUCCESS")
        } else {
            AppLogger.error(TAG, "startPPMonitoring FAILED")
        }
    }

    private fun onStartPpMonitoringError(e: Throwable) {
        AppLogger.error(TAG, "startPPMonitoring ERROR: $e")
    }

    /**
     * Sends the start command and subscribes to PP notifications as two separate entries in
     * ppSubscriptions; with no connected session it does nothing. Each call adds a new pair to the
     * list.
     */
    override fun startPpStream() {
        connectedSession?.let { session ->
            val psd = session.f(BlePsdClient.v) as BlePsdClient
            ppSubscriptions.add(psd.Q(BlePsdClient.PsdMessage.PSD_START_OHR_PP_STREAM, null)
                .B(schedulerProvider.ioScheduler())
                .t(schedulerProvider.mainScheduler())
                .z(
                    { response -> onStartPpMonitoringResult(response) },
                    { throwable -> onStartPpMonitoringError(throwable) }
                ))
            // Made right after the start command's subscription, without waiting for that
            // command's result.
            ppSubscriptions.add(psd.O(true)
                .l0(schedulerProvider.ioScheduler())
                .P(schedulerProvider.mainScheduler())
                .h0(
                    { notification: BlePsdClient.b_2 -> onPpNotification(notification) },
                    { throwable: Throwable -> onPpNotificationError(throwable) }
                ))
        }
    }

    /**
     * skinContact is false only when f() is 1 and e() is 0; any other pair counts as contact.
     * Example: f()=1, e()=0 gives false, while f()=1, e()=2 gives true. isValid holds only when
     * a() equals 1.
     */
    private fun onPpNotification(notification: BlePsdClient.b_2) {
        val skinContact = (notification.f() != 1 || notification.e() != 0)
        val isValid = notification.a() == 1
        ppLiveData.value = PpNotification(
            notification.b(), notification.d(), notification.c(), isValid, skinContact
        )
    }

    private fun onPpNotificationError(e: Throwable) {
        AppLogger.error(TAG, "ppNotification ERROR: $e")
    }

    /**
     * Success and failure both end by disposing every PP subscription, this command's own
     * included, and clearing the list, so a later startPpStream begins from empty.
     */
    private fun onStopPpMonitoringResult(response: BlePsdClient.d_2) {
        if (response.a().toInt() == 1) {
            AppLogger.info(TAG, "stopPPMonitoring SUCCESS")
        } else {
            AppLogger.error(TAG, "stopPPMonitoring FAILED")
        }
        disposeAll(ppSubscriptions)
    }

    /**
     * A failed stop command still tears down the PP subscriptions, as the result path does.
     */
    private fun onStopPpMonitoringError(e: Throwable) {
        AppLogger.error(TAG, "stopPPMonitoring ERROR: $e")
        disposeAll(ppSubscriptions)
    }

    /**
     * Sends the stop command only when a stream was started and not yet torn down; the command's
     * subscription joins the same list, which its result or error handler then disposes and
     * clears. With no session or an empty list it does nothing.
     */
    override fun stopPpStream() {
        connectedSession?.let { session ->
            if (ppSubscriptions.isNotEmpty()) {
                // Psd should be notifying, we should turn off the stream.
                val psd = session.f(BlePsdClient.v) as BlePsdClient
                ppSubscriptions.add(psd.Q(BlePsdClient.PsdMessage.PSD_STOP_OHR_PP_STREAM, null)
                    .B(schedulerProvider.ioScheduler())
                    .t(schedulerProvider.mainScheduler())
                    .z(
                        { response -> onStopPpMonitoringResult(response) },
                        { throwable -> onStopPpMonitoringError(throwable) }
                    ))
            }
        }
    }

    /**
     * The four configure methods differ only in the PFC message and the LiveData that receives the
     * outcome; see configurePfcSetting.
     */
    override fun configureAntPlus(enable: Boolean) =
        configurePfcSetting(BlePfcClient.PfcMessage.PFC_CONFIGURE_ANT_PLUS_SETTING, antPlusLiveData, enable)

    override fun configureBroadcast(enable: Boolean) =
        configurePfcSetting(BlePfcClient.PfcMessage.PFC_CONFIGURE_BROADCAST, broadcastLiveData, enable)

    override fun configureMultiConnection(enable: Boolean) =
        configurePfcSetting(BlePfcClient.PfcMessage.PFC_CONFIGURE_MULTI_CONNECTION_SETTING, multiConnectionLiveData, enable)

    override fun configure5Khz(enable: Boolean) =
        configurePfcSetting(BlePfcClient.PfcMessage.PFC_CONFIGURE_5KHZ, fiveKhzLiveData, enable)

    /**
     * Drops sessions for which h().i() is true and publishes the rest as RegisteredSensor entries;
     * each result replaces the whole list.
     */
    private fun onSearchResult(sessions: ArrayList<BleDeviceSession>) {
        val sessionList = sessions.filter { !it.h().i() }
            .toList()

        sessionsLiveData.value = toSensorDevices(sessionList)
    }

    private fun onSearchError(e: Throwable) {
        AppLogger.error(TAG, "initSensorScan error: $e")
    }

    /**
     * Publishes the sessions emitted by deviceListener.u(false) that advertise the heart-rate
     * service, each list deduplicated by toDistinctArrayList before onSearchResult. Each call adds
     * another subscription to scanSubscriptions; onSessionClosed calls it again after a close, and
     * clearSessions ends all of them.
     */
    override fun startScan() {
        val searchForPolarDevices = deviceListener.u(false)
        scanSubscriptions.add(searchForPolarDevices
            .D { isHeartRateDevice(it) }
            .f(3, TimeUnit.SECONDS, schedulerProvider.ioScheduler())
            .O(::toDistinctArrayList)
            .l0(schedulerProvider.ioScheduler())
            .P(schedulerProvider.mainScheduler())
            .h0(
                { sessions -> onSearchResult(sessions) },
                { e -> onSearchError(e) }
            ))
    }

    /**
     * Called by connectToSession, so connecting both empties the visible list and stops the scan
     * subscriptions.
     */
    override fun clearSessions() {
        sessionsLiveData.value = emptyList()
        disposeAll(scanSubscriptions)
    }

    private fun onBatteryLevel(level: Int) {
        batteryLiveData.value = BatteryState.Level(level)
    }

    private fun onBatteryLevelError(e: Throwable) {
        AppLogger.error(TAG, "subscribeBatteryService error: $e")
        batteryLiveData.value = BatteryState.Unknown
    }

    /**
     * Errors fall back to BatteryState.Unknown instead of leaving the last level in place.
     */
    private fun subscribeBatteryLevel(session: BleDeviceSession) {
        val batteryService = session.f(BleBattClient.q) as BleBattClient
        sessionSubscriptions.add(batteryService.L(true)
            .l0(schedulerProvider.ioScheduler())
            .P(schedulerProvider.mainScheduler())
            .h0(
                { percentage -> onBatteryLevel(percentage) },
                { throwable -> onBatteryLevelError(throwable) }
            ))
    }

    /**
     * Needs an address or a sensor id and returns at once if a device is already published in
     * deviceLiveData. An explicit address wins; with only a sensor id the address comes from the
     * first known session whose l() equals it and may stay null. A known open session is connected
     * straight away and the method returns; a closed one is passed to deviceListener.t, and then,
     * as for any other state or unknown session, the scan below runs.
     */
    override fun connectToSensor(address: String?, sensorId: String?) {
        if ((address == null && sensorId == null) || deviceLiveData.value != null) {
            return
        }
        /**
         * If the address is not given connectedSessionAddress is the scanned address
         */
        val targetSessionAddress = address ?: deviceListener.q()
            ?.firstOrNull { it.l() == sensorId }?.g()
        // connectedSessionAddress is needed in onDeviceSessionState
        connectedSessionAddress = targetSessionAddress

        AppLogger.debug(
            TAG,
            "connectToSensor address $address polarId: $sensorId " +
                "connectedSessionAddress: $connectedSessionAddress"
        )

        // When targetSessionAddress is null this block is skipped, and only the scan can find the
        // sensor, matched by sensorId.
        targetSessionAddress?.let {
            deviceListener.v(targetSessionAddress)?.let { session ->
                if (session.o() == BleDeviceSession.DeviceSessionState.SESSION_OPEN) {
                    // Device is connected
                    connectToSession(session)
                    return
                }
                if (session.o() == BleDeviceSession.DeviceSessionState.SESSION_CLOSED) {
                    // After this, control falls through to the scan, which waits on
                    // deviceListener.u(true) for a session accepted by matchesSensor and hands it
                    // to onSessionOpened; scan errors are only logged.
                    deviceListener.t(session)
                }
            }
        }

        // If session is not in the device listener the scanning must first be done
        scanSubscriptions.add(deviceListener.u(true)
            .l0(schedulerProvider.ioScheduler())
            .P(schedulerProvider.mainScheduler())
            .D { matchesSensor(sensorId, address, it) }
            .E()
            .z(
                { session: BleDeviceSession -> onSessionOpened(session) },
                { e: Throwable -> onSensorScanError(e) }
            ))
    }

    /**
     * A named predicate for the scan filter that only delegates to hasHeartRateService.
     */
    private fun isHeartRateDevice(session: BleDeviceSession) =
        hasHeartRateService(session)

    /**
     * LinkedHashSet removes sessions equal to an earlier one and keeps first-seen order, e.g. [A,
     * B, A] becomes [A, B].
     */
    private fun toDistinctArrayList(list: List<BleDeviceSession>): ArrayList<BleDeviceSession> =
        ArrayList(LinkedHashSet(list))

    /**
     * Checks only the 16-bit service UUID lists in the advertisement data; when both the
     * incomplete and complete lists are present, only the incomplete one is examined. Returns
     * false when neither key exists or the chosen entry is null.
     */
    private fun hasHeartRateService(session: BleDeviceSession): Boolean {
        // determine from the advertisement data whether the device offers the HR service
        val advData = session.h()
            .a()

        if (advData.containsKey(BleUtils.AD_TYPE.GAP_ADTYPE_16BIT_MORE) || advData.containsKey(
                BleUtils.AD_TYPE.GAP_ADTYPE_16BIT_COMPLETE
            )
        ) {
            var data: ByteArray?
            data = if (advData.containsKey(BleUtils.AD_TYPE.GAP_ADTYPE_16BIT_MORE)) {
                advData[BleUtils.AD_TYPE.GAP_ADTYPE_16BIT_MORE]
            } else {
                advData[BleUtils.AD_TYPE.GAP_ADTYPE_16BIT_COMPLETE]
            }

            data?.let {
                // The advertisement field is a list of 16-bit UUIDs, two bytes each, least
                // significant byte first; bytes 0x0D, 0x18 format as "180D". The trailing byte of
                // an odd-length field is skipped.
                for (i in 0 until data.size - 1 step 2) {
                    // %02X on a Byte prints its unsigned value, so a negative byte such as -13
                    // appears as F3 and each pair always yields four hex digits.
                    val uuid16 = String.format("%02X%02X", data[i + 1], data[i])
                    if (HR_SERVICE == uuid16) {
                        /**
                         * If UUID 0x180D is found from scan data
                         * It's a HR device.
                         */
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * The third RegisteredSensor argument comes from l() here, while onServicesDiscovered passes
     * h().e().
     */
    private fun toSensorDevices(sessions: List<BleDeviceSession>) =
        sessions.map {
            RegisteredSensor(
                it.k(), it.g(), it.l()
            )
        }
            .toList()

    /**
     * Fills connectedSessionAddress only when connectToSensor could not resolve one, so later
     * state events for this session pass the filter in onDeviceSessionState. It clears any earlier
     * error and hands the session to deviceListener.s; the connection continues when
     * onDeviceSessionState sees the session open.
     */
    private fun onSessionOpened(bleDeviceSession: BleDeviceSession) {
        if (connectedSessionAddress == null) {
            connectedSessionAddress = bleDeviceSession.g()
        }
        AppLogger.debug(TAG, "Open new connection to sensor: ${bleDeviceSession.k()}")
        errorLiveData.value = null
        deviceListener.s(bleDeviceSession)
    }

    private fun onSensorScanError(e: Throwable) {
        AppLogger.error(TAG, "initSensorScan error: $e")
    }

    /**
     * Receives every session-state event from the listener and handles only the relevant ones. An
     * event passes if the session advertises the heart-rate service and its address equals
     * connectedSessionAddress, or if it has the address of connectedSession. Example: after
     * disconnect sets connectedSessionAddress to null, a close event from the still-set
     * connectedSession passes the second test and reaches onSessionClosed.
     */
    private fun onDeviceSessionState(deviceSessionStatePair: kotlin.Pair<BleDeviceSession?, BleDeviceSession.DeviceSessionState?>) {
        if (deviceSessionStatePair.first == null || deviceSessionStatePair.second == null) {
            return
        }
        // The null check above makes these assertions hold.
        val bleDeviceSession = deviceSessionStatePair.first!!
        val sessionState = deviceSessionStatePair.second!!

        AppLogger.verbose(
            TAG,
            "Device status received from: ${bleDeviceSession.k()} " +
                "state: $sessionState address: ${bleDeviceSession.g()}"
        )

        AppLogger.verbose(
            TAG,
            "Connected device: ${connectedSession?.k()} currentSessionAddress: $connectedSessionAddress"
        )

        if (!hasHeartRateService(bleDeviceSession) ||
            ((connectedSessionAddress == null) || (connectedSessionAddress != bleDeviceSession.g()))
        ) {
            if ((connectedSession == null || (connectedSession!!.g() != bleDeviceSession.g()))) {
                // we can ignore sessions not opened by our connect function nor the one we are actually connected to
                return
            }
        }

        // SESSION_OPENING and SESSION_CLOSING only update the status; SESSION_CLOSED also resets
        // the session data and restarts scanning; SESSION_OPEN goes through the address check in
        // connectToSession.
        when (sessionState) {
            BleDeviceSession.DeviceSessionState.SESSION_CLOSED -> {
                onSessionClosed()
            }

            BleDeviceSession.DeviceSessionState.SESSION_OPENING -> {
                connectionStatusLiveData.value = ConnectionStatus.CONNECTING
            }

            BleDeviceSession.DeviceSessionState.SESSION_OPEN -> {
                connectToSession(bleDeviceSession)
            }

            BleDeviceSession.DeviceSessionState.SESSION_CLOSING -> {
                connectionStatusLiveData.value = ConnectionStatus.NOT_CONNECTED
            }

            else -> {
                // Keep ignoring other
                AppLogger.debug(TAG, "No need to handle this state: $sessionState for device $bleDeviceSession")
            }
        }
    }

    /**
     * Monitors only the session whose address equals connectedSessionAddress. Before monitoring it
     * stops the scan and clears its results, then posts CONNECTED without waiting for services to
     * be discovered.
     */
    private fun connectToSession(bleDeviceSession: BleDeviceSession) {
        if (bleDeviceSession.g() != connectedSessionAddress) {
            // skip trying to connect to other session. Scanned session's address is associated to connectedSessionAddress
            AppLogger.error(
                TAG,
                "Not connecting to: ${bleDeviceSession.g()}, currentSessionAddress: $connectedSessionAddress"
            )
            return
        }
        AppLogger.debug(TAG, "Connecting to device ${bleDeviceSession.k()}")

        clearSessions()
        monitorServices(bleDeviceSession)

        connectionStatusLiveData.value = ConnectionStatus.CONNECTED
    }

    /**
     * Records the session in connectedSession before subscribing, so handlers started from
     * onServicesDiscovered and the configure methods see it.
     */
    fun monitorServices(session: BleDeviceSession) {
        connectedSession = session
        sessionSubscriptions.add(session.s(true)
            .B(schedulerProvider.ioScheduler())
            .t(schedulerProvider.mainScheduler())
            .y { serviceSet: List<UUID> -> onServicesDiscovered(session, serviceSet) })
    }

    /**
     * Resets the per-connection state and starts scanning again. connectedSessionAddress is kept,
     * so a reopened session at the same address that advertises the heart-rate service still
     * passes the filter in onDeviceSessionState.
     */
    private fun onSessionClosed() {
        cancelHrWatchdog()
        connectedSession = null
        connectionStatusLiveData.value = ConnectionStatus.NOT_CONNECTED
        deviceLiveData.value = null
        hrLiveData.value = null
        ppLiveData.value = null
        startScan()
    }

    /**
     * A given sensorId decides alone, compared with h().e(), and the address is then ignored; only
     * without a sensorId is g() compared with address.
     */
    private fun matchesSensor(sensorId: String?, address: String?, session: BleDeviceSession): Boolean {
        return sensorId?.let { session.h().e() == sensorId } ?: (session.g() == address)
    }

    /**
     * Logs and disposes only a live subscription, but always sets the field to null, so calling it
     * again is harmless.
     */
    private fun disposeDeviceStateSubscription() {
        val subscription = deviceStateSubscription
        if (subscription != null && !subscription.isDisposed) {
            AppLogger.verbose(TAG, "Dispose device state subscription. The connected device was ${connectedSession?.l()}")
            subscription.dispose()
        }
        deviceStateSubscription = null
    }

    /**
     * Must be called before scanning or connecting. Only the first call's listener and scheduler
     * provider are kept and later calls change nothing, so the state subscription is made once.
     * The listener gets w { true } here and w { false } in onDestroy.
     */
    override fun initialize(bleDeviceListener: h8.a_2, scheduler: SchedulerProvider) {
        if (!::schedulerProvider.isInitialized) {
            schedulerProvider = scheduler
        }
        if (!::deviceListener.isInitialized) {
            AppLogger.debug(
                TAG,
                "Initializing device listener."
            )
            deviceListener = bleDeviceListener
            deviceListener.w { true }

            deviceStateSubscription = deviceListener.r()
                .B(::onDeviceSessionState)
        }
    }

    /**
     * Clears the target address, drops the session and PP subscriptions, then passes the connected
     * session to deviceListener.t and p. connectedSession, deviceLiveData and the connection
     * status are not changed here; if the listener reports the session closed,
     * onDeviceSessionState still matches it through connectedSession and onSessionClosed resets
     * them. Scan subscriptions stay as they are.
     */
    override fun disconnect() {
        connectedSessionAddress = null
        disposeAll(sessionSubscriptions)
        disposeAll(ppSubscriptions)
        connectedSession?.let { session ->
            deviceListener.t(session)
            deviceListener.p(session)
        }

        // Only these three LiveData are reset here; the PFC settings and sensor register info keep
        // their last values.
        psdFeatureLiveData.value = false

        userIdentifierLiveData.value = null
        batteryLiveData.value = BatteryState.Unknown
    }

    /**
     * Lets an in-process client reach the service through the BluetoothSensor interface.
     */
    inner class LocalBinder : Binder() {
        fun getService(): BluetoothSensor =
            this@BluetoothSensorService
    }

    override fun onBind(intent: Intent?): IBinder {
        AppLogger.debug(TAG, "onBind")
        return binder
    }

    /**
     * Tears down in order: all three subscription lists, the session through deviceListener.p if
     * one is connected, the watchdog and the published device data, then w { false } and the state
     * subscription. The isInitialized checks let it run even if initialize was never called.
     */
    override fun onDestroy() {
        AppLogger.debug(TAG, "onDestroy")
        disposeAll(scanSubscriptions)
        disposeAll(sessionSubscriptions)
        disposeAll(ppSubscriptions)
        connectedSession?.let { session ->
            if (::deviceListener.isInitialized) {
                deviceListener.p(session)
            }
        }
        cancelHrWatchdog()
        connectedSession = null
        deviceLiveData.value = null
        hrLiveData.value = null
        ppLiveData.value = null

        if (::deviceListener.isInitialized) {
            deviceListener.w { false }
        }
        disposeDeviceStateSubscription()
        super.onDestroy()
    }

    /**
     * Reads device information only for device types DeviceTypes.isSupported accepts. The handler
     * gets a list of UUID and text pairs and continues only if the pair with UUID BleDisClient.s
     * contains the expected name string. Defaults come from the session, l() for the id and m()
     * for the type, with empty versions; any matching pair overrides them, and if a UUID occurs
     * twice the last one wins.
     */
    private fun subscribeDisInfo(session: BleDeviceSession) {
        val deviceType = deviceCatalogue.a(session.k()).getDeviceType()
        if (!DeviceTypes.isSupported(deviceType)) {
            // Device types that can't be registered are not handled
            AppLogger.debug(
                TAG,
                session.k() + " can't be registered to flow, not subscribing " +
                    "to Dis service."
            )
            return
        }
        val device_info_service = session.f(BleDisClient.q) as BleDisClient
        sessionSubscriptions.add(device_info_service.O(true)
            .l0(schedulerProvider.ioScheduler())
            .P(schedulerProvider.mainScheduler())
            .o0 { pair: Pair<UUID, String> -> pair.first == BleDisClient.s }
            .t0()
            .z(
                { uuidPairs: List<Pair<UUID, String>> ->
                    val isPolar = uuidPairs.any {
                        it.first == BleDisClient.s && it.second.contains("Polar Electro Oy")
                    }

                    if (isPolar) {
                        val deviceName = session.k()
                        var deviceId = session.l()
                        var deviceType: String = session.m()
                        var fwVersion = ""
                        var hwVersion = ""
                        for (uuidPair in uuidPairs) {
                            when (uuidPair.first) {
                                BleDisClient.w -> {
                                    deviceId = stripNulls(uuidPair.second)
                                }

                                BleDisClient.r -> {
                                    deviceType = stripNulls(uuidPair.second)
                                }

                                BleDisClient.t -> {
                                    fwVersion = stripNulls(uuidPair.second)
                                }

                                BleDisClient.v -> {
                                    hwVersion = stripNulls(uuidPair.second)
                                }
                            }
                        }
                        postSensorRegisterInfo(
                            deviceName, deviceId, deviceType, fwVersion, hwVersion
                        )
                    }
                },
                { throwable ->
                    AppLogger.error(
                        TAG,
                        "subscribeDisService error: $throwable"
                    )
                }
            ))
    }

    /**
     * Removes every NUL character wherever it appears, e.g. 1.2.3 followed by two NUL characters
     * becomes 1.2.3; other characters stay.
     */
    private fun stripNulls(str: String): String {
        return str.replace("\u0000", "")
    }

    /**
     * Publishes each sample and restarts the watchdog, so the value is cleared once the stream
     * goes quiet for 8 seconds. skinContact uses hrData.b only when hrData.c is true and is true
     * otherwise: c=false, b=false gives true; c=true, b=false gives false. An error cancels the
     * watchdog and clears the sample at once.
     */
    private fun subscribeHrNotifications(session: BleDeviceSession) {
        val hr_service = session.f(BleHrClient.s) as BleHrClient
        sessionSubscriptions.add(hr_service.O(true)
            .l0(schedulerProvider.ioScheduler())
            .P(schedulerProvider.mainScheduler())
            .h0(
                { hrData: BleHrClient.a_2 ->
                    val skinContact = if (hrData.c) {
                        hrData.b
                    } else {
                        true
                    }
                    hrLiveData.value = HeartRateSample(
                        hrData.a, hrData.d, skinContact
                    )
                    startHrWatchdogTimer()
                },
                { throwable: Throwable ->
                    AppLogger.error(
                        TAG,
                        "subscribeHrService error: $throwable"
                    )
                    cancelHrWatchdog()
                    hrLiveData.value = null
                }
            ))
    }

    /**
     * Reads the feature record and requests the current value of each setting whose flag is set,
     * each into its own LiveData through sendPfcSetting. Settings whose flag is false are not
     * requested and keep their LiveData value.
     */
    private fun subscribePfcFeatures(session: BleDeviceSession) {
        val client = session.f(BlePfcClient.u) as BlePfcClient
        sessionSubscriptions.add(client.M()
            .B(schedulerProvider.ioScheduler())
            .t(schedulerProvider.mainScheduler())
            .z(
                { feature: BlePfcClient.b_2 ->
                    if (feature.g) {
                        sendPfcSetting(
                            client, session.l(), BlePfcClient.PfcMessage.PFC_REQUEST_ANT_PLUS_SETTING, antPlusLiveData
                        )
                    }
                    if (feature.a) {
                        sendPfcSetting(
                            client, session.l(), BlePfcClient.PfcMessage.PFC_REQUEST_BROADCAST_SETTING, broadcastLiveData
                        )
                    }
                    if (feature.b) {
                        sendPfcSetting(
                            client, session.l(), BlePfcClient.PfcMessage.PFC_REQUEST_5KHZ_SETTING, fiveKhzLiveData
                        )
                    }
                    if (feature.f) {
                        sendPfcSetting(
                            client, session.l(), BlePfcClient.PfcMessage.PFC_REQUEST_MULTI_CONNECTION_SETTING, multiConnectionLiveData
                        )
                    }
                },
                { throwable ->
                    AppLogger.error(
                        TAG,
                        "subscribePfcService error: $throwable"
                    )
                }
            ))
    }

    /**
     * Sends a request message with parameter 0 and publishes only a response whose checked fields
     * match and that names the same message. Other responses leave the LiveData untouched, unlike
     * configurePfcSetting, which re-dispatches the old value.
     */
    private fun sendPfcSetting(
        client: BlePfcClient,
        polarDeviceId: String,
        message: BlePfcClient.PfcMessage,
        livedata: MutableLiveData<PfcSettingState?>
    ) {
        sessionSubscriptions.add(client.N(message, 0)
            .B(schedulerProvider.ioScheduler())
            .t(schedulerProvider.mainScheduler())
            .z(
                { c: BlePfcClient.c_2 ->
                    if (c.c().toInt() == -16 &&
                        c.d().toInt() == 1 && c.a() == message
                    ) {
                        // Only bit 0 of the first parameter byte is read: 0x01 or 0x03 gives
                        // enabled, 0x00 or 0x02 gives disabled.
                        val parameterBits = c.b()[0]
                        val enabled = (parameterBits.toInt() and 0x01) == 1
                        livedata.value = PfcSettingState(enabled, polarDeviceId)
                    }
                },
                { throwable ->
                    AppLogger.error(
                        TAG,
                        "getPfcSetting error: $throwable"
                    )
                }
            ))
    }

    /**
     * Publishes only feature.d from the PSD feature record; errors are logged and leave the
     * previous value.
     */
    private fun subscribePsdFeature(session: BleDeviceSession) {
        val psd = session.f(BlePsdClient.v) as BlePsdClient
        sessionSubscriptions.add(
            psd.P()
                .B(schedulerProvider.ioScheduler())
                .t(schedulerProvider.mainScheduler())
                .z(
                    { feature: BlePsdClient.c_2 ->
                        psdFeatureLiveData.value = feature.d
                    },
                    { throwable ->
                        AppLogger.error(
                            TAG,
                            "subscribePsdService error: $throwable"
                        )
                    }
                )
        )
    }

    /**
     * Reads the user identifier file from the sensor and publishes its state.
     */
    private fun readUserIdentifier(session: BleDeviceSession) {
        // The observables built below are combined in this order: the notification observable,
        // then the response observable, then the request observable.
        val allero = session.f(BleAlleRoUtils.a_5) as BleAlleRoClient

        val alleRoNotificationSubscription = allero.o0(true, schedulerProvider.ioScheduler())

        // A GET operation for one fixed file path, serialised with toByteArray before sending.
        val pbPFtpOperation = PftpRequest.PbPFtpOperation.newBuilder()
            .setPath("/U/0/USERID.BPB")
            .setCommand(PftpRequest.PbPFtpOperation.Command.GET)
            .build()
        val getResponseObservable = allero.H(
            BleAlleRoUtils.b,
            true, schedulerProvider.ioScheduler()
        )
        val sendRequestObservable = allero.g0(pbPFtpOperation.toByteArray(), schedulerProvider.ioScheduler())

        sessionSubscriptions.add(
            alleRoNotificationSubscription.d(getResponseObservable)
                .e(sendRequestObservable)
                .t(schedulerProvider.mainScheduler())
                .z(
                    { response ->
                        var userIdentifier: UserIds.PbUserIdentifier? = null
                        // parseFrom throws InvalidProtocolBufferException, an IOException, on
                        // malformed bytes and otherwise returns a message, so userIdentifier stays
                        // null only when parsing failed.
                        try {
                            userIdentifier = UserIds.PbUserIdentifier.parseFrom(response.toByteArray())
                        } catch (e: IOException) {
                            // An unparsable identifier is reported as unavailable below
                        }
                        userIdentifier?.let {
                            // Found carries masterIdentifier only when a password token is
                            // present; a parsed identifier without one becomes NoPasswordToken.
                            userIdentifierLiveData.value = if (userIdentifier.hasPasswordToken()) {
                                UserIdentifierState.Found(userIdentifier.masterIdentifier)
                            } else {
                                UserIdentifierState.NoPasswordToken
                            }
                        } ?: let {
                            // Reached when parsing failed; the error handler below ends in the
                            // same Unavailable state.
                            userIdentifierLiveData.value = UserIdentifierState.Unavailable
                        }
                    },
                    { error ->
                        userIdentifierLiveData.value = UserIdentifierState.Unavailable
                        AppLogger.error(TAG, "Error when fetching user proto", error)
                    }
                )
        )
    }

    /**
     * Disposes the entries not yet disposed, then empties the list, so already-disposed entries
     * are dropped too and the list can be reused. Example: [live, disposed] ends with the live one
     * disposed and an empty list.
     */
    private fun disposeAll(list: MutableList<Disposable>) {
        list
            .filter { !it.isDisposed }
            .forEach { it.dispose() }
        list.clear()
    }

    companion object {
        private const val TAG = "BluetoothSensorService"
        /**
         * Compared with the four uppercase hex digits built in hasHeartRateService.
         */
        private const val HR_SERVICE = "180D"
    }
}
