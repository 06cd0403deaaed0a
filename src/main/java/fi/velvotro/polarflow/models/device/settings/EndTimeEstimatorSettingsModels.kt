/*
 * Copies end-time estimator settings onto a device settings builder and reads them back, keeping
 * an unset target as null both ways.
 */
package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserDeviceSettings
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserEndTimeEstimatorSettings

fun PbUserDeviceSettings.Builder.endTimeEstimatorSettingsFrom(
    endTimeEstimatorSettings: EndTimeEstimatorSettings?
) {
    // A null model leaves the builder's field untouched.
    if (endTimeEstimatorSettings == null) return

    setEndTimeEstimatorSettings(
        PbUserEndTimeEstimatorSettings.newBuilder()
            .apply { endTimeEstimatorSettings.endTimeEstimatorTarget?.let { setEndTimeEstimatorTarget(it) } }
            .build()
    )
}

fun PbUserEndTimeEstimatorSettings?.toModel(): EndTimeEstimatorSettings? {
    if (this == null) return null
    return EndTimeEstimatorSettings(
        if (hasEndTimeEstimatorTarget()) {
            endTimeEstimatorTarget
        } else {
            null
        }
    )
}
