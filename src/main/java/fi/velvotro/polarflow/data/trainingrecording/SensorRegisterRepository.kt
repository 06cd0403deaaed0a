/*
 * Keeps track of heart rate sensors for training recording. The two read methods load every stored
 * sensor from the local DAO and keep only those whose device name passes a SensorRegisterUtils
 * check. registerSensor posts to the remote API under the current user's id and does not write to
 * the DAO.
 */
package fi.velvotro.polarflow.data.trainingrecording

import fi.velvotro.polarflow.service.trainingrecording.RegisteredSensor
import fi.velvotro.polarflow.util.AppLogger
import userdata.UserAccount

class SensorRegisterRepository(private val api: SensorRegisterApi,
                               private val dao: SensorRegisterDao,
                               private val user: UserAccount) {

  suspend fun getRegisteredHeartRateSensors(): List<RegisteredSensor> {
    return dao.getRegisteredSensors().filter {
      SensorRegisterUtils.isDeviceRegisterablePolarSensor(it.deviceName)
    }
  }

  suspend fun getRegisteredHeartRateSensorsThatSupportFitnessTest(): List<RegisteredSensor> {
    return dao.getRegisteredSensors().filter {
      SensorRegisterUtils.deviceSupportsFitnessTest(it.deviceName)
    }
  }

  suspend fun registerSensor(registerInfo: SensorRegisterInfo): Boolean {
    // Any exception from the call is logged and returned as false, so callers cannot tell a
    // network failure from a rejected response.
    return try {
      AppLogger.d(TAG, "Registering a sensor ${registerInfo.bluetoothDisModelNumber}")
      api.postSensorRegister(user.userId, registerInfo).isSuccessful
    } catch (ex: Exception) {
      AppLogger.e(TAG, "Fail in ${registerInfo.bluetoothDisModelNumber} sensor register: ", ex)
      false
    }
  }

  companion object {
    private const val TAG = "SensorRegisterRepository"
  }

}
