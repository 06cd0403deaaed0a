/*
 * Holds an optional telemetry flag and builds its protobuf message, leaving the flag unset when it
 * is null so the message can be empty.
 */
package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings

data class TelemetrySettings(
    val telemetryEnabled: Boolean?
) {
    fun toProto(): UserDeviceSettings.PbUserDeviceTelemetrySettings {
        val telemetrySettings = UserDeviceSettings.PbUserDeviceTelemetrySettings.newBuilder()
        telemetryEnabled?.let { telemetrySettings.setTelemetryEnabled(it) }
        return telemetrySettings.build()
    }
}
