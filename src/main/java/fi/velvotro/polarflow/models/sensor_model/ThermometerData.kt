/*
 * Thermometer events: a temperature sample whose celsius value may be null, or a connected,
 * disconnected or error state.
 */
package fi.velvotro.polarflow.models.sensor_model

sealed class ThermometerData {
    data class TempSample(val celsius: Float?) : ThermometerData()
    object Disconnected : ThermometerData()
    object Connected : ThermometerData()
    object Error : ThermometerData()
}
