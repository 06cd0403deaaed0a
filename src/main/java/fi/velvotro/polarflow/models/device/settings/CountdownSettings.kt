/*
 * Countdown settings with a required countdown time; toProto always sets it, converting the Joda
 * Duration with DateTimeUtils.toPbDuration.
 */
package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.polarflow.core.utils.DateTimeUtils
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings

import org.joda.time.Duration

data class CountdownSettings(
    val countdownTime: Duration,
) {
    fun toProto(): UserDeviceSettings.PbUserDeviceCountdownSettings =
        UserDeviceSettings.PbUserDeviceCountdownSettings.newBuilder()
            .setCountdownTime(DateTimeUtils.toPbDuration(countdownTime))
            .build()
}
