/*
 * Converts media control settings between the domain model and protobuf. mediaControlSettingsFrom
 * writes a model into a user device settings builder, the toModel functions read the message and
 * its mode enum back, and isSameAs compares two models.
 */
package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings

internal fun UserDeviceSettings.PbUserDeviceSettings.Builder.mediaControlSettingsFrom(
    settings: MediaControlSettings?
) {
    // A null model leaves the builder's media control field as it was, instead of setting an empty
    // message.
    if (settings == null) return
    setMediaControlSettings(
        UserDeviceSettings.PbMediaControlSettings.newBuilder()
            .apply {
                settings.mode?.let {
                    mode = it.toProto()
                }
            }
            .build()
    )
}

internal fun UserDeviceSettings.PbMediaControlSettings?.toModel(): MediaControlSettings? {
    this ?: return null

    return MediaControlSettings(
        mode = if (hasMode()) {
            mode?.toModel()
        } else {
            null
        }
    )
}

internal fun UserDeviceSettings.PbMediaControlSettings.PbMediaControlMode?.toModel() =
    when (this) {
        null -> null
        UserDeviceSettings.PbMediaControlSettings.PbMediaControlMode.ALWAYS_OFF -> MediaControlMode.ALWAYS_OFF
        UserDeviceSettings.PbMediaControlSettings.PbMediaControlMode.ALWAYS_ON -> MediaControlMode.ALWAYS_ON
        UserDeviceSettings.PbMediaControlSettings.PbMediaControlMode.ON_WHEN_TRAINING -> MediaControlMode.ON_WHEN_TRAINING
        UserDeviceSettings.PbMediaControlSettings.PbMediaControlMode.ON_WHEN_NOT_TRAINING -> MediaControlMode.ON_WHEN_NOT_TRAINING
    }

/**
 * Mode is the model's only field, so this agrees with data class equality.
 */
internal fun MediaControlSettings.isSameAs(other: MediaControlSettings): Boolean {
    return (mode == other.mode)
}
