/*
 * Pairs an optional icon type with an optional standard weather icon.
 */
package fi.velvotro.polarflow.data.weatherforecast

data class WeatherIcon(
    val type: Weather.IconType?,
    val standardWeatherIcon: StandardWeatherIcon?
)
