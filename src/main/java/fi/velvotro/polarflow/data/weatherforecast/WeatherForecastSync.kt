/*
 * Builds a sync task that fetches a weather forecast for the current location and writes it to the
 * device as protobuf bytes. The task's call runs the suspend syncWeather inside runBlocking, and
 * first refreshes the remote-availability flag from the network status when the quick-sync config
 * asks for it. syncWeather checks, in order, device availability, a stored device record,
 * weather-feature support, location availability and remote availability. When location is
 * unavailable it still writes an error-coded forecast, so the device receives the reason.
 * Exceptions become Failed results at two levels, inside syncWeather and around the whole task.
 */
package fi.velvotro.polarflow.data.weatherforecast

import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.location.LocationProvider
import fi.velvotro.polarflow.core.remoteconfig.QuickSyncConfigProvider
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.device.DeviceDao
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import fi.velvotro.polarflow.util.LocationUtils
import fi.velvotro.remote.representation.protobuf.WeatherForecast.PbWeatherForecast
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.runBlocking
import network.NetworkConnectionStatusProvider
import org.joda.time.LocalDate
import retrofit2.HttpException

class WeatherForecastSync(
    private val api: WeatherApi,
    private val deviceDao: DeviceDao,
    private val dev: WeatherDev,
    private val loc: LocationProvider,
    private val networkConnectionStatusProvider: NetworkConnectionStatusProvider,
    private val quickSyncSupportStatusProvider: QuickSyncConfigProvider
) {
    /**
     * A full sync uses the same task that createSyncTask builds.
     */
    fun getDefaultFullSyncTask(deviceUuid: DeviceUuid): SyncTask {
        return createSyncTask(deviceUuid)
    }

    @Deprecated("")
    fun getDefaultRemoteSyncTask(fromDate: LocalDate, toDate: LocalDate): SyncTask {
        throw UnsupportedOperationException("Unsupported SyncTask for WeatherForecast!")
    }

    fun createSyncTask(deviceUuid: DeviceUuid): SyncTask {
        return object : SyncTask() {
            override fun call(): SyncTaskResult {
                return try {
                    runBlocking {
                        // Only when the config flag is set is the inherited isRemoteAvailable
                        // replaced by the live connection state; otherwise its existing value is
                        // passed through.
                        if (quickSyncSupportStatusProvider.shouldSyncWeatherWithQuickSync) {
                            isRemoteAvailable = networkConnectionStatusProvider.isConnected()
                        }
                        syncWeather(deviceUuid, deviceAvailable, isRemoteAvailable)
                    }
                } catch (e: Exception) {
                    // Reached for any exception that syncWeather does not catch itself, so the
                    // task reports Failed instead of throwing out of call.
                    Logger.error(TAG, "$name failure!", e)
                    SyncTaskResult.Failed
                }
            }

            override fun getName(): String {
                return "WeatherForecastSyncTask"
            }
        }
    }

    /**
     * Skipped means a precondition was not met and nothing was written, while Failed means a fetch
     * or write went wrong.
     */
    suspend fun syncWeather(uuid: DeviceUuid?, deviceAvailable: Boolean, isRemoteAvailable: Boolean = true): SyncTaskResult {
        if (!deviceAvailable) {
            return SyncTaskResult.Skipped
        }
        val device = deviceDao.getDevice(uuid) ?: return SyncTaskResult.Skipped
        val weatherFeatureSupport = device.features.supportsWeatherForecast()
        if (!weatherFeatureSupport) {
            return SyncTaskResult.Skipped
        }
        // The location check runs before the remote check, so a device without location gets the
        // error forecast even when offline.
        if (!LocationUtils.isGpsEnabled(BaseApplication.context) || !loc.isLocationAvailable) {
            Logger.warn(TAG, "Location not available. Writing weather forecast with error to device.")
            // Write weather forecast bpb with error that location is not available.
            val forecast = PbWeatherForecast.newBuilder()
                .setErrorCode(PbWeatherForecast.PbErrorCode.LOCATION_NOT_AVAILABLE_ERROR).build()
            // Success is reported only if the device accepted the error forecast.
            return if (dev.saveWeatherForecast(forecast.toByteArray())) {
                SyncTaskResult.Success(false, true)
            } else {
                SyncTaskResult.Failed
            }
        }
        if (!isRemoteAvailable) {
            return SyncTaskResult.Skipped
        }
        return try {
            val location = loc.awaitCurrentLocation()
            Logger.verbose(TAG, "Got location lat, lon: " + location.latitude + ", " + location.longitude)
            // Falls back to English when the device has no language set.
            val language = device.languageCode ?: "en"
            val forecast = api.fetchWeather(location.latitude, location.longitude, language)
            // An error code from the server makes the sync fail without writing anything to the
            // device.
            if (forecast.hasErrorCode()) {
                Logger.warn(TAG, "FORECAST.BPB has error code, not writing to device!")
                return SyncTaskResult.Failed
            }
            if (!dev.saveWeatherForecast(forecast.toByteArray())) {
                Logger.warn(TAG, "Failed to write FORECAST.BPB to device!")
                return SyncTaskResult.Failed
            }
            SyncTaskResult.Success(true, true, emptySet())
        } catch (e: HttpException) {
            Logger.error(TAG, "Unable to load weather forecast from remote.", e)
            SyncTaskResult.Failed
        } catch (e: ExecutionException) {
            Logger.error(TAG, "Execution exception when getting weather forecast from remote.", e)
            SyncTaskResult.Failed
        } catch (e: IllegalStateException) {
            Logger.error(TAG, "Unable to determine location!", e)
            SyncTaskResult.Failed
        }
    }

    companion object {
        private const val TAG = "WeatherForecastSync"
    }
}
