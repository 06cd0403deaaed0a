package fi.velvotro.polarflow.activity.main.trainingrecording

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import catalogue.DeviceCatalogue
import fi.velvotro.polarflow.core.device.CurrentDeviceManager
import fi.velvotro.polarflow.core.sensor.BluetoothSensorController
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.core.utils.PermissionUtils
import fi.velvotro.polarflow.data.device.DeviceRepository
import fi.velvotro.polarflow.data.sensorregister_data.SensorRegisterRepository
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.sensor_model.BluetoothSensorInfo
import fi.velvotro.polarflow.models.sensor_model.ConnectionStatus
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.ListPairingState
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.TrainingRecordingErrorType
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.TrainingRecordingSettingListSensor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import sensor.info.SensorInfoCallback

/**
 * Shared view model of the recording settings screens (training and test recording): lists the
 * heart rate sensors the Bluetooth controller finds, pairs and removes the selected sensor, keeps
 * the pairing preferences in step with the connected sensor and reports the Bluetooth, permission
 * and location state as one error type.
 *
 * Observers on the controller are attached with observeForever in init and removed in onCleared.
 */
abstract class RecordingSettingsBaseViewModel(
    private val btInterface: BluetoothSensorController,
    private val bluetoothSensorPairingPreferences: SensorInfoCallback,
    registerRepository: SensorRegisterRepository,
    private val deviceCatalogue: DeviceCatalogue,
    deviceRepository: DeviceRepository,
    currentUserProvider: CurrentUserProvider,
    deviceManager: CurrentDeviceManager
) : AbstractBluetoothDeviceViewModel() {

    /**
     * Address of the sensor a pairing was requested for, until the controller connects it or the
     * attempt ends.
     */
    private val pairingAddress = MutableLiveData<String?>(null)
    private val sensorConnectedState = MutableStateFlow(btInterface.getConnectionStatus().value == ConnectionStatus.CONNECTED)
    private val errorType = MutableLiveData(TrainingRecordingErrorType.NONE)
    private val connectionError = MutableLiveData<Unit>()
    private val sensorList = MediatorLiveData<List<TrainingRecordingSettingListSensor>>()

    /**
     * The sensor the controller is connected to; null while none is connected.
     */
    val selectedSensor: BluetoothSensorInfo?
        get() = btInterface.getConnectedDevice().value

    val sensorConnectedFlow: StateFlow<Boolean> = sensorConnectedState.asStateFlow()
    val sensorListLiveData: LiveData<List<TrainingRecordingSettingListSensor>> = sensorList
    val errorTypeLiveData: LiveData<TrainingRecordingErrorType> = errorType
    val connectionErrorLiveData: LiveData<Unit> = connectionError
    val registrationStatusLiveData = btInterface.getRegistrationStatus()
    val batteryLevelLiveData = btInterface.getBatteryLevel()

    /**
     * Settings can be opened only for a connected sensor that is registered to the user, since the
     * settings screen looks the device up by its UUID.
     */
    val sensorSettingsAvailableLiveData: LiveData<Boolean> =
        combine(
            btInterface.getConnectedDevice().asFlow(),
            registerRepository.registeredHeartRateSensorsFlow
        ) { connected: BluetoothSensorInfo?, registered: List<BluetoothSensorInfo> ->
            connected != null && registered.any { it.deviceUuid.uuid == connected.deviceUuid.uuid }
        }.asLiveData()

    /**
     * The online/offline recording choice is shown only while the connected sensor is a Kona OS
     * device, the only kind that can record offline.
     */
    val recordingModeVisible: Flow<Boolean> =
        btInterface.getConnectedDevice().asFlow().map { connected: BluetoothSensorInfo? ->
            connected != null && getDeviceSpec(connected.name, connected.deviceUuid.deviceId).isKonaOsDevice
        }

    private val connectionStatusObserver = Observer<ConnectionStatus> { status ->
        onConnectionStatusChanged(status)
    }

    /**
     * A newly connected sensor is stored as the paired sensor so that recording connects to it
     * later; the stored sensor is not cleared when the connection only drops.
     */
    private val connectedDeviceObserver = Observer<BluetoothSensorInfo?> { sensorInfo ->
        sensorConnectedState.value = sensorInfo != null && btInterface.getConnectionStatus().value == ConnectionStatus.CONNECTED
        if (sensorInfo != null) {
            bluetoothSensorPairingPreferences.onSensorInfoReceived(sensorInfo)
            pairingAddress.value = null
        }
        updateSensorList()
    }

    init {
        btInterface.getConnectionStatus().observeForever(connectionStatusObserver)
        btInterface.getConnectedDevice().observeForever(connectedDeviceObserver)
        sensorList.addSource(btInterface.getSensorList()) { updateSensorList() }
        sensorList.addSource(pairingAddress) { updateSensorList() }
    }

    private fun onConnectionStatusChanged(status: ConnectionStatus) {
        // Connected once both the connection and the sensor's info have come, which come in either order.
        sensorConnectedState.value = status == ConnectionStatus.CONNECTED && btInterface.getConnectedDevice().value != null
        // A pairing attempt that falls back to not connected has failed.
        if (status == ConnectionStatus.NOT_CONNECTED && pairingAddress.value != null) {
            Logger.debug(TAG, "Pairing failed for ${pairingAddress.value}")
            pairingAddress.value = null
            connectionError.value = Unit
        }
    }

    private fun getDeviceSpec(name: String?, deviceId: String) =
        deviceCatalogue.getDeviceSpec((name ?: "").removeSuffix(deviceId).trim())

    /**
     * The connected sensor shows as paired and the sensor being paired as pairing; every other
     * found sensor can be paired.
     */
    private fun updateSensorList() {
        val connectedAddress = btInterface.getConnectedDevice().value?.address
        val pairing = pairingAddress.value
        val sensors = btInterface.getSensorList().value.orEmpty()
        sensorList.value = sensors.map { sensor ->
            val state = when (sensor.address) {
                connectedAddress -> ListPairingState.PAIRED
                pairing -> ListPairingState.PAIRING
                else -> ListPairingState.FOUND
            }
            TrainingRecordingSettingListSensor(
                sensor.name ?: "",
                getDeviceSpec(sensor.name, sensor.deviceUuid.deviceId),
                sensor.address,
                sensor.deviceUuid,
                state
            )
        }
    }

    /**
     * Pairing a sensor replaces the connected one: the current connection is closed first.
     */
    fun connectToSensor(address: String) {
        if (btInterface.getConnectedDevice().value != null) {
            btInterface.closeSensorConnection(false)
        }
        pairingAddress.value = address
        btInterface.connectToSensor(address, null)
    }

    /**
     * Removes the selected sensor: the pairing preferences are cleared so recording no longer
     * connects to it, and scanning starts again.
     */
    fun disconnectSensor() {
        pairingAddress.value = null
        bluetoothSensorPairingPreferences.onSensorInfoReceived(null)
        btInterface.closeSensorConnection(false)
        if (errorType.value == TrainingRecordingErrorType.NONE) {
            btInterface.startScanning()
        }
        updateSensorList()
    }

    /**
     * On Android 12 and later scanning needs the nearby devices permission, which the activity
     * pushes with setScanActive.
     */
    fun hasScanPermission(): Boolean = isScanning()

    fun hasLocationPermission(): Boolean = getLocationPermission() != PermissionUtils.AndroidPermission.OFF

    /**
     * Location matters for scanning only before Android 12.
     */
    override fun isScanSupported(): Boolean = !hasPermission()

    override fun onScanningPermissionChanged(type: ScanningPermissionType) {
    }

    /**
     * Bluetooth off outranks the permission problems, and location is checked only where scanning
     * needs it. Scanning runs only while nothing blocks it.
     */
    override fun onStateChanged() {
        val type = when {
            !isBluetoothEnabled() -> TrainingRecordingErrorType.BLUETOOTH_SETTING_IS_OFF
            hasPermission() && !isScanning() -> TrainingRecordingErrorType.NEARBY_DEVICES_PERMISSION_DISABLED
            isScanSupported() && !isLocationServicesEnabled() -> TrainingRecordingErrorType.LOCATION_SETTING_IS_OFF
            isScanSupported() && !hasLocationPermission() -> TrainingRecordingErrorType.LOCATION_PERMISSION_DISABLED
            else -> TrainingRecordingErrorType.NONE
        }
        if (errorType.value != type) {
            errorType.value = type
        }
        if (type == TrainingRecordingErrorType.NONE) {
            btInterface.startScanning()
        } else {
            btInterface.stopScanning()
        }
    }

    override fun onCleared() {
        btInterface.getConnectionStatus().removeObserver(connectionStatusObserver)
        btInterface.getConnectedDevice().removeObserver(connectedDeviceObserver)
        btInterface.stopScanning()
        super.onCleared()
    }

    companion object {
        private const val TAG = "RecordingSettingsBaseViewModel"
    }
}
