/*
 * Holds one interval timer entry, with a type and an optional duration and distance, and builds
 * its protobuf message.
 */
package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.polarflow.core.utils.DateTimeUtils
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbIntervalTimerValue
import org.joda.time.Duration

data class IntervalTimerValue(val type: IntervalTimerType, val duration: Duration?, val distance: Float?) {
    fun toProto(): PbIntervalTimerValue = with(PbIntervalTimerValue.newBuilder()) {
        intervalTimerType = type.toProto()
        // A null duration or distance is skipped, leaving that field unset in the message.
        duration?.apply { intervalTimerDuration = DateTimeUtils.toPbDuration(this) }
        distance?.apply { intervalTimerDistance = this }
        build()
    }
}
