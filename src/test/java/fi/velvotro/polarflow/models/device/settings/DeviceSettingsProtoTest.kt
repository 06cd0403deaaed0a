/*
 * Builds a DeviceSettings model with only a few groups filled, converts it with toProto and checks
 * the matching protobuf fields. It covers an enum mapping, a boolean written under another field
 * name, the alarm read back through toModel, a duration split into minutes and seconds, null
 * values that leave proto fields unset, and the timestamp.
 */
package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserDeviceGeneralSettings.PbWatchFace
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Duration
import org.joda.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DeviceSettingsProtoTest {

    @Test
    fun toProtoWritesEachGroupOfTheModel() {
        // Only watchFace, vibrationEnabled and deviceLocation are set; every other field is null,
        // which exercises the paths that leave proto fields unset.
        val general = GeneralSettings(
            watchFace = WatchFace.ANALOG, buttonLockMode = null, buttonSoundVolume = null, vibrationEnabled = true,
            handedness = null, invertedExeView = null, tapButtonSensitivity = null, inactivityAlert = null,
            bleConnectModeEnabled = null, backupWatchFace = null, flightMode = null,
            deviceLocation = DeviceLocation.WRIST_LEFT, watchFaceColor = null, dashboardSettings = null,
            vibrationFeedbackMode = null
        )
        val alarm = AlarmSettings(AlarmMode.EVERY_DAY, LocalTime(7, 30))
        // Every group except general, alarm, countdown and breathing exercise is null, so the
        // proto should carry no message for those groups, as the jump test check below confirms.
        val settings = DeviceSettings(
            generalSettings = general, alarmSettings = alarm,
            countdownSettings = CountdownSettings(Duration.standardSeconds(90)),
            jumpTestSettings = null, intervalTimerSettings = null, endTimeEstimatorSettings = null,
            researchSettings = null, safetyLightSettings = null, smartWatchNotificationSettings = null,
            mapSettings = null, rinseDryMessageSettings = null, massStorageSettings = null,
            doNotDisturbSettings = null, autoSyncSettings = null, automaticSampleSettings = null,
            stravaSegmentsSettings = null, daylightSaving = null, recoveryProSettings = null,
            orthostaticTestSchedule = null, doNotDisturbSettingsV2 = null, automaticMeasurementSettings = null,
            gnssSettings = null, breathingExerciseSettings = BreathingExerciseSettings(null, 4, 6),
            runningTestSettings = null, mediaControlSettings = null, telemetrySettings = null,
            usbConnectionSettings = null, lastModified = DateTime(2024, 3, 5, 6, 7, 8, DateTimeZone.UTC)
        )

        val proto = settings.toProto()

        assertEquals(PbWatchFace.ANALOG, proto.generalSettings.watchFace)
        // The model's vibrationEnabled is written to the proto field vibrationMode.
        assertTrue(proto.generalSettings.vibrationMode)
        assertEquals(alarm, proto.alarmSettings.toModel())
        // Ninety seconds are split into whole minutes and leftover seconds: 90 = 1 × 60 + 30.
        assertEquals(1, proto.countdownSettings.countdownTime.minutes)
        assertEquals(30, proto.countdownSettings.countdownTime.seconds)
        assertEquals(4, proto.breathingExerciseSettings.targetInhaleDuration)
        assertEquals(6, proto.breathingExerciseSettings.targetExhaleDuration)
        // The model's breathing duration was null, so the proto leaves the duration field unset
        // instead of writing zero.
        assertFalse(proto.breathingExerciseSettings.hasDuration())
        assertFalse(proto.hasJumptestSettings())
        // lastModified was built in UTC, so its parts read back as given, with minute 7 in the
        // time part.
        assertEquals(2024, proto.lastModified.date.year)
        assertEquals(7, proto.lastModified.time.minute)
    }
}
