/*
 * Combines time of day, cloudiness, precipitation type and volume, and a thunder flag into one
 * value.
 */
package fi.velvotro.polarflow.data.weatherforecast

data class StandardWeatherIcon(
    val timeOfDay: Weather.TimeOfDay,
    val cloudiness: Weather.Cloudiness,
    val precipitationType: Weather.PrecipitationType,
    val precipitationVolume: Weather.PrecipitationVolume,
    val thunder: Boolean
)
