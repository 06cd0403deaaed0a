/*
 * Holds an optional start and end time for timed do-not-disturb and builds its protobuf message.
 * Each present time is converted with toPbTime, and a null time is left unset.
 */
package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.polarflow.core.utils.toPbTime
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbTimedDoNotDisturbSettings
import org.joda.time.LocalTime

data class TimedDoNotDisturbSettings(
        val start: LocalTime?,
        val end: LocalTime?
) {
    fun toProto(): PbTimedDoNotDisturbSettings {
        val timedDoNotDisturbSettings = PbTimedDoNotDisturbSettings.newBuilder()
        start?.let { timedDoNotDisturbSettings.setStart(it.toPbTime()) }
        end?.let { timedDoNotDisturbSettings.setEnd(it.toPbTime()) }
        return timedDoNotDisturbSettings.build()
    }
}
