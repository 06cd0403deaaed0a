/*
 * Writes already encoded forecast bytes to one fixed device file on the IO dispatcher and reports
 * the outcome as true or false.
 */
package fi.velvotro.polarflow.data.weatherforecast

import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore
import fi.velvotro.polarflow.core.deviceaccess.DeviceRecoverableException
import fi.velvotro.polarflow.core.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WeatherArabicaDev(private val device: DeviceFileStore) : WeatherDev {

    private val tag = "WeatherArabicaDev"
    /**
     * Must end with a slash, because it is joined to fileName without a separator.
     */
    private val devicePath = "/U/0/WEATHER/"
    private val fileName = "FORECAST.BPB"

    override suspend fun saveWeatherForecast(bytes: ByteArray): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                device.writeFile("$devicePath$fileName", bytes)
                true
            } catch (e: DeviceRecoverableException) {
                Logger.debug(tag, "Exception writing weather forecast to device.", e)
                false
            }
        }
    }
}
