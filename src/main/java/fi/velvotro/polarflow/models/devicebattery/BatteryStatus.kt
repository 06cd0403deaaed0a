/*
 * Models one battery reading: either a valid sample with percentage, timestamp and charging state,
 * or a state that carries no reading (disconnected, invalid, connecting).
 */
package fi.velvotro.polarflow.models.devicebattery

sealed class BatteryStatus {
    data class Valid(
        val percentage: Int,
        val timeStamp: Long,
        val chargingStatus: BatteryChargingStatus = BatteryChargingStatus.NotSupported
    ) : BatteryStatus()

    data object Disconnected : BatteryStatus()
    data object Invalid : BatteryStatus()
    data object Connecting : BatteryStatus()
}
