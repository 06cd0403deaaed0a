/*
 * A battery reading that either carries a percentage or marks the reading as invalid.
 */
package fi.velvotro.polarflow.models.sensor_model

sealed class BatteryStatus {
    data class Valid(val percentage: Int) : BatteryStatus()
    data object Invalid : BatteryStatus()
}
