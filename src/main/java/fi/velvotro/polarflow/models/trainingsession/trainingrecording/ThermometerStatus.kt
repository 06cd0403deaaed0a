/*
 * Models a thermometer sensor's state: connected, disconnected, error, or a reading already
 * formatted with its unit.
 */
package fi.velvotro.polarflow.models.trainingsession.trainingrecording

sealed class ThermometerStatus {
    data class ValueAvailable(val formattedTempWithUnit: String) : ThermometerStatus()
    object Connected : ThermometerStatus()
    object Disconnected : ThermometerStatus()
    object Error : ThermometerStatus()
}
