/*
 * Holds the Wear OS flag, model name and UUID for connecting a device.
 */
package fi.velvotro.polarflow.models.device

import fi.velvotro.polarflow.models.common.DeviceUuid

data class FtuDeviceConnectData(
    val isWearOsDevice: Boolean,
    val modelName: String,
    val deviceUuid: DeviceUuid
)
