/*
 * Pairs an alarm mode with a Joda LocalTime and builds the matching PbUserDeviceAlarmSettings
 * message. The mode is converted with its own toProto and the time with toPbTime.
 */
package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.polarflow.core.utils.toPbTime
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserDeviceAlarmSettings

import org.joda.time.LocalTime

data class AlarmSettings(val alarmMode: AlarmMode, val alarmTime: LocalTime) {
    fun toProto(): PbUserDeviceAlarmSettings =
            PbUserDeviceAlarmSettings.newBuilder()
                    .setAlarmMode(alarmMode.toProto())
                    .setAlarmTime(alarmTime.toPbTime()).build()
}
