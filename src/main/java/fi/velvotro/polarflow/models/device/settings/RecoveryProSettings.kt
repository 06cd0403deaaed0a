package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings

/**
 * Data model for Recovery Pro Settings
 *
 * @param recoveryProEnabled flag to indicate is Recovery Pro enabled
 */
data class RecoveryProSettings(
    val recoveryProEnabled: Boolean
) {

    /**
     * The flag is always written, so a disabled setting is sent as an explicit false.
     */
    fun toProto(): UserDeviceSettings.PbUserDeviceRecoveryProSettings {
        return UserDeviceSettings.PbUserDeviceRecoveryProSettings.newBuilder()
            .setRecoveryProEnabled(recoveryProEnabled)
            .build()
    }
}
