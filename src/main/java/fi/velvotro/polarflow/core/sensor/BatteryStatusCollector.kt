package fi.velvotro.polarflow.core.sensor

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.devicebattery.BatteryStatus

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects battery status updates and posts them to live data.
 */
internal class BatteryStatusCollector(private val service: BluetoothSensorService) :
    FlowCollector<BatteryStatus> {
    /**
     * Emits the latest battery status and clears invalid readings.
     */
    override suspend fun emit(value: BatteryStatus) {
        // Only Valid statuses carry a percentage worth publishing.
        if (value is BatteryStatus.Valid) {
            Logger.verbose("BluetoothSensorService", "Battery level: ${value.percentage}")
            service.batteryLevel.value = value
        } else {
            Logger.warn("BluetoothSensorService", "Battery status is not valid: $value")
            // Every non-valid status is collapsed to Invalid, so observers never see the specific
            // invalid variant, and a stale valid level is overwritten.
            service.batteryLevel.value = BatteryStatus.Invalid
        }
    }
}
