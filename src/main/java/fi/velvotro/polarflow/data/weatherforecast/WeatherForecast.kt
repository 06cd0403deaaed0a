/*
 * Groups daily forecasts for a location with a single forecast timestamp.
 */
package fi.velvotro.polarflow.data.weatherforecast

data class WeatherForecast(
    val location: String,
    val forecastTime: Long,
    val dailyForecasts: List<DailyWeatherForecasts>
)
