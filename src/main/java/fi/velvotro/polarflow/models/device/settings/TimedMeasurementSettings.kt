/*
 * Holds an optional start and end time for timed measurements and builds its protobuf message.
 * Each time is set only when it and its toPbTime result are both non-null.
 */
package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.polarflow.core.utils.toPbTime
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbTimedMeasurementSettings
import org.joda.time.LocalTime

data class TimedMeasurementSettings(
        val startTime: LocalTime?,
        val endTime: LocalTime?
) {
    fun toProto(): PbTimedMeasurementSettings {
        val timedDoNotDisturbSettings = PbTimedMeasurementSettings.newBuilder()
        startTime?.toPbTime()?.let { timedDoNotDisturbSettings.setStartTime(it) }
        endTime?.toPbTime()?.let { timedDoNotDisturbSettings.setEndTime(it) }
        return timedDoNotDisturbSettings.build()
    }
}
