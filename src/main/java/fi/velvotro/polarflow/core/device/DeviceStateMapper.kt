/*
 * Top-level mappers that turn raw device data into DeviceInformation presentation states. Charging
 * status plus battery level become a BatteryState, and recording and firmware update data become a
 * DeviceState.
 */
package fi.velvotro.polarflow.core.device

import fi.velvotro.polarflow.models.device.DeviceInformation
import fi.velvotro.polarflow.models.device.UserDevice
import fi.velvotro.polarflow.models.devicebattery.BatteryChargingStatus

/**
 * Maps battery charging status and level to presentation battery state
 */
fun BatteryChargingStatus.toBatteryState(
    batteryLevel: Int,
    lowThreshold: Int,
) = when (this) {
    BatteryChargingStatus.Charging -> DeviceInformation.BatteryState.Charging
    BatteryChargingStatus.FullyCharged -> DeviceInformation.BatteryState.FullyCharged
    // Only these non-charging statuses look at the level, and a level equal to the threshold
    // already counts as low. For example, level 15 with threshold 15 gives LowBattery, while 16
    // gives NotCharging.
    BatteryChargingStatus.NotCharging,
    BatteryChargingStatus.NotSupported,
    ->
        if (batteryLevel <= lowThreshold) {
            DeviceInformation.BatteryState.LowBattery
        } else {
            DeviceInformation.BatteryState.NotCharging
        }
}

/**
 * Determines device display state from recording and firmware update states
 */
fun toDeviceState(
    device: UserDevice,
    recordingId: Int?,
    recordingStartMillis: Long?,
    isSyncEnabled: Boolean,
): DeviceInformation.DeviceState =
    when {
        // Checked first, so an active recording hides a pending firmware update. Both the id and
        // the start time must be non-null; an id without a start time falls through to the later
        // cases.
        recordingId != null && recordingStartMillis != null ->
            DeviceInformation.DeviceState.Recording(recordingId, recordingStartMillis)
        device.firmwareUpdateInfo != null ->
            DeviceInformation.DeviceState.FirmwareUpdateAvailable(isSyncEnabled)
        else ->
            DeviceInformation.DeviceState.Default(isSyncEnabled)
    }
