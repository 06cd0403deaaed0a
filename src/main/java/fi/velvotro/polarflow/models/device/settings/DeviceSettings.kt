/*
 * Holds a device's user settings as one required general group, many optional groups and an
 * optional last-modified time, and turns them into the protobuf message
 * UserDeviceSettings.PbUserDeviceSettings. Conversion runs inside a newSettings block, where each
 * group is passed to its own helper named after the group with a From suffix. The last-modified
 * time is set at the end of that block, and only when it is present.
 */
package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.polarflow.core.utils.DateTimeUtils
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings
import org.joda.time.DateTime

/**
 * As a data class, equality, hashCode and copy cover every constructor property, lastModified
 * included, so two instances with the same groups but different timestamps are not equal.
 */
data class DeviceSettings(
    val generalSettings: GeneralSettings,
    val alarmSettings: AlarmSettings?,
    val countdownSettings: CountdownSettings?,
    val jumpTestSettings: JumpTestSettings?,
    val intervalTimerSettings: IntervalTimerSettings?,
    val endTimeEstimatorSettings: EndTimeEstimatorSettings?,
    val researchSettings: ResearchSettings?,
    val safetyLightSettings: SafetyLightSettings?,
    val smartWatchNotificationSettings: SmartWatchNotificationSettings?,
    val mapSettings: MapSettings?,
    val rinseDryMessageSettings: RinseDryMessageSettings?,
    val massStorageSettings: MassStorageSettings?,
    val doNotDisturbSettings: UserDoNotDisturbSettings?,
    val autoSyncSettings: AutoSyncSettings?,
    val automaticSampleSettings: AutomaticSampleSettings?,
    val stravaSegmentsSettings: StravaSegmentsSettings?,
    val daylightSaving: DayLightSaving?,
    val recoveryProSettings: RecoveryProSettings?,
    val orthostaticTestSchedule: OrthostaticTestSchedule?,
    val doNotDisturbSettingsV2: UserDoNotDisturbSettingsV2?,
    val automaticMeasurementSettings: UserAutomaticMeasurementSettings?,
    val gnssSettings: GnssSettings?,
    val breathingExerciseSettings: BreathingExerciseSettings?,
    val runningTestSettings: RunningTestSettings?,
    val mediaControlSettings: MediaControlSettings?,
    val telemetrySettings: TelemetrySettings?,
    val usbConnectionSettings: UsbConnectionSettings?,
    val lastModified: DateTime?
) {
    /**
     * Builds a new message on each call from the current property values and changes nothing on
     * this object.
     */
    fun toProto(): UserDeviceSettings.PbUserDeviceSettings {
        // Inside this block the builder is the implicit receiver, so every read of a
        // DeviceSettings property is qualified with the this@DeviceSettings label.
        return newSettings {
            // generalSettings is the only group typed as non-null, so it is always passed a value;
            // each later helper takes a nullable group, and what happens to an absent group is
            // decided by that helper.
            generalSettingsFrom(this@DeviceSettings.generalSettings)
            alarmSettingsFrom(this@DeviceSettings.alarmSettings)
            countdownSettingsFrom(this@DeviceSettings.countdownSettings)
            jumpTestSettingsFrom(this@DeviceSettings.jumpTestSettings)
            intervalTimerSettingsFrom(this@DeviceSettings.intervalTimerSettings)
            endTimeEstimatorSettingsFrom(this@DeviceSettings.endTimeEstimatorSettings)
            researchSettingsFrom(this@DeviceSettings.researchSettings)
            safetyLightSettingsFrom(this@DeviceSettings.safetyLightSettings)
            smartWatchNotificationSettingsFrom(this@DeviceSettings.smartWatchNotificationSettings)
            mapSettingsFrom(this@DeviceSettings.mapSettings)
            rinseDryMessageSettingsFrom(this@DeviceSettings.rinseDryMessageSettings)
            massStorageSettingsFrom(this@DeviceSettings.massStorageSettings)
            // Both do-not-disturb groups, the original and the V2 one, are passed through
            // independently, and neither replaces the other here.
            doNotDisturbSettingsFrom(this@DeviceSettings.doNotDisturbSettings)
            autoSyncSettingsFrom(this@DeviceSettings.autoSyncSettings)
            automaticSampleSettingsFrom(this@DeviceSettings.automaticSampleSettings)
            stravaSegmentsSettingsFrom(this@DeviceSettings.stravaSegmentsSettings)
            // The property is spelled daylightSaving while its type and helper use DayLight
            // casing, so a search for one spelling misses the other.
            dayLightSavingFrom(this@DeviceSettings.daylightSaving)
            recoveryProSettingsFrom(this@DeviceSettings.recoveryProSettings)
            orthostaticTestScheduleFrom(this@DeviceSettings.orthostaticTestSchedule)
            doNotDisturbSettingsV2From(this@DeviceSettings.doNotDisturbSettingsV2)
            automaticMeasurementSettingsFrom(this@DeviceSettings.automaticMeasurementSettings)
            gnssSettingsFrom(this@DeviceSettings.gnssSettings)
            breathingExerciseSettingsFrom(this@DeviceSettings.breathingExerciseSettings)
            runningTestSettingsFrom(this@DeviceSettings.runningTestSettings)
            mediaControlSettingsFrom(this@DeviceSettings.mediaControlSettings)
            telemetrySettingsFrom(this@DeviceSettings.telemetrySettings)
            usbConnectionSettingsFrom(this@DeviceSettings.usbConnectionSettings)
            // lastModified stays at newSettings' epoch when null; a non-null value is converted with
            // DateTimeUtils.toSystemDateTime first, so the proto never carries the raw DateTime.
            // The label this@DeviceSettings is needed because the builder scope also has a
            // lastModified, and without it the read would resolve to the builder's own field.
            this@DeviceSettings.lastModified?.let {
                lastModified = DateTimeUtils.toSystemDateTime(it)
            }
        }
    }
}
