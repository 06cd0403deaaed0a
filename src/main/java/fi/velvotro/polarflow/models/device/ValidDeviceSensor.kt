/*
 * Pairs a device sensor with its device's UUID and spec in one immutable value.
 */
package fi.velvotro.polarflow.models.device

import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.device.spec.DeviceSpec

data class ValidDeviceSensor(val deviceUuid: DeviceUuid, val deviceSensor: DeviceSensor, val deviceSpec: DeviceSpec)
