/*
 * Holds an optional media control mode and converts it to its protobuf message, leaving the mode
 * field unset when mode is null.
 */
package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings

data class MediaControlSettings(
    val mode: MediaControlMode?
) {

    fun toProto(): UserDeviceSettings.PbMediaControlSettings {
        val builder = UserDeviceSettings.PbMediaControlSettings.newBuilder()
        mode?.let { builder.mode = it.toProto() }
        return builder.build()
    }
}
