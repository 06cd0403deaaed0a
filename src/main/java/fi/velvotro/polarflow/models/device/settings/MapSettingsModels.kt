/*
 * Converts map settings between protobuf and model form, passing null through in both directions
 * and mapping the top direction enum.
 */
package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserDeviceSettings
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserMapSettings

fun PbUserDeviceSettings.Builder.mapSettingsFrom(settings: MapSettings?) {
    settings?.let { setMapSettings(it.toProto()) }
}

fun PbUserMapSettings?.toModel(): MapSettings? {
    if (this == null) return null
    return MapSettings(
            mapTopDirection.toModel(),
            if (hasAltitudeDataEnabled()) altitudeDataEnabled else null,
            if (hasBikeRouteDataEnabled()) bikeRouteDataEnabled else null
    )
}

fun PbUserMapSettings.PbMapTopDirection.toModel(): TopDirection = when (this) {
    PbUserMapSettings.PbMapTopDirection.TOP_DIRECTION_NORTH -> TopDirection.NORTH
    PbUserMapSettings.PbMapTopDirection.TOP_DIRECTION_HEADING -> TopDirection.HEADING
}
