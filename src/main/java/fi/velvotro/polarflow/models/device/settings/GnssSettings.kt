/*
 * Model for GNSS settings that converts itself back to the protobuf message.
 */
package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings

/**
 * Representation of GNSS settings.
 *
 * @property satelliteSystemSettings Global satellite system settings.
 */
data class GnssSettings(
    val satelliteSystemSettings: SatelliteSystemSettings?,
) {

    /**
     * this@GnssSettings reads the model's field, since the builder inside apply has one of the
     * same name; null leaves it unset.
     */
    fun toProto(): UserDeviceSettings.PbGnssSettings =
        UserDeviceSettings.PbGnssSettings.newBuilder()
            .apply { this@GnssSettings.satelliteSystemSettings?.let { satelliteSystemSettings = it.toProto() } }
            .build()
}
