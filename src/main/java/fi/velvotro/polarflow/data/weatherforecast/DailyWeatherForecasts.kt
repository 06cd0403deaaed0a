/*
 * Groups one date's hourly and multi-hour weather forecasts into a single record.
 */
package fi.velvotro.polarflow.data.weatherforecast

data class DailyWeatherForecasts(
    val date: String,
    val hourlyWeatherForecasts: List<HourlyWeatherForecast>,
    val multiHourWeatherForecasts: List<MultiHourWeatherForecast>
)
