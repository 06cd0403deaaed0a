/*
 * Describes a Bluetooth sensor by address and device UUID, with a name that may be null.
 */
package fi.velvotro.polarflow.models.sensor_model

import fi.velvotro.polarflow.models.common.DeviceUuid

data class BluetoothSensorInfo(val name: String?,
                               val address: String,
                               val deviceUuid: DeviceUuid)
