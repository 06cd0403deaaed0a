/*
 * Copies AutomaticSampleSettings to and from PbUserDeviceAutomaticSampleSettings; the JvmName
 * places these functions in the AutomaticSampleSettingsKt class. Writing stores the message on a
 * settings builder only when a model is given; reading maps a null message to null.
 */
@file:JvmName("AutomaticSampleSettingsKt")

package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings

internal fun UserDeviceSettings.PbUserDeviceSettings.Builder.automaticSampleSettingsFrom(
    settings: AutomaticSampleSettings?,
) {
    // Without a model the builder keeps whatever sample settings it already has.
    if (settings == null) return

    val protoAutomaticSampleSettings =
        UserDeviceSettings.PbUserDeviceAutomaticSampleSettings.newBuilder().apply {
            setOhr247Enabled(settings.ohrEnabled247)
        }.build()
    setAutomaticSampleSettings(protoAutomaticSampleSettings)
}

internal fun UserDeviceSettings.PbUserDeviceAutomaticSampleSettings?.toModel(): AutomaticSampleSettings? {
    if (this == null) return null
    // No has-check here, so an unset flag reads as false rather than null.
    return AutomaticSampleSettings(ohr247Enabled)
}
