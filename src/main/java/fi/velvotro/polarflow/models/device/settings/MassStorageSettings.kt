/*
 * Holds whether mass storage is enabled and builds the matching protobuf message with that single
 * flag set.
 */
package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserDeviceMassStorageSettings

data class MassStorageSettings(val enabled: Boolean) {
    fun toProto(): PbUserDeviceMassStorageSettings = PbUserDeviceMassStorageSettings.newBuilder()
            .setEnabled(enabled)
            .build()
}
