/*
 * Reads registered sensors from deviceDao and filters them by name through SensorRegisterUtils,
 * and registers new sensors through deviceRegisterSync. The flow property filters each list the
 * DAO emits down to registerable sensor names. The fitness-test query instead loads the list once
 * and fetches each sensor's firmware version for its check. Registration logs any thrown Exception
 * and turns it into a false result.
 */
package fi.velvotro.polarflow.data.sensorregister_data

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.device.DeviceDao
import fi.velvotro.polarflow.data.deviceregistration.DeviceRegisterSync
import fi.velvotro.polarflow.data.sensorregister_data.SensorRegisterUtils.Companion.deviceSupportsFitnessTest
import fi.velvotro.polarflow.data.sensorregister_data.SensorRegisterUtils.Companion.isDeviceRegisterablePolarSensor
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.sensor_model.BluetoothSensorInfo
import fi.velvotro.polarflow.models.sensor_model.SensorRegisterInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SensorRegisterRepository(private val deviceDao: DeviceDao, private val deviceRegisterSync: DeviceRegisterSync, private val user: CurrentUserProvider) {

    /**
     * Each read of this property builds a new mapped flow, and sensors with a null name are
     * dropped.
     */
    val registeredHeartRateSensorsFlow: Flow<List<BluetoothSensorInfo>>
        get() = deviceDao.getRegisteredSensorsFlow()
            .map { sensors ->
                sensors.filter { sensor ->
                    isDeviceRegisterablePolarSensor(sensor.name)
                }
            }

    suspend fun getRegisteredHeartRateSensorsThatSupportFitnessTest(): List<BluetoothSensorInfo> {
        return deviceDao.getRegisteredSensors().filter { sensor ->
            val deviceFwVersion = deviceDao.getFirmwareVersion(sensor.deviceUuid)
            deviceSupportsFitnessTest(sensor.name, deviceFwVersion)
        }
    }

    suspend fun registerSensor(sensorInfo: SensorRegisterInfo): Boolean {
        return try {
            Logger.info(TAG, "Registering a sensor " + sensorInfo.bluetoothDisModelName)
            deviceRegisterSync.register(sensorInfo)
            true
        } catch (exception: Exception) {
            Logger.warn(TAG, "Fail in sensor register: ", exception)
            false
        }
    }

    companion object {
        private const val TAG = "SensorRegisterRepository"
    }
}
