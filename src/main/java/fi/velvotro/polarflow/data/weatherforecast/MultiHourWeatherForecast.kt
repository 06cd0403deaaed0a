/*
 * Holds a forecast span's start hour, length, temperature range and icon.
 */
package fi.velvotro.polarflow.data.weatherforecast

data class MultiHourWeatherForecast(
    val hour: Int,
    val length: Int,
    val minTemp: Float,
    val maxTemp: Float,
    val icon: WeatherIcon,
)
