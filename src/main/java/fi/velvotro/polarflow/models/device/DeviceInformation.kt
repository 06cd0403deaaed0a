/*
 * Describes what the device screen shows: the name and image, the battery level and condition, the
 * sync or recording state, and an optional live BLE session.
 */
package fi.velvotro.polarflow.models.device

import com.velvotro.alromex.api.ble.model.BleDeviceSession

data class DeviceInformation(
    val deviceName: String,
    val deviceImageResourceId: Int,
    val showHowToSyncInformation: Boolean = false,
    val previousSynchronizationMillis: Long? = null,
    val batteryPercentage: Int,
    val batteryState: BatteryState,
    val deviceState: DeviceState,
    val deviceSession: BleDeviceSession? = null
) {
    /**
     * Battery condition shown alongside batteryPercentage.
     */
    enum class BatteryState {
        Charging, NotCharging, FullyCharged, LowBattery
    }

    /**
     * A closed set of states, so a when over them can be exhaustive; Recording carries the sport
     * id and the start time in milliseconds.
     */
    sealed class DeviceState {
        data class Default(val promptSync: Boolean): DeviceState()
        data class FirmwareUpdateAvailable(val promptUpdate: Boolean): DeviceState()
        data class Recording(val sportId: Int, val startTimeMillis: Long): DeviceState()
    }
}
