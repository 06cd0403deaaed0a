/*
 * Drives a screen that waits for a training recording to start and finish on a Bluetooth
 * heart-rate sensor. initialize registers forever-observers on the sensor interface's connection
 * status, heart rate and connected device, then connects to the paired sensor on the IO
 * dispatcher; onCleared removes those observers from whichever interface is held at that moment.
 * Permission and settings changes call the subclass hook onSensorStatusChanged, while
 * onStateChanged turns Bluetooth, permission, scanning and location checks into a sensor status
 * and an error type. A connected device's exercise status stream moves the exposed state flow from
 * idle to running to finished.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.dispatch.DispatcherSet
import fi.velvotro.polarflow.core.deviceexerciserecording.DeviceExerciseRecordingManager
import fi.velvotro.polarflow.core.sensor.BluetoothSensorController
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.core.utils.PermissionUtils
import fi.velvotro.polarflow.models.remoteexercise_models.ExerciseState
import fi.velvotro.polarflow.models.sensor_model.BluetoothSensorInfo
import fi.velvotro.polarflow.models.sensor_model.ConnectionStatus
import fi.velvotro.polarflow.models.sensor_model.HeartRateData
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.HeartRateSensorStatus
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.TrainingRecordingErrorType
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sensor.info.SensorInfoCallback

abstract class RecordingWaitBaseViewModel(
    private var sensorInterface: BluetoothSensorController?,
    private val bluetoothSensorPairingPreferences: SensorInfoCallback,
    private val dispatcherProvider: DispatcherSet,
    private val deviceExerciseRecordingManager: DeviceExerciseRecordingManager,
) :
    AbstractBluetoothDeviceViewModel() {

    /**
     * resolveHeartRateSensorStatus reads this current value back, so a connection status set
     * elsewhere survives when no setting or permission problem applies.
     */
    protected val heartRateSensorStatus = MutableLiveData(HeartRateSensorStatus.NOT_CONNECTED)
    private val heartRateValue = MutableLiveData<Int>()
    private val trainingRecordingError = MutableLiveData<TrainingRecordingErrorType>()
    /**
     * Starts idle; only sensorInfoListener changes it.
     */
    private val mutableState = MutableStateFlow<RecordingWaitState>(RecordingWaitState.IdleState)
    private val state: StateFlow<RecordingWaitState> = mutableState.asStateFlow()

    sealed class RecordingWaitState {
        object IdleState : RecordingWaitState()
        object FinishedState : RecordingWaitState()
        object RunningState : RecordingWaitState()
    }

    /**
     * A null reading reaches updateHeartRate and shows as 0 bpm.
     */
    private val heartRateListener =
        Observer<HeartRateData?> { data ->
            updateHeartRate(data)
        }

    private val connectionStatusListener = Observer<ConnectionStatus> { status ->
        onConnectionStatusChanged(status)
    }

    /**
     * Holds the collection of the current device's exercise status, so a newly reported device can
     * stop the previous stream.
     */
    private var exerciseStatusJob: Job? = null

    // Reports the recording as finished only after a running exercise has turned off
    private val sensorInfoListener =
        Observer<BluetoothSensorInfo?> { sensorInfo ->
            if (sensorInfo == null) {
                // A missing device finishes the wait at once, whatever the exercise was doing.
                mutableState.value = RecordingWaitState.FinishedState
            } else {
                // Tracked per device, so a device that first reports OFF does not finish the wait;
                // for example, OFF, RUNNING, OFF gives idle, running, finished.
                var previousExerciseState = ExerciseState.STATE_OFF

                // Cancelling first means only the latest device's status stream updates the state.
                exerciseStatusJob?.cancel()
                exerciseStatusJob = viewModelScope.launch {
                    deviceExerciseRecordingManager.getExerciseStatusForDeviceId(sensorInfo.deviceUuid.deviceId).collect { status ->
                        if (status.exerciseState == ExerciseState.STATE_RUNNING) {
                            previousExerciseState = ExerciseState.STATE_RUNNING
                            mutableState.value = RecordingWaitState.RunningState
                        } else if (status.exerciseState == ExerciseState.STATE_OFF &&
                            previousExerciseState == ExerciseState.STATE_RUNNING
                        ) {
                            previousExerciseState = ExerciseState.STATE_OFF
                            mutableState.value = RecordingWaitState.FinishedState
                        }
                    }
                }
            }
        }

    override fun setLocationPermission(locationPermission: PermissionUtils.AndroidPermission) {
        super.setLocationPermission(locationPermission)
        onSensorStatusChanged()
    }

    override fun setLocationServicesEnabled(enabled: Boolean) {
        super.setLocationServicesEnabled(enabled)
        onSensorStatusChanged()
    }

    override fun onStateChanged() {
        val heartRateSensorStatus = resolveHeartRateSensorStatus()
        setHeartRateSensorStatus(heartRateSensorStatus)
        updateErrorType()
    }

    /**
     * Checks run in order and the first match wins; for example, with Bluetooth off and a
     * permission missing, the result is BLUETOOTH_SETTING_OFF. When hasPermission is true,
     * hasRequiredPermissions reduces to isScanning, so the second branch means scanning is not
     * allowed.
     */
    private fun resolveHeartRateSensorStatus(): HeartRateSensorStatus {
        val hasPermissionsAndHardware = when {
            !isBluetoothEnabled() -> HeartRateSensorStatus.BLUETOOTH_SETTING_OFF
            hasPermission() && !hasRequiredPermissions() -> HeartRateSensorStatus.MISSING_PERMISSION
            !hasPermission() && !isLocationServicesEnabled() -> HeartRateSensorStatus.LOCATION_SETTING_OFF
            !hasPermission() && !hasLocationPermission() -> HeartRateSensorStatus.MISSING_PERMISSION
            else -> null
        }
        if (hasPermissionsAndHardware != null) return hasPermissionsAndHardware

        // With no setting or permission problem, the last status is kept, but a leftover problem
        // status is reset; for example, LOCATION_SETTING_OFF becomes NOT_CONNECTED once location
        // is switched back on.
        val status = heartRateSensorStatus.value ?: HeartRateSensorStatus.NOT_CONNECTED
        return if (isSensorUnavailable(status)) HeartRateSensorStatus.NOT_CONNECTED else status
    }

    private fun isSensorUnavailable(status: HeartRateSensorStatus?): Boolean {
        return when (status) {
            HeartRateSensorStatus.BLUETOOTH_SETTING_OFF,
            HeartRateSensorStatus.LOCATION_SETTING_OFF,
            HeartRateSensorStatus.MISSING_PERMISSION,
            -> return true
            else -> false
        }
    }

    /**
     * Scanning permission changes are ignored here.
     */
    override fun onScanningPermissionChanged(changedType: ScanningPermissionType) {
    }

    fun getSensorInterface(): BluetoothSensorController? = sensorInterface

    fun getTrainingRecordingError(): LiveData<TrainingRecordingErrorType> = trainingRecordingError

    fun getHeartRateSensorStatusLive(): LiveData<HeartRateSensorStatus> = heartRateSensorStatus

    fun getHeartRateValue(): LiveData<Int> = heartRateValue

    fun getState(): StateFlow<RecordingWaitState> = state

    /**
     * observeForever has no lifecycle owner, which is why onCleared has to remove each observer;
     * without a sensor interface nothing is observed or connected.
     */
    fun initialize() {
        Logger.verbose(TAG, "Initializing view model")
        sensorInterface?.run {
            getConnectionStatus().observeForever(connectionStatusListener)
            getHeartRate().observeForever(heartRateListener)
            getConnectedDevice().observeForever(sensorInfoListener)

            viewModelScope.launch {
                withContext(dispatcherProvider.io()) {
                    connectToSensor(
                        bluetoothSensorPairingPreferences.deviceAddress,
                        bluetoothSensorPairingPreferences.deviceName,
                    )
                }
            }
        }
    }

    abstract fun onConnectionStatusChanged(status: ConnectionStatus)

    /**
     * Returns isScanning when hasPermission is true; otherwise it returns the location permission
     * check.
     */
    protected fun hasRequiredPermissions(): Boolean {
        return if (hasPermission()) {
            isScanning()
        } else {
            hasLocationPermission()
        }
    }

    /**
     * Any permission value other than OFF counts as granted.
     */
    protected fun hasLocationPermission(): Boolean {
        return getLocationPermission() != PermissionUtils.AndroidPermission.OFF
    }

    fun setSensorInterface(sensorInterface: BluetoothSensorController?) {
        this.sensorInterface = sensorInterface
    }

    /**
     * Skips equal values so observers are not notified again; setValue requires the main thread.
     */
    fun setTrainingRecordingError(type: TrainingRecordingErrorType) {
        if (trainingRecordingError.value != type) {
            this.trainingRecordingError.value = type
        }
    }

    /**
     * postValue works from any thread but applies later, so an immediate read of the status can
     * still return the old value.
     */
    fun setHeartRateSensorStatus(heartRateSensorStatus: HeartRateSensorStatus) {
        this.heartRateSensorStatus.postValue(heartRateSensorStatus)
    }

    fun updateHeartRate(data: HeartRateData?) {
        heartRateValue.postValue(data?.bpm ?: 0)
    }

    abstract fun onSensorStatusChanged()

    /**
     * Bluetooth is checked first, then the nearby devices permission, and location settings and
     * permission only when scanning is supported; for example, with Bluetooth on, hasPermission
     * false and scanning unsupported, the result is NONE.
     */
    protected fun updateErrorType() {
        val type = when {
            !isBluetoothEnabled() -> TrainingRecordingErrorType.BLUETOOTH_SETTING_IS_OFF

            hasPermission() && !isScanning() -> TrainingRecordingErrorType.NEARBY_DEVICES_PERMISSION_DISABLED

            isScanSupported() -> when {
                !isLocationServicesEnabled() -> TrainingRecordingErrorType.LOCATION_SETTING_IS_OFF

                !hasLocationPermission() -> TrainingRecordingErrorType.LOCATION_PERMISSION_DISABLED

                else -> TrainingRecordingErrorType.NONE
            }
            else -> TrainingRecordingErrorType.NONE
        }

        setTrainingRecordingError(type)
    }

    /**
     * Observers are removed before super.onCleared, which also cancels viewModelScope and with it
     * the exercise status collection.
     */
    override fun onCleared() {
        sensorInterface?.run {
            getConnectionStatus().removeObserver(connectionStatusListener)
            getHeartRate().removeObserver(heartRateListener)
            getConnectedDevice().removeObserver(sensorInfoListener)
        }
        Logger.verbose(TAG, "onCleared")
        super.onCleared()
    }

    companion object {
        private const val TAG = "RecordingWaitBaseViewModel"
    }
}
