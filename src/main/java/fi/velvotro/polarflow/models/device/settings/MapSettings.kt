/*
 * Holds map settings, a required top direction plus two optional flags, and builds the protobuf
 * message.
 */
package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserMapSettings

data class MapSettings(
    val topDirection: TopDirection,
    val altitudeDataEnabled: Boolean?,
    val bikeRouteDataEnabled: Boolean?
) {
    fun toProto(): PbUserMapSettings = PbUserMapSettings.newBuilder()
            .setMapTopDirection(topDirection.toProto())
            .apply { this@MapSettings.altitudeDataEnabled?.let { setAltitudeDataEnabled(it) } }
            .apply { this@MapSettings.bikeRouteDataEnabled?.let { setBikeRouteDataEnabled(it) } }
            .build()
}
