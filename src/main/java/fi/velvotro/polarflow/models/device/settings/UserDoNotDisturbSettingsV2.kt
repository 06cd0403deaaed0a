/*
 * Holds an optional do-not-disturb state and optional timed settings, and converts them into the
 * v2 protobuf message.
 */
package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings

data class UserDoNotDisturbSettingsV2(
    val state: DoNotDisturbState?,
    val timedDoNotDisturbSettings: TimedDoNotDisturbSettings?
) {
    fun toProto(): UserDeviceSettings.PbUserDeviceDoNotDisturbSettings_v2 =
        UserDeviceSettings.PbUserDeviceDoNotDisturbSettings_v2.newBuilder().run {
            // Each null value is skipped so its field stays unset, and this@ makes state refer to
            // the class property, not the builder's.
            this@UserDoNotDisturbSettingsV2.state?.let { setState(it.toProto()) }
            timedDoNotDisturbSettings?.let { setTimedSettings(it.toProto()) }
            build()
        }
}
