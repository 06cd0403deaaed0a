/*
 * Holds one hour's forecast readings, from temperature and wind to a display icon.
 */
package fi.velvotro.polarflow.data.weatherforecast

data class HourlyWeatherForecast(
    val hour: Int,
    val temperature: Float,
    val feelsLike: Float,
    val precipitation: Int,
    val humidity: Int,
    val windSpeed: Float,
    val windDirection: Int,
    val icon: WeatherIcon,
)
