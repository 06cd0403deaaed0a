/*
 * Registration details for a sensor; every field is non-null, and all but deviceUuid are plain
 * strings.
 */
package fi.velvotro.polarflow.models.sensor_model

import fi.velvotro.polarflow.models.common.DeviceUuid

data class SensorRegisterInfo(
        val manufacturerName: String,
        val deviceName: String,
        val deviceUuid: DeviceUuid,
        val bluetoothDisModelName: String,
        val firmwareVersion: String,
        val hardwareCode: String)
