/*
 * Fetches a weather forecast for the current location and writes it to a device as serialized
 * protobuf bytes during sync. createSyncTask wraps syncWeather in a SyncTask that maps any
 * escaping exception to Failed. syncWeather reads device support and language from dao, location
 * from loc and the forecast from api, then hands the bytes to dev. When the location or the remote
 * fetch fails, it writes a prepared error forecast from dao instead, so the device still receives
 * a file.
 */
package fi.velvotro.polarflow.data.weatherforecast

import fi.velvotro.polarflow.repository.BaseRepository
import fi.velvotro.polarflow.core.location.LocationProvider
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.util.AppLog
import fi.velvotro.remote.representation.protobuf.WeatherForecast
import kotlinx.coroutines.runBlocking
import retrofit2.HttpException
import java.util.concurrent.ExecutionException
import fi.velvotro.polarflow.models.sync.SyncTaskResult

class WeatherForecastRepository(private val api: WeatherApi, private val dao: WeatherDao, private val dev: WeatherDev, private val loc: LocationProvider)
    : BaseRepository() {
    private val tag = "WeatherForecastRepository"

    fun createSyncTask(deviceId: String): SyncTask {
        return object : SyncTask() {

            override fun getName(): String {
                return "WeatherForecastSyncTask"
            }

            override fun call(): SyncTaskResult {
                try {
                    // delegate weather sync
                    return runBlocking {
                        syncWeather(deviceId, deviceAvailable)
                    }
                } catch (e: Exception) {
                    AppLog.error(tag, "$name failure!", e)
                    return SyncTaskResult.Failed
                }
            }
        }
    }

    suspend fun syncWeather(deviceId: String, deviceAvailable: Boolean): SyncTaskResult {
        // A device that is unavailable or lacks weather support falls through to the final
        // Success, with nothing written.
        if (deviceAvailable && dao.getDeviceSupportsWeather(deviceId)) {
            if (loc.isLocationAvailable()) {
                try {
                    val location = loc.awaitCurrentLocation()
                    AppLog.info(tag, "Got location lat, lon: " + location.latitude + ", " + location.longitude)
                    val languageCode = dao.getDeviceLanguageCode(deviceId)
                    val data: WeatherForecast.PbWeatherForecast = api.fetchWeather(location.latitude, location.longitude, languageCode)
                    // Success is returned only if dev reports that the write worked.
                    val pb = data.toByteArray()
                    val bytesWritten: Boolean = dev.saveWeatherForecast(pb)
                    return if (bytesWritten) {
                        SyncTaskResult.Success(false, false)
                    } else {
                        AppLog.warn(tag, "Failed to write FORECAST.BPB to device!")
                        SyncTaskResult.Failed
                    }
                } catch (e: HttpException) {
                    AppLog.error(tag, "Unable to load weather forecast from remote.", e)
                    val defaultWF: ByteArray = dao.getWeatherForecastWithUnknownError()
                    dev.saveWeatherForecast(defaultWF)
                    return SyncTaskResult.Failed
                } catch (t: ExecutionException) {
                    AppLog.error(tag, "Execution exception when getting weather forecast from remote.", t)
                    val defaultWF: ByteArray = dao.getWeatherForecastWithUnknownError()
                    dev.saveWeatherForecast(defaultWF)
                    return SyncTaskResult.Failed
                } catch (e: IllegalStateException) {
                    AppLog.error(tag, "Unable to determine location!", e)
                    val defaultWF: ByteArray = dao.getWeatherForecastWithLocationError()
                    dev.saveWeatherForecast(defaultWF)
                    return SyncTaskResult.Failed
                }

            } else {
                AppLog.warn(tag, "Location not available. Writing weather forecast with error to device.")
                // Unlike the catch branches, this path returns Success when the error forecast is
                // written.
                val defaultWF: ByteArray = dao.getWeatherForecastWithLocationError()
                val bytesWritten: Boolean = dev.saveWeatherForecast(defaultWF)
                return if (bytesWritten) {
                    SyncTaskResult.Success(false, false)
                } else {
                    SyncTaskResult.Failed
                }
            }
        }
        return SyncTaskResult.Success(false, false)
    }
}
