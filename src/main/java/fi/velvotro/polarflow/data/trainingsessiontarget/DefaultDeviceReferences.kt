/*
 * Builds a fresh default DeviceTargetReferences on each load call.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget

import fi.velvotro.polarflow.models.trainingsessiontarget.DeviceTargetReferences

class DefaultDeviceReferences {
    fun load() = DeviceTargetReferences()
}
