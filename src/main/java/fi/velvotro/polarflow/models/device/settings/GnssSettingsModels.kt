/*
 * Reads GNSS settings from protobuf into models, keeping each missing field as null through its
 * has-check. It also writes a GnssSettings model into a device-settings builder. The write path
 * sets the nested satellite message only when the model holds one.
 */
package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings

/**
 * General API Result model extensions.
 */
internal fun UserDeviceSettings.PbGnssSettings?.toModel(): GnssSettings? =
    this?.let {
        GnssSettings(
            satelliteSystemSettings = if (hasSatelliteSystemSettings()) this.satelliteSystemSettings?.toModel() else null
        )
    }

internal fun UserDeviceSettings.PbSatelliteSystemSettings?.toModel(): SatelliteSystemSettings? =
    this?.let {
        // Each satellite system flag is null when the message lacks it, so an unset flag is not
        // read as the protobuf default of false.
        SatelliteSystemSettings(
            gpsEnabled = if (hasGpsEnabled()) gpsEnabled else null,
            glonassEnabled = if (hasGlonassEnabled()) glonassEnabled else null,
            galileoEnabled = if (hasGalileoEnabled()) galileoEnabled else null,
            sbasEnabled = if (hasSbasEnabled()) sbasEnabled else null,
            beidouEnabled = if (hasBeidouEnabled()) beidouEnabled else null,
            qzssEnabled = if (hasQzssEnabled()) qzssEnabled else null
        )
    }

/**
 * GNSS Model extensions.
 */
internal fun UserDeviceSettings.PbUserDeviceSettings.Builder.gnssSettingsFrom(
    settings: GnssSettings?
) {
    // A null model returns early and leaves the builder's gnssSettings as it was.
    if (settings == null) return
    gnssSettings = UserDeviceSettings.PbGnssSettings.newBuilder()
        .apply {

            if (settings.satelliteSystemSettings != null) {
                satelliteSystemSettings = settings.satelliteSystemSettings.toProto()
            }
        }
        .build()
}
