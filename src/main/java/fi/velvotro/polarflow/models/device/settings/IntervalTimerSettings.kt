/*
 * Holds a list of interval timer values; toProto converts each one and adds them all to the
 * message in list order.
 */
package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserIntervalTimerSettings

data class IntervalTimerSettings(val timerValues: List<IntervalTimerValue>) {
    fun toProto(): PbUserIntervalTimerSettings = PbUserIntervalTimerSettings.newBuilder()
            .addAllIntervalTimerValue(timerValues.map { it.toProto() })
            .build()
}
