/*
 * Converts a DeviceSettings model to its protobuf form and reads several groups back through
 * toModel to confirm they survive the round trip. It then checks that the service date-time
 * conversion expresses a time in UTC and still keeps the same instant.
 */
package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.polarflow.core.utils.fromProtoSystemDateTime
import fi.velvotro.polarflow.core.utils.toProtoSystemDateTime
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Duration
import org.joda.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Test

class DeviceSettingsTest {

    @Test
    fun settingsGoIntoTheProtoAndReadBack() {
        // The fifteen positional arguments follow GeneralSettings' constructor order. Only
        // vibration (fourth) and the right-wrist device location (twelfth) are set.
        val general = GeneralSettings(null, null, null, true, null, null, null, null, null, null, null,
            DeviceLocation.WRIST_RIGHT, null, null, null)
        val alarm = AlarmSettings(AlarmMode.EVERY_DAY, LocalTime(6, 45))
        val dst = DayLightSaving(DateTime(2026, 3, 29, 1, 0, DateTimeZone.UTC), 3600)
        val settings = DeviceSettings(general, alarm, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, dst, null, null, null, null, null,
            BreathingExerciseSettings(Duration.standardMinutes(3), 4, 6),
            null, null, null, null, DateTime(0L))

        val proto = settings.toProto()

        assertEquals(alarm, proto.alarmSettings.toModel())
        assertEquals(dst, proto.daylightSaving.toModel())
        // Handedness was left null, yet isRightHanded is expected to be true after the round trip
        // with the device placed on the right wrist.
        assertEquals(true, proto.generalSettings.toModel().isRightHanded())
        assertEquals(4, proto.breathingExerciseSettings.targetInhaleDuration)
        assertEquals(6, proto.breathingExerciseSettings.targetExhaleDuration)
        // Three standard minutes come back as 3 in the minutes field of the proto duration.
        assertEquals(3, proto.breathingExerciseSettings.duration.minutes)
    }

    @Test
    fun serviceSystemDateTimeKeepsTheInstantInUtc() {
        val time = DateTime(2026, 12, 13, 4, 5, 6, 789, DateTimeZone.forOffsetHours(2))
        val proto = time.toProtoSystemDateTime()
        // 04:05 at UTC+2 is 02:05 UTC, so the proto's hour is 2. Converting back must give the
        // same millisecond instant.
        assertEquals(2, proto.time.hour)
        assertEquals(time.millis, proto.fromProtoSystemDateTime().millis)
    }
}
