/*
 * Works out the heart rate sensor status shown while waiting to start a fitness test recording. At
 * construction it checks whether the account has a registered sensor that supports the test and
 * sets NOT_CONNECTED or NO_SENSOR_ON_ACCOUNT. Only after that does it start watching the
 * controller's connected device, and it checks each connected sensor by name and firmware to
 * choose OK or CONNECTED_UNSUPPORTED_SENSOR. Connection callbacks from the base class can still
 * overwrite the status with CONNECTING or NOT_CONNECTED. Both observers are attached with
 * observeForever and are removed in onCleared.
 */
package fi.velvotro.polarflow.activity.main.testrecording

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import fi.velvotro.polarflow.activity.main.trainingrecording.RecordingWaitBaseViewModel
import fi.velvotro.polarflow.core.deviceexerciserecording.DeviceExerciseRecordingManager
import fi.velvotro.polarflow.core.sensor.BluetoothSensorController
import fi.velvotro.polarflow.data.device.DeviceRepository
import fi.velvotro.polarflow.data.sensorregister_data.SensorRegisterRepository
import fi.velvotro.polarflow.data.sensorregister_data.SensorRegisterUtils
import fi.velvotro.polarflow.models.sensor_model.BluetoothSensorInfo
import fi.velvotro.polarflow.models.sensor_model.ConnectionStatus
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.HeartRateSensorStatus

import app.dispatch.DispatcherSet
import kotlinx.coroutines.launch
import sensor.info.SensorInfoCallback

class TestRecordingWaitViewModel constructor(
    private val bluetoothSensorController: BluetoothSensorController?,
    bluetoothSensorPairingPreferences: SensorInfoCallback,
    deviceExerciseRecordingManager: DeviceExerciseRecordingManager,
    private val registerRepository: SensorRegisterRepository,
    private val deviceRepository: DeviceRepository,
    private val dispatcherProvider: DispatcherSet
) : RecordingWaitBaseViewModel(
    bluetoothSensorController,
    bluetoothSensorPairingPreferences,
    dispatcherProvider,
    deviceExerciseRecordingManager
) {
    // Whether the account has a heart rate sensor that supports the fitness test
    private val userHasSensorLiveData = liveData {
        val sensors = registerRepository.getRegisteredHeartRateSensorsThatSupportFitnessTest()
        emit(sensors.isNotEmpty())
    }
    /**
     * Sets the account-level status first and then subscribes to the connected device, so a
     * connected sensor's result replaces the initial status. With a null controller, the status
     * stays as set here.
     */
    private val hasSensorObserver = Observer<Boolean> { hasSensor ->
        if (hasSensor) {
            setHeartRateSensorStatus(HeartRateSensorStatus.NOT_CONNECTED)
        } else {
            setHeartRateSensorStatus(HeartRateSensorStatus.NO_SENSOR_ON_ACCOUNT)
        }
        bluetoothSensorController?.connectedDevice?.observeForever(connectedSensorObserver)
    }
    /**
     * A null value is ignored, so a disconnect does not reset the status here;
     * onConnectionStatusChanged handles that.
     */
    private val connectedSensorObserver = Observer<BluetoothSensorInfo?> { sensorInfo ->
        sensorInfo?.let {
            // The firmware lookup suspends, so it runs in viewModelScope, which is cancelled when
            // the view model is cleared.
            viewModelScope.launch {
                val firmwareVersion = deviceRepository.getFirmwareVersion(it.deviceUuid)
                if (SensorRegisterUtils.deviceSupportsFitnessTest(
                        it.name, firmwareVersion
                    )
                ) {
                    setHeartRateSensorStatus(HeartRateSensorStatus.OK)
                } else {
                    setHeartRateSensorStatus(HeartRateSensorStatus.CONNECTED_UNSUPPORTED_SENSOR)
                }
            }
        }
    }

    override fun onSensorStatusChanged() = Unit
    /**
     * Other statuses leave the sensor status unchanged, but onStateChanged is still called for
     * every status.
     */
    override fun onConnectionStatusChanged(status: ConnectionStatus) {
        when (status) {
            ConnectionStatus.CONNECTING -> {
                setHeartRateSensorStatus(HeartRateSensorStatus.CONNECTING)
            }
            ConnectionStatus.NOT_CONNECTED -> {
                setHeartRateSensorStatus(HeartRateSensorStatus.NOT_CONNECTED)
            }
            else -> Unit
        }
        onStateChanged()
    }

    override fun isScanSupported() = !hasPermission()

    init {
        initialize()
        // This must stay after all property initializers, because the observer uses
        // connectedSensorObserver when it runs.
        userHasSensorLiveData.observeForever(hasSensorObserver)
    }

    override fun onCleared() {
        // Both observers were added with observeForever, so they keep this view model referenced
        // until they are removed here.
        userHasSensorLiveData.removeObserver(hasSensorObserver)
        bluetoothSensorController?.connectedDevice?.removeObserver(connectedSensorObserver)
        super.onCleared()
    }
}
