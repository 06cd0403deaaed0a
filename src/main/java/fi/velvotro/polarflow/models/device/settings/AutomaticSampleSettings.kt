/*
 * Wraps the single ohrEnabled247 flag; toProto always sets ohr247Enabled, so false is written
 * explicitly rather than left unset.
 */
package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings

data class AutomaticSampleSettings(
    val ohrEnabled247: Boolean
) {
    fun toProto(): UserDeviceSettings.PbUserDeviceAutomaticSampleSettings =
        UserDeviceSettings.PbUserDeviceAutomaticSampleSettings.newBuilder()
            .setOhr247Enabled(ohrEnabled247)
            .build()
}
