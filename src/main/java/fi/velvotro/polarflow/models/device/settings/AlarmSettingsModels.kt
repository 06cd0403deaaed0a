/*
 * Moves alarm settings between the AlarmSettings model and the device-settings protobuf in both
 * directions. Writing fills the alarm block of a PbUserDeviceSettings builder. Reading maps the
 * proto mode enum back to AlarmMode and the proto time to a LocalTime.
 */
package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.polarflow.core.utils.toLocalTime
import fi.velvotro.polarflow.core.utils.toPbTime
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserDeviceAlarmSettings
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserDeviceAlarmSettings.PbAlarmMode.ALARM_MODE_EVERY_DAY
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserDeviceAlarmSettings.PbAlarmMode.ALARM_MODE_MON_TO_FRI
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserDeviceAlarmSettings.PbAlarmMode.ALARM_MODE_OFF
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserDeviceAlarmSettings.PbAlarmMode.ALARM_MODE_ONCE
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserDeviceSettings

fun PbUserDeviceSettings.Builder.alarmSettingsFrom(settings: AlarmSettings?) {
    // A null model returns early and leaves the builder untouched, so any alarm settings already
    // on it are kept.
    settings ?: return
    alarmSettings {
        alarmMode = settings.alarmMode.toProto()
        alarmTime = settings.alarmTime.toPbTime()
    }
}

fun PbUserDeviceAlarmSettings?.toModel(): AlarmSettings? {
    // A null message yields null, not a default AlarmSettings.
    this ?: return null
    // Any mode other than these four maps to OFF rather than failing, so reading always produces
    // one of the known AlarmMode values.
    val mode = when (alarmMode) {
        ALARM_MODE_OFF -> AlarmMode.OFF
        ALARM_MODE_ONCE -> AlarmMode.ONCE
        ALARM_MODE_MON_TO_FRI -> AlarmMode.MONDAY_TO_FRIDAY
        ALARM_MODE_EVERY_DAY -> AlarmMode.EVERY_DAY
        else -> AlarmMode.OFF
    }
    return AlarmSettings(mode, alarmTime.toLocalTime())
}
