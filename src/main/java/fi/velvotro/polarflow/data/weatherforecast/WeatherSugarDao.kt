/*
 * Reads a training computer's stored record for the current user on the IO dispatcher and derives
 * its language code and weather support, defaulting to "en" and false when the record or field is
 * missing.
 */
package fi.velvotro.polarflow.data.weatherforecast

import fi.velvotro.polarflow.data.SugarDaoCommon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import userdata.UserAccount

class WeatherSugarDao(private val currentUserProvider: UserAccount) : WeatherDao {

    override suspend fun getDeviceLanguageCode(deviceId: String): String {
        return withContext(Dispatchers.IO) {
            SugarDaoCommon.getTrainingComputer(
                currentUserProvider.userId,
                deviceId
            )?.currentLanguageCode ?: "en"
        }
    }

    override suspend fun getDeviceSupportsWeather(deviceId: String): Boolean {
        return withContext(Dispatchers.IO) {
            // A null device, capabilities proto or weather flag each short-circuit to false.
            SugarDaoCommon.getTrainingComputer(
                currentUserProvider.userId,
                deviceId
            )?.deviceCapabilitiesProto?.supportsWeatherForecast ?: false
        }
    }
}
