/*
 * A ViewModel for one device's Bluetooth sensor settings screen. On construction it loads the
 * stored UserDevice once and decides whether factory reset, and with it battery status collection,
 * applies to this device. A caller must pass a BluetoothSensorController through setSensorManager,
 * which attaches observers to the controller's connected-device LiveData and its four setting
 * LiveData. Those observers feed setSensorInfo and the applyPfcSetting methods.
 * connectAndFetchSensorSettings starts a 30-second timeout and then reuses, switches or opens a
 * sensor connection. Progress reaches the UI through settingState: INIT, CONNECTING, SETTINGS or
 * an error state.
 */
package fi.velvotro.polarflow.activity.main.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dispatch.DispatcherSet
import sync.SyncRequestFactory
import fi.velvotro.polarflow.core.device.DeviceManager
import fi.velvotro.polarflow.core.devicebattery.DeviceBatteryStatusService
import fi.velvotro.polarflow.core.remotesync.RemoteSyncManager
import fi.velvotro.polarflow.core.sensor.BluetoothSensorController
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.device.DeviceRepository
import fi.velvotro.polarflow.data.device.sync.DeviceUtilsSensorSync
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.device.UserDevice
import fi.velvotro.polarflow.models.devicebattery.BatteryStatus
import fi.velvotro.polarflow.models.sensor_model.BluetoothSensorInfo
import fi.velvotro.polarflow.models.sensor_model.PfcSettingData
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import sensor.info.SensorInfoCallback

private const val TAG = "DeviceBluetoothSettingsViewModel"

class DeviceBluetoothSettingsViewModel(
    private val deviceUuid: DeviceUuid,
    private val bluetoothSensorPairingPreferences: SensorInfoCallback,
    private val deviceManager: DeviceManager,
    private val deviceRepository: DeviceRepository,
    private val remoteSyncManager: RemoteSyncManager,
    private val dispatcherProvider: DispatcherSet,
    private val deviceBatteryStatusService: DeviceBatteryStatusService
) : ViewModel() {
    /**
     * Stays null until setSensorManager supplies a controller; every use goes through a null-safe
     * call, so those methods do nothing while it is absent.
     */
    private var sensorManager: BluetoothSensorController? = null

    /**
     * Holds the timeout coroutine from startConnectionTimer; because it is lateinit,
     * cancelConnectionSuccessJob checks isInitialized before reading it.
     */
    lateinit var connectionSuccessJob: Job

    /**
     * Set only when the controller reports a sensor whose uuid matches deviceUuid. While it is
     * null, the applyPfcSetting methods and handleConnectionError ignore their input.
     */
    private var connectedSensorInfo: BluetoothSensorInfo? = null

    /**
     * Kept so connectAlleroSensor can cancel the earlier collector before starting a new one,
     * leaving at most one battery collection running.
     */
    private var batteryStatusJob: Job? = null

    /**
     * Set when connectSensor closes a connection to a different sensor. setSensorInfo then
     * consumes the next connected-device emission to start connecting to this device instead of
     * reading it as sensor info.
     */
    private var sensorSwitchPending = false
    private var userDevice: UserDevice? = null

    private val pfcSetting1 = MutableLiveData<Boolean>()
    private val pfcSetting2 = MutableLiveData<Boolean>()
    private val pfcSetting3 = MutableLiveData<Boolean>()
    private val pfcSetting4 = MutableLiveData<Boolean>()
    private val settingState = MutableLiveData<BluetoothSettingState>()
    /**
     * Reads Invalid until the battery service emits for this device.
     */
    private val batteryStatusFlow = MutableStateFlow<BatteryStatus>(BatteryStatus.Invalid)
    private var factoryResetSupportedFlow = MutableStateFlow(false)

    /**
     * Launched at construction. The connect paths join this job so that factoryResetSupportedFlow
     * is read only after setDevice has finished.
     */
    private var initJob: Job? = viewModelScope.launch(dispatcherProvider.dispatcher) {
        setDevice()
    }

    /**
     * Takes only the first emission of the device flow. The flag is written only when a firmware
     * version is known; otherwise it keeps its initial false. For example, a device with firmware
     * but no deviceSpec stores false.
     */
    private suspend fun setDevice() {
        userDevice = deviceRepository.getDeviceFlow(deviceUuid)
            .first()
        val firmwareVersion = userDevice?.firmwareVersion
        if (firmwareVersion != null) {
            // Retry until the flag is stored without a concurrent change in between
            do {
                val current = factoryResetSupportedFlow.value
                val device = userDevice
                val spec = device?.deviceSpec
                val targetValue = if (device != null && spec != null) {
                    spec.isSensorFactoryResetSupported(firmwareVersion)
                } else {
                    false
                }
            } while (!factoryResetSupportedFlow.compareAndSet(current, targetValue))
        }
    }

    fun getPfcSetting1(): LiveData<Boolean> {
        return pfcSetting1
    }

    fun getPfcSetting2(): LiveData<Boolean> {
        return pfcSetting2
    }

    fun getPfcSetting3(): LiveData<Boolean> {
        return pfcSetting3
    }

    fun getPfcSetting4(): LiveData<Boolean> {
        return pfcSetting4
    }

    val batteryStatus: StateFlow<BatteryStatus>
        get() = batteryStatusFlow

    fun getSettingStateFlow(): LiveData<BluetoothSettingState> {
        return settingState
    }

    fun getFactoryResetSupportedFlow(): StateFlow<Boolean> {
        return factoryResetSupportedFlow
    }

    /**
     * The observers are kept as fields so removeSensorObservers can detach the same instances it
     * attached; each one forwards to the apply method with the matching number.
     */
    private val pfcSetting1Observer = androidx.lifecycle.Observer<PfcSettingData>() { pfcSettingData ->
        applyPfcSetting1(pfcSettingData)
    }
    private val pfcSetting2Observer = androidx.lifecycle.Observer<PfcSettingData>() { pfcSettingData ->
        applyPfcSetting2(pfcSettingData)
    }
    private val pfcSetting3Observer = androidx.lifecycle.Observer<PfcSettingData>() { pfcSettingData ->
        applyPfcSetting3(pfcSettingData)
    }
    private val pfcSetting4Observer = androidx.lifecycle.Observer<PfcSettingData>() { pfcSettingData ->
        applyPfcSetting4(pfcSettingData)
    }

    /**
     * Routes every connected-device emission, including null, to setSensorInfo.
     */
    private val sensorInfoObserver = androidx.lifecycle.Observer<BluetoothSensorInfo?>() { sensorInfo ->
        setSensorInfo(sensorInfo)
    }
    private val errorObserver = androidx.lifecycle.Observer<Throwable?>() { error ->
        handleConnectionError(error)
    }

    /**
     * Detaches from whatever controller sensorManager holds at call time, so it must run before
     * the reference is replaced.
     */
    private fun removeSensorObservers() {
        sensorManager?.let { manager ->
            manager.getAntPlusSetting().removeObserver(pfcSetting1Observer)
            manager.getMultiConnectionSetting().removeObserver(pfcSetting2Observer)
            manager.getBroadcastSetting().removeObserver(pfcSetting3Observer)
            manager.getFiveKhzSetting().removeObserver(pfcSetting4Observer)
            manager.getConnectedDevice().removeObserver(sensorInfoObserver)
        }
    }

    /**
     * observeForever has no lifecycle owner, so these observers stay attached until
     * removeSensorObservers runs from setSensorManager or onCleared.
     */
    private fun addSensorObservers() {
        sensorManager?.let { manager ->
            manager.getAntPlusSetting().observeForever(pfcSetting1Observer)
            manager.getMultiConnectionSetting().observeForever(pfcSetting2Observer)
            manager.getBroadcastSetting().observeForever(pfcSetting3Observer)
            manager.getFiveKhzSetting().observeForever(pfcSetting4Observer)
            manager.getConnectedDevice().observeForever(sensorInfoObserver)
        }
    }

    /**
     * The observers are detached from the previous controller before the reference is replaced;
     * a non-null controller gets the observers attached after it is stored.
     */
    fun setSensorManager(sensorManager: BluetoothSensorController?) {
        removeSensorObservers()
        this.sensorManager = sensorManager
        if (sensorManager != null) {
            addSensorObservers()
        }
    }

    /**
     * Detaches the forever-observers; otherwise the controller's LiveData would keep calling into
     * this ViewModel after it is cleared.
     */
    override fun onCleared() {
        removeSensorObservers()
        super.onCleared()
    }

    /**
     * Acts only when deviceManager reports a connection and otherwise just logs. The work runs in
     * a new CoroutineScope rather than viewModelScope, so clearing the ViewModel does not cancel
     * it.
     */
    fun sendDoFactoryReset() {
        if (deviceManager.isConnected) {
            Logger.debug(TAG, "Device connected, sending factory reset")
            CoroutineScope(dispatcherProvider.dispatcher + Job()).launch {
                try {
                    // Clears the stored sensor info, closes the sensor connection and turns off
                    // notifications before the pause.
                    bluetoothSensorPairingPreferences.onSensorInfoReceived(null)
                    sensorManager?.closeSensorConnection(false)
                    deviceManager.setNotificationsEnabled(false)

                    // Waits two seconds, then removes the device record, disconnects, unpairs and
                    // requests a sync for today.
                    delay(2000)
                    deviceRepository.removeDevice(deviceUuid)
                    deviceManager.disconnect()
                    DeviceUtilsSensorSync.unpairDevice(deviceUuid, TAG)
                    remoteSyncManager.syncForToday(
                        SyncRequestFactory.defaultFeatures(),
                        true
                    )
                    Logger.debug(TAG, "Sensor factory reset done")
                } catch (e: ExecutionException) {
                    Logger.warn(TAG, "Sensor factory reset failed", e)
                } catch (e: InterruptedException) {
                    Logger.warn(TAG, "Sensor factory reset failed", e)
                    // Restores the thread's interrupt flag after logging.
                    Thread.currentThread().interrupt()
                }
            }
        } else {
            Logger.warn(TAG, "Device not connected, cannot send factory reset")
        }
    }

    fun getSensorManager(): BluetoothSensorController? {
        return sensorManager
    }

    fun getUserDevice(): UserDevice? {
        return userDevice
    }

    /**
     * Forwards the change to the controller only. pfcSetting1 changes when the controller's
     * setting LiveData emits back through the observer; the other three setters follow the same
     * pattern.
     */
    fun setSensorEnabled(enabled: Boolean) {
        sensorManager?.setAntPlusSetting(enabled)
    }

    fun setSensorAutoReconnect(enabled: Boolean) {
        sensorManager?.setMultiConnectionSetting(enabled)
    }

    fun setSensorPaused(enabled: Boolean) {
        sensorManager?.setBroadcastSetting(enabled)
    }

    fun setSensorRecording(enabled: Boolean) {
        sensorManager?.setFiveKhzSetting(enabled)
    }

    /**
     * Accepts data only when its id equals this device's deviceId and a matching sensor is
     * connected. postValue delivers the boolean asynchronously, but assigning settingState.value
     * requires the main thread.
     */
    fun applyPfcSetting1(pfcSettingData: PfcSettingData) {
        if (deviceUuid.deviceId == pfcSettingData.id && connectedSensorInfo != null) {
            pfcSetting1.postValue(pfcSettingData.isSet)
            settingState.value = BluetoothSettingState.SETTINGS
        }
    }

    /**
     * Same filter as applyPfcSetting1, for the multi-connection setting.
     */
    fun applyPfcSetting2(pfcSettingData: PfcSettingData) {
        if (deviceUuid.deviceId == pfcSettingData.id && connectedSensorInfo != null) {
            pfcSetting2.postValue(pfcSettingData.isSet)
            settingState.value = BluetoothSettingState.SETTINGS
        }
    }

    /**
     * Same filter as applyPfcSetting1, for the broadcast setting.
     */
    fun applyPfcSetting3(pfcSettingData: PfcSettingData) {
        if (deviceUuid.deviceId == pfcSettingData.id && connectedSensorInfo != null) {
            pfcSetting3.postValue(pfcSettingData.isSet)
            settingState.value = BluetoothSettingState.SETTINGS
        }
    }

    /**
     * Same filter as applyPfcSetting1, for the five-kHz setting.
     */
    fun applyPfcSetting4(pfcSettingData: PfcSettingData) {
        if (deviceUuid.deviceId == pfcSettingData.id && connectedSensorInfo != null) {
            pfcSetting4.postValue(pfcSettingData.isSet)
            settingState.value = BluetoothSettingState.SETTINGS
        }
    }

    /**
     * Replays the controller's current setting values, because earlier emissions may have been
     * filtered out while connectedSensorInfo was still null.
     */
    private fun updateSettingsValues() {
        viewModelScope.launch {
            sensorManager?.getAntPlusSetting()?.value?.let { applyPfcSetting1(it as PfcSettingData) }
            sensorManager?.getMultiConnectionSetting()?.value?.let { applyPfcSetting2(it as PfcSettingData) }
            sensorManager?.getBroadcastSetting()?.value?.let { applyPfcSetting3(it as PfcSettingData) }
            sensorManager?.getFiveKhzSetting()?.value?.let { applyPfcSetting4(it as PfcSettingData) }
        }
    }

    /**
     * The timer starts before any connection attempt, so each path that reaches a result can
     * cancel it. Battery collection starts separately, after initJob, and only if factory reset is
     * supported.
     */
    fun connectAndFetchSensorSettings() {
        startConnectionTimer()
        sensorManager?.let {
            connectSensor()
        }
        viewModelScope.launch(dispatcherProvider.dispatcher) {
            initJob?.join()
            if (factoryResetSupportedFlow.value) {
                connectAlleroSensor()
            }
        }
    }

    /**
     * Registers the loaded user device with deviceManager, if any, then mirrors every battery
     * status emission into batteryStatusFlow.
     */
    fun connectAlleroSensor() {
        batteryStatusJob?.cancel()
        batteryStatusJob = viewModelScope.launch(dispatcherProvider.dispatcher) {
            val userDevice = userDevice
            if (userDevice != null) {
                deviceManager.setUserDevice(userDevice)
            }
            // collect suspends for as long as the battery flow emits, so this coroutine lives
            // until viewModelScope is cancelled or a later call replaces it.
            deviceBatteryStatusService
                .getBatteryStatus(deviceUuid)
                .collect {
                    batteryStatusFlow.value = it
                }
        }
    }

    // Gives up the connection attempt unless it is cancelled within 30 seconds
    private fun startConnectionTimer() {
        // Cancels any earlier timer before replacing the reference, so only one timer runs.
        cancelConnectionSuccessJob()
        connectionSuccessJob = viewModelScope.launch {
            delay(30_000)
            deviceManager.disconnect()
            sensorManager?.closeSensorConnection(true)
            // ERROR_CONNECTION_TIMEOUT is set only here.
            settingState.value = BluetoothSettingState.ERROR_CONNECTION_TIMEOUT
        }
    }

    /**
     * There are three cases. A sensor with the same uuid already connected is used at once and the
     * timer is cancelled. A different connected sensor is closed and sensorSwitchPending is set.
     * With no sensor connected, a connection is opened by deviceId.
     */
    private fun connectSensor() {
        sensorManager?.let { sensor ->
            val heartRate = sensor.getConnectedDevice().value
            if (heartRate != null) {
                val deviceUuid = heartRate.deviceUuid
                // Only the uuid fields are compared, not the whole DeviceUuid.
                if (deviceUuid.uuid == this.deviceUuid.uuid) {
                    connectedSensorInfo = heartRate
                    cancelConnectionSuccessJob()
                    settingState.value = BluetoothSettingState.SETTINGS
                    updateSettingsValues()
                } else {
                    sensorSwitchPending = true
                    sensor.closeSensorConnection(true)
                    settingState.value = BluetoothSettingState.CONNECTING
                }
            } else {
                // The outcome arrives later through sensorInfoObserver into setSensorInfo.
                sensor.connectToSensor(null, deviceUuid.deviceId)
                settingState.value = BluetoothSettingState.CONNECTING
            }
        }
    }

    /**
     * After a pending switch, the emission is ignored apart from starting a connection to this
     * device, and the timer keeps running.
     */
    fun setSensorInfo(sensorInfo: BluetoothSensorInfo?) {
        if (sensorSwitchPending) {
            sensorSwitchPending = false
            connectedSensorInfo = null
            settingState.value = BluetoothSettingState.CONNECTING
            sensorManager?.connectToSensor(null, deviceUuid.deviceId)
        } else {
            // A matching sensor is stored and passed to the pairing callback. Battery collection
            // starts after initJob when factory reset is supported.
            if (sensorInfo != null && sensorInfo.deviceUuid.uuid == deviceUuid.uuid) {
                connectedSensorInfo = sensorInfo
                bluetoothSensorPairingPreferences.onSensorInfoReceived(sensorInfo)
                viewModelScope.launch(dispatcherProvider.dispatcher) {
                    initJob?.join()
                    if (factoryResetSupportedFlow.value) {
                        connectAlleroSensor()
                    }
                }
                settingState.value = BluetoothSettingState.SETTINGS
                updateSettingsValues()
            } else {
                // A null or different sensor clears the stored info and returns the screen to
                // INIT.
                connectedSensorInfo = null
                settingState.value = BluetoothSettingState.INIT
            }
            // Every emission outside a pending switch stops the timeout, including the INIT case.
            cancelConnectionSuccessJob()
        }
    }

    /**
     * Reacts only to a non-null error while a matching sensor is connected: it closes the sensor,
     * disconnects the device if connected, and reports ERROR_IN_CONNECTION.
     */
    fun handleConnectionError(error: Throwable?) {
        if (connectedSensorInfo != null && error != null) {
            sensorManager?.closeSensorConnection(true)
            if (deviceManager.isConnected) {
                deviceManager.disconnect()
            }
            settingState.value = BluetoothSettingState.ERROR_IN_CONNECTION
        }
    }

    /**
     * The isInitialized check is needed because reading a lateinit property before
     * startConnectionTimer has run would throw.
     */
    private fun cancelConnectionSuccessJob() {
        if (this::connectionSuccessJob.isInitialized && connectionSuccessJob.isActive) {
            connectionSuccessJob.cancel()
        }
    }
}
