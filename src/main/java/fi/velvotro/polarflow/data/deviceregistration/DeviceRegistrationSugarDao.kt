/*
 * Answers whether a device supports secure identification by looking up the user's stored training
 * computer on the IO dispatcher.
 */
package fi.velvotro.polarflow.data.deviceregistration

import fi.velvotro.polarflow.data.SugarDaoCommon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import userdata.UserAccount

class DeviceRegistrationSugarDao(private val user: UserAccount) : DeviceRegistrationDao {
    override suspend fun isSecureDeviceIdentificationSupportedByDevice(deviceId: String): Boolean {
        return withContext(Dispatchers.IO) {
            val trainingComputer = SugarDaoCommon.getTrainingComputer(user.userId, deviceId)
            // A missing training computer or capabilities proto yields false instead of an error.
            trainingComputer?.deviceCapabilitiesProto?.supportsSecureDeviceIdentification ?: false
        }
    }
}
