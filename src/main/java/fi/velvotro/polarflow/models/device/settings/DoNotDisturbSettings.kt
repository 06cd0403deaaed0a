/*
 * Models a do-not-disturb window with an on/off flag and optional start and end times, and builds
 * its protobuf message.
 */
package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.polarflow.core.utils.DateTimeUtils
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbDoNotDisturbSettings
import org.joda.time.LocalTime

data class DoNotDisturbSettings(
    val enabled: Boolean,
    val start: LocalTime?,
    val end: LocalTime?
) {
    fun toProto(): PbDoNotDisturbSettings = PbDoNotDisturbSettings.newBuilder()
        .setEnabled(enabled)
        .apply {
            // The this@ label picks the data class fields over the builder's own start and end
            // properties; null times are skipped, so the message leaves those fields unset.
            this@DoNotDisturbSettings.start?.let { setStart(DateTimeUtils.toPbTime(it)) }
            this@DoNotDisturbSettings.end?.let { setEnd(DateTimeUtils.toPbTime(it)) }
        }
        .build()
}
