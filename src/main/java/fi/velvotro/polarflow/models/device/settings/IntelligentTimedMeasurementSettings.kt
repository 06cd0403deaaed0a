/*
 * Holds an optional start time of day and builds the matching protobuf settings message.
 */
package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.polarflow.core.utils.DateTimeUtils
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbIntelligentTimedMeasurementSettings
import org.joda.time.LocalTime

data class IntelligentTimedMeasurementSettings(
    val startTime: LocalTime?
) {
    fun toProto(): PbIntelligentTimedMeasurementSettings {
        val builder = PbIntelligentTimedMeasurementSettings.newBuilder()
        // When startTime is null the field stays unset rather than getting a default time.
        startTime?.let { builder.startTime = DateTimeUtils.toPbTime(it) }
        return builder.build()
    }
}
