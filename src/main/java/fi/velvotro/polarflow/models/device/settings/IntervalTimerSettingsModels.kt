/*
 * Maps interval timer settings between protobuf and model form: toModel turns a possibly null
 * message into model values, translating each timer type through the enum mapping, and
 * intervalTimerSettingsFrom writes a model back onto a device settings builder.
 */
package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.polarflow.core.utils.DateTimeUtils
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbIntervalTimerValue
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserDeviceSettings
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserIntervalTimerSettings

fun PbUserIntervalTimerSettings?.toModel(): IntervalTimerSettings? {
    if (this == null) return null
    return IntervalTimerSettings(
            intervalTimerValueList.map { value ->
                IntervalTimerValue(
                        value.intervalTimerType.toModel(),
                        if (value.hasIntervalTimerDuration()) value.intervalTimerDuration?.let { DateTimeUtils.toDuration(it) } else null,
                        if (value.hasIntervalTimerDistance()) value.intervalTimerDistance else null
                )
            }
    )
}

fun PbIntervalTimerValue.PbIntervalTimerType.toModel(): IntervalTimerType = when (this) {
    PbIntervalTimerValue.PbIntervalTimerType.INTERVAL_TIMER_TYPE_DURATION -> IntervalTimerType.DURATION
    PbIntervalTimerValue.PbIntervalTimerType.INTERVAL_TIMER_TYPE_DISTANCE -> IntervalTimerType.DISTANCE
}

fun PbUserDeviceSettings.Builder.intervalTimerSettingsFrom(settings: IntervalTimerSettings?) {
    settings?.let { setIntervalTimerSettings(it.toProto()) }
}
