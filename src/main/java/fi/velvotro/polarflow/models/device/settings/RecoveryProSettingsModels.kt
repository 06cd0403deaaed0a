/*
 * Copies the Recovery Pro flag between the model and the user device settings protobuf; null input
 * means no change or a null result.
 */
@file:JvmName("RecoveryProSettingsKt")

package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings

internal fun UserDeviceSettings.PbUserDeviceSettings.Builder.recoveryProSettingsFrom(
    settings: RecoveryProSettings?
) {
    if (settings == null) return
    setRecoveryProSettings(
        UserDeviceSettings.PbUserDeviceRecoveryProSettings.newBuilder()
            .setRecoveryProEnabled(settings.recoveryProEnabled)
            .build()
    )
}

internal fun UserDeviceSettings.PbUserDeviceRecoveryProSettings?.toModel(): RecoveryProSettings? {
    this ?: return null

    // With no presence check, an unset flag reads as the protobuf default.
    return RecoveryProSettings(
        recoveryProEnabled = recoveryProEnabled
    )
}
