/*
 * Holds the continuous jump duration for the jump test and builds its protobuf message, converting
 * the duration through DateTimeUtils.toPbDuration.
 */
package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.polarflow.core.utils.DateTimeUtils
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserDeviceJumpTestSettings
import org.joda.time.Duration

data class JumpTestSettings(val contJumpDuration: Duration) {
    fun toProto(): PbUserDeviceJumpTestSettings = PbUserDeviceJumpTestSettings.newBuilder()
            .setContJumpDuration(DateTimeUtils.toPbDuration(contJumpDuration))
            .build()
}
