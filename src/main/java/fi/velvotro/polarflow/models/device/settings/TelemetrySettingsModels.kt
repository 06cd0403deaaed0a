/*
 * Moves telemetry settings between model and protobuf form, keeping a null flag as an unset field
 * in both directions.
 */
@file:JvmName("TelemetrySettingsKt")

package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserDeviceSettings
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserDeviceTelemetrySettings

fun PbUserDeviceSettings.Builder.telemetrySettingsFrom(telemetrySettings: TelemetrySettings?) {

    // Null settings skip the sub-message entirely. Non-null settings with a null flag still set an
    // empty sub-message.
    telemetrySettings?.let { settings ->
        val pbTelemetrySettings = PbUserDeviceTelemetrySettings.newBuilder()
        settings.telemetryEnabled?.let {
            pbTelemetrySettings.setTelemetryEnabled(it)
        }
        setTelemetrySettings(pbTelemetrySettings.build())
    }
}

/**
 * A false hasTelemetryEnabled becomes a null flag rather than false.
 */
internal fun PbUserDeviceTelemetrySettings?.toModel(): TelemetrySettings? =
        this?.let { telemetrySettings ->
            TelemetrySettings(
                    if (telemetrySettings.hasTelemetryEnabled()) telemetrySettings.telemetryEnabled else null)
        }
