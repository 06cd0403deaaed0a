/*
 * Builds a sync task that fetches a weather forecast for the current location and writes it to a
 * device, writing an error forecast from the dao instead when location or the remote fetch fails.
 * The task's call blocks on the suspend syncWeather. syncWeather checks device availability,
 * weather support and location, in that order, before fetching. The fetch passes the device
 * language code from the dao, and the forecast is written to dev as bytes. Every path returns a
 * SyncTaskResult, and cancellation is rethrown out of syncWeather.
 */
package fi.velvotro.polarflow.data.weatherforecast

import fi.velvotro.polarflow.core.location.LocationProvider
import fi.velvotro.polarflow.service.BaseService
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.utils.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.runBlocking
import retrofit2.HttpException
import java.util.concurrent.ExecutionException
import fi.velvotro.polarflow.models.sync.SyncTaskResult

/**
 * Service that syncs weather forecast from remote APIs to a device.
 */
class WeatherForecastService(
    private val api: WeatherApi,
    private val dao: WeatherDao,
    private val dev: WeatherDev,
    private val loc: LocationProvider
) : BaseService() {
    /**
     * Log tag shared by every message here, including the task's failure log.
     */
    internal val tag = "WeatherForecastService"

    /**
     * Create new sync task for weather forecast.
     */
    fun createSyncTask(deviceId: String): SyncTask {
        return object : SyncTask() {
            override fun call(): SyncTaskResult {
                return try {
                    // runBlocking runs the sync on the caller's thread. Any exception escaping it,
                    // cancellation included, is logged and turned into Failed here rather than
                    // rethrown.
                    runBlocking { syncWeather(deviceId, deviceAvailable) }
                } catch (e: Exception) {
                    Logger.logException(tag, "${getName()} failure!", e)
                    SyncTaskResult.Failed
                }
            }

            override fun getName(): String {
                return "WeatherForecastSyncTask"
            }
        }
    }

    /**
     * Sync weather forecast from remote APIs to device.
     */
    suspend fun syncWeather(deviceId: String, deviceAvailable: Boolean): SyncTaskResult {
        // An unavailable device or one without weather support ends with Success(false, false),
        // and nothing is written to the device.
        if (!deviceAvailable) {
            return SyncTaskResult.Success(false, false)
        } else if (!dao.getDeviceSupportsWeather(deviceId)) {
            return SyncTaskResult.Success(false, false)
        } else if (!loc.isLocationAvailable()) {
            // Without a location the device still gets an error forecast, and the result depends
            // only on whether that write succeeds.
            Logger.e(tag, "Location not available. Writing weather forecast with error to device.")
            val forecast = dao.getWeatherForecastWithLocationError()
            return if (dev.saveWeatherForecast(forecast)) {
                SyncTaskResult.Success(false, false)
            } else {
                SyncTaskResult.Failed
            }
        }

        // Starts as Success and turns to Failed only when the forecast write returns false.
        var result: SyncTaskResult = SyncTaskResult.Success(false, false)
        // Any other failure is logged and reported as FAILED.
        try {
            return try {
                val location = loc.getLocation()
                Logger.d(tag, "Got location lat, lon: ${location.latitude}, ${location.longitude}")
                val language = dao.getDeviceLanguageCode(deviceId)
                val forecast = api.fetchWeather(location.latitude, location.longitude, language)

                val bytes = forecast.toByteArray()

                // Write binary FORECAST.BPB file.
                if (!dev.saveWeatherForecast(bytes)) {
                    Logger.e(tag, "Failed to write FORECAST.BPB to device!")
                    result = SyncTaskResult.Failed
                }
                result
            } catch (e: HttpException) {
                Logger.logException(tag, "Unable to load weather forecast from remote.", e)
                val forecast = dao.getWeatherForecastWithUnknownError()
                dev.saveWeatherForecast(forecast)
                SyncTaskResult.Failed
            } catch (e: ExecutionException) {
                Logger.logException(tag, "Execution exception when getting weather forecast from remote.", e)
                val forecast = dao.getWeatherForecastWithUnknownError()
                dev.saveWeatherForecast(forecast)
                SyncTaskResult.Failed
            } catch (e: IllegalStateException) {
                Logger.logException(tag, "Unable to determine location!", e)
                val forecast = dao.getWeatherForecastWithLocationError()
                dev.saveWeatherForecast(forecast)
                SyncTaskResult.Failed
            }
        } catch (e: Throwable) {
            // If a handler above throws while writing its error forecast, or any other failure
            // occurs, the sync ends here as FAILED. Cancellation is passed on.
            if (e is CancellationException) throw e
            // This is reached mainly when writing an error forecast in a handler above itself
            // throws.
            Logger.e(tag, "Weather forecast sync failed: $e")
            return SyncTaskResult.Failed
        }
    }
}
