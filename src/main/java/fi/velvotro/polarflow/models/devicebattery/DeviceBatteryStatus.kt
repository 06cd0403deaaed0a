/*
 * Pairs a device identifier with that device's current battery status.
 */
package fi.velvotro.polarflow.models.devicebattery

import fi.velvotro.polarflow.models.common.DeviceUuid

data class DeviceBatteryStatus(
    val deviceUuid: DeviceUuid,
    val batteryStatus: BatteryStatus
)
