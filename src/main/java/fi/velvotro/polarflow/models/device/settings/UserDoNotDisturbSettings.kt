/*
 * Holds a do-not-disturb flag and an optional setting source, and converts them into the protobuf
 * do-not-disturb message.
 */
package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings

data class UserDoNotDisturbSettings(
    val doNotDisturbOn: Boolean,
    val settingSource: DoNotDisturbSettingSource?
) {
    fun toProto(): UserDeviceSettings.PbUserDeviceDoNotDisturbSettings =
        UserDeviceSettings.PbUserDeviceDoNotDisturbSettings.newBuilder()
            .setDoNotDisturbOn(doNotDisturbOn).run {
                // The this@ label reads the data class's settingSource rather than a builder
                // property, and a null source leaves that field unset.
                this@UserDoNotDisturbSettings.settingSource?.let { setSettingSource(it.toProto()) }
                build()
            }
}
