/*
 * Lists every non-deleted sensor and training computer linked to the given user as
 * RegisteredSensor entries, running the Sugar ORM queries on the IO dispatcher. Standalone sensors
 * come first, then training computers that have a MAC address. The user record is looked up twice,
 * once for each list id.
 */
package fi.velvotro.polarflow.data.trainingrecording.sugar

import userdata.UserAccount
import com.orm.SugarRecord
import fi.velvotro.polarflow.data.SugarDaoCommon
import fi.velvotro.polarflow.data.sensor.SensorDevice
import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputer
import fi.velvotro.polarflow.data.trainingrecording.SensorRegisterDao
import fi.velvotro.polarflow.service.trainingrecording.RegisteredSensor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SensorRegisterSugarDao(private val user: UserAccount) : SensorRegisterDao {

    override suspend fun getRegisteredSensors(): List<RegisteredSensor> {
        return withContext(Dispatchers.IO) {
            val registeredSensors = arrayListOf<RegisteredSensor>()
            // Sensors are matched by the id of the user's sensor list, passed as a string bind
            // argument, and rows flagged DELETED are left out.
            val sensorList = SugarDaoCommon.getUser(user.userId).sensorList
            val userSensors = SugarRecord.find(
                SensorDevice::class.java,
                "SENSOR_LIST = ? AND DELETED = 0",
                sensorList.id.toString()
            )
            // Training computers come from the same user's training computer list.
            val trainingComputers = SugarRecord.find(
                TrainingComputer::class.java,
                "TRAINING_COMPUTER_LIST = ? AND DELETED = 0",
                SugarDaoCommon.getUser(user.userId).trainingComputerList.id.toString()
            )
            registeredSensors.addAll(
                userSensors.map { sensor ->
                    RegisteredSensor(
                        sensor.modelName,
                        sensor.macAddress,
                        sensor.deviceId
                    )
                }
            )
            // Training computers without a MAC are dropped, so the !! below cannot throw. For
            // example, three computers, one with a null deviceMac, add two entries.
            registeredSensors.addAll(
                trainingComputers
                    .filter { it.deviceMac != null }
                    .map { trainingComputer ->
                        RegisteredSensor(
                            trainingComputer.modelName,
                            trainingComputer.deviceMac!!,
                            trainingComputer.deviceId
                        )
                    }
            )
            registeredSensors
        }
    }
}
