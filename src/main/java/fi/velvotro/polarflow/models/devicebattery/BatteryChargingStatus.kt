/*
 * Lists the charging states a device battery can report, including a separate case for devices
 * that cannot report charging at all.
 */
package fi.velvotro.polarflow.models.devicebattery

sealed class BatteryChargingStatus {
    data object Charging : BatteryChargingStatus()

    data object NotCharging : BatteryChargingStatus()

    data object NotSupported : BatteryChargingStatus()

    data object FullyCharged : BatteryChargingStatus()
}
