/*
 * Wraps the single Strava segments enabled flag and converts it to its protobuf message, where the
 * flag is always written.
 */
package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserDeviceStravaSegmentsSettings

data class StravaSegmentsSettings(
    val enabled: Boolean
) {
    fun toProto(): PbUserDeviceStravaSegmentsSettings = PbUserDeviceStravaSegmentsSettings.newBuilder()
            .setEnabled(enabled)
            .build()
}
