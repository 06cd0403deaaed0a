/*
 * Groups the automatic-measurement state with its timed and intelligent timed sub-settings and
 * builds a PbAutomaticMeasurementSettings message from them.
 */
package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbAutomaticMeasurementSettings

data class AutomaticMeasurementSettings(
        val state: AutomaticMeasurementState?,
        val timedSettings: TimedMeasurementSettings?,
        val intelligentTimedSettings: IntelligentTimedMeasurementSettings?
) {
    fun toProto(): PbAutomaticMeasurementSettings {
        val builder = PbAutomaticMeasurementSettings.newBuilder()

        // Each part is set only when non-null, so the message can carry any mix of the three,
        // including none.
        state?.let { builder.state = it.toProto() }
        timedSettings?.let { builder.timedSettings = it.toProto() }
        intelligentTimedSettings?.let { builder.intelligentTimedSettings = it.toProto() }

        return builder.build()
    }
}
