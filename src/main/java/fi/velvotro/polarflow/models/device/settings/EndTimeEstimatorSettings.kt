/*
 * Wraps an optional end-time estimator target and builds its protobuf message, setting the target
 * only when it is non-null.
 */
package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserEndTimeEstimatorSettings

data class EndTimeEstimatorSettings(
    val endTimeEstimatorTarget: Float?
) {
    fun toProto(): PbUserEndTimeEstimatorSettings = PbUserEndTimeEstimatorSettings.newBuilder()
        .apply { this@EndTimeEstimatorSettings.endTimeEstimatorTarget?.let { setEndTimeEstimatorTarget(it) } }
        .build()
}
