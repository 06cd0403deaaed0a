/*
 * Kotlin extension helpers let callers edit protobuf user device settings through nested lambda
 * blocks instead of hand-written builder code. Each sub-message helper turns the current
 * sub-message into a builder, or starts a new builder when the field is unset. It then runs the
 * caller's block on that builder, builds it and stores the result back, so fields the block leaves
 * alone are kept. The entry points are edit, which copies an existing message and can stamp the
 * current UTC time, and newSettings, which starts empty. The remaining helpers map app-side enums
 * and LocalTime values onto their protobuf enum and time fields.
 */
package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.polarflow.core.utils.DateTimeUtils
import fi.velvotro.remote.representation.protobuf.Types.PbDeviceLocation
import fi.velvotro.remote.representation.protobuf.Types.PbHandedness
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbAutomaticTrainingDetectionSettings
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbDoNotDisturbSettings
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbMediaControlSettings
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbMediaControlSettings.PbMediaControlMode
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUsbConnectionSettings
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserAutomaticMeasurementSettings
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserDeviceAlarmSettings
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserDeviceAlarmSettings.PbAlarmMode
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserDeviceDoNotDisturbSettings_v2
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserDeviceGeneralSettings
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserDeviceSettings
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserDeviceStravaSegmentsSettings
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserDeviceTelemetrySettings
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserSmartWatchNotificationSettings
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalTime

// DSL functions for Protobuf settings functions.
// Each block edits the existing sub-message, or a new one when it is not set.

public fun PbUserDeviceSettings.Builder.alarmSettings(
    block: PbUserDeviceAlarmSettings.Builder.() -> Unit
): PbUserDeviceSettings.Builder {
    // A built protobuf message cannot be changed, so the sub-message is copied into a builder,
    // edited and then assigned back; skipping the final assignment would silently drop the block's
    // changes.
    val settings = if (hasAlarmSettings()) alarmSettings.toBuilder() else PbUserDeviceAlarmSettings.newBuilder()
    settings.block()
    alarmSettings = settings.build()
    // Returning the outer builder lets several sub-message helpers be chained on one
    // PbUserDeviceSettings builder.
    return this
}

public fun PbUserDeviceSettings.Builder.generalSettings(
    block: PbUserDeviceGeneralSettings.Builder.() -> Unit
): PbUserDeviceSettings.Builder {
    // Works like alarmSettings: a general-settings field set before this call keeps its value
    // unless the block overwrites it.
    val settings = if (hasGeneralSettings()) generalSettings.toBuilder() else PbUserDeviceGeneralSettings.newBuilder()
    settings.block()
    generalSettings = settings.build()
    return this
}

public fun PbUserDeviceSettings.Builder.mediaControlSettings(
    block: PbMediaControlSettings.Builder.() -> Unit
): PbUserDeviceSettings.Builder {
    // The block usually sets mode through the mediaControlMode property defined further down.
    val settings = if (hasMediaControlSettings()) mediaControlSettings.toBuilder() else PbMediaControlSettings.newBuilder()
    settings.block()
    mediaControlSettings = settings.build()
    return this
}

public fun PbUserDeviceSettings.Builder.telemetrySettings(
    block: PbUserDeviceTelemetrySettings.Builder.() -> Unit
): PbUserDeviceSettings.Builder {
    val settings = if (hasTelemetrySettings()) telemetrySettings.toBuilder() else PbUserDeviceTelemetrySettings.newBuilder()
    settings.block()
    telemetrySettings = settings.build()
    return this
}

public fun PbUserDeviceSettings.Builder.usbConnectionSettings(
    block: PbUsbConnectionSettings.Builder.() -> Unit
): PbUserDeviceSettings.Builder {
    val settings = if (hasUsbConnectionSettings()) usbConnectionSettings.toBuilder() else PbUsbConnectionSettings.newBuilder()
    settings.block()
    usbConnectionSettings = settings.build()
    return this
}

public fun PbUserDeviceSettings.Builder.smartNotificationsSettings(
    block: PbUserSmartWatchNotificationSettings.Builder.() -> Unit
): PbUserDeviceSettings.Builder {
    // Despite the helper's name, it reads and writes the smartWatchNotificationSettings field.
    val settings = if (hasSmartWatchNotificationSettings()) smartWatchNotificationSettings.toBuilder() else PbUserSmartWatchNotificationSettings.newBuilder()
    settings.block()
    smartWatchNotificationSettings = settings.build()
    return this
}

public fun PbUserDeviceSettings.Builder.stravaSegmentsSettings(
    block: PbUserDeviceStravaSegmentsSettings.Builder.() -> Unit
): PbUserDeviceSettings.Builder {
    val settings = if (hasStravaSegmentsSettings()) stravaSegmentsSettings.toBuilder() else PbUserDeviceStravaSegmentsSettings.newBuilder()
    settings.block()
    stravaSegmentsSettings = settings.build()
    return this
}

/**
 * This helper returns Unit, unlike the others, so it works on the notification-settings builder
 * but cannot be chained.
 */
public fun PbUserSmartWatchNotificationSettings.Builder.doNotDisturb(
    block: PbDoNotDisturbSettings.Builder.() -> Unit
) {
    val settings = if (hasDoNotDisturbSettings()) doNotDisturbSettings.toBuilder() else PbDoNotDisturbSettings.newBuilder()
    settings.block()
    doNotDisturbSettings = settings.build()
}

/**
 * The receiver is not changed; the block edits a copy and a new message is returned.
 */
public fun PbUserDeviceSettings.edit(
    setLastModified: Boolean,
    block: PbUserDeviceSettings.Builder.() -> Unit
): PbUserDeviceSettings {
    val settings = toBuilder()
    // The timestamp is written before the block runs, so a block that sets lastModified itself
    // overrides it.
    if (setLastModified) {
        val utcNow = DateTime.now(DateTimeZone.UTC)
        settings.lastModified = DateTimeUtils.toSystemDateTime(utcNow)
    }
    settings.block()
    return settings.build()
}

public fun newSettings(block: PbUserDeviceSettings.Builder.() -> Unit): PbUserDeviceSettings {
    val settings = PbUserDeviceSettings.newBuilder()
    // New settings get the epoch instant (0 ms) as lastModified rather than the current time.
    settings.lastModified = DateTimeUtils.toSystemDateTime(DateTime(0L))
    // The block runs on an empty builder, so every other field it does not set keeps its protobuf
    // default.
    settings.block()
    return settings.build()
}

public fun PbUserDeviceSettings.Builder.automaticMeasurementSettings(
    block: PbUserAutomaticMeasurementSettings.Builder.() -> Unit
): PbUserDeviceSettings.Builder {
    val settings = if (hasAutomaticMeasurementSettings()) automaticMeasurementSettings.toBuilder() else PbUserAutomaticMeasurementSettings.newBuilder()
    settings.block()
    automaticMeasurementSettings = settings.build()
    return this
}

public fun PbUserAutomaticMeasurementSettings.Builder.automaticTrainingDetectionSettings(
    block: PbAutomaticTrainingDetectionSettings.Builder.() -> Unit
): PbUserAutomaticMeasurementSettings.Builder {
    val settings = if (hasAutomaticTrainingDetectionSettings()) automaticTrainingDetectionSettings.toBuilder() else PbAutomaticTrainingDetectionSettings.newBuilder()
    settings.block()
    automaticTrainingDetectionSettings = settings.build()
    return this
}

/**
 * Writes the mode and the time together; the time is stored even when mode is OFF.
 */
public fun PbUserDeviceAlarmSettings.Builder.setAlarm(mode: AlarmMode, time: LocalTime) {
    // The when has no else branch, so each AlarmMode case must be mapped here.
    this.alarmMode = when (mode) {
        AlarmMode.OFF -> PbAlarmMode.ALARM_MODE_OFF
        AlarmMode.ONCE -> PbAlarmMode.ALARM_MODE_ONCE
        AlarmMode.MONDAY_TO_FRIDAY -> PbAlarmMode.ALARM_MODE_MON_TO_FRI
        AlarmMode.EVERY_DAY -> PbAlarmMode.ALARM_MODE_EVERY_DAY
    }
    this.alarmTime = DateTimeUtils.toPbTime(time)
}

/**
 * Reading gives true only for WU_IN_RIGHT_HAND, and any other stored value reads as false; writing
 * false stores WU_IN_LEFT_HAND.
 */
public var PbUserDeviceGeneralSettings.Builder.rightHanded: Boolean
    get() = obsoleteHandedness == PbHandedness.WU_IN_RIGHT_HAND
    set(value) {
        obsoleteHandedness = if (value) PbHandedness.WU_IN_RIGHT_HAND else PbHandedness.WU_IN_LEFT_HAND
    }

public fun PbUserDeviceGeneralSettings.Builder.setLocation(location: DeviceLocation?) {
    // Each DeviceLocation maps one-to-one onto the PbDeviceLocation constant of the same name.
    deviceLocation = when (location) {
        null -> null
        DeviceLocation.UNDEFINED -> PbDeviceLocation.DEVICE_LOCATION_UNDEFINED
        DeviceLocation.OTHER -> PbDeviceLocation.DEVICE_LOCATION_OTHER
        DeviceLocation.WRIST_LEFT -> PbDeviceLocation.DEVICE_LOCATION_WRIST_LEFT
        DeviceLocation.WRIST_RIGHT -> PbDeviceLocation.DEVICE_LOCATION_WRIST_RIGHT
        DeviceLocation.NECKLACE -> PbDeviceLocation.DEVICE_LOCATION_NECKLACE
        DeviceLocation.CHEST -> PbDeviceLocation.DEVICE_LOCATION_CHEST
        DeviceLocation.UPPER_BACK -> PbDeviceLocation.DEVICE_LOCATION_UPPER_BACK
        DeviceLocation.FOOT_LEFT -> PbDeviceLocation.DEVICE_LOCATION_FOOT_LEFT
        DeviceLocation.FOOT_RIGHT -> PbDeviceLocation.DEVICE_LOCATION_FOOT_RIGHT
        DeviceLocation.LOWER_ARM_LEFT -> PbDeviceLocation.DEVICE_LOCATION_LOWER_ARM_LEFT
        DeviceLocation.LOWER_ARM_RIGHT -> PbDeviceLocation.DEVICE_LOCATION_LOWER_ARM_RIGHT
        DeviceLocation.UPPER_ARM_LEFT -> PbDeviceLocation.DEVICE_LOCATION_UPPER_ARM_LEFT
        DeviceLocation.UPPER_ARM_RIGHT -> PbDeviceLocation.DEVICE_LOCATION_UPPER_ARM_RIGHT
        DeviceLocation.BIKE_MOUNT -> PbDeviceLocation.DEVICE_LOCATION_BIKE_MOUNT
    }
}

public fun PbUserDeviceGeneralSettings.Builder.getLocation(): DeviceLocation? {
    // Checking hasDeviceLocation first means an unset field gives null instead of a converted
    // default value.
    return if (hasDeviceLocation()) deviceLocation.toModel() else null
}

public var PbMediaControlSettings.Builder.mediaControlMode: MediaControlMode?
    get() {
        // Unlike getLocation, this does not check whether mode is set; it converts whatever mode
        // returns.
        return mode.toModel()
    }
    set(value) {
        // Each MediaControlMode maps onto the PbMediaControlMode constant with the same name.
        mode = when (value) {
            null -> null
            MediaControlMode.ALWAYS_OFF -> PbMediaControlMode.ALWAYS_OFF
            MediaControlMode.ALWAYS_ON -> PbMediaControlMode.ALWAYS_ON
            MediaControlMode.ON_WHEN_TRAINING -> PbMediaControlMode.ON_WHEN_TRAINING
            MediaControlMode.ON_WHEN_NOT_TRAINING -> PbMediaControlMode.ON_WHEN_NOT_TRAINING
        }
    }

/**
 * A null argument leaves that bound unchanged, so setTime(null, 07:00) rewrites only end and keeps
 * any earlier start.
 */
public fun PbDoNotDisturbSettings.Builder.setTime(time: LocalTime?, end: LocalTime?) {
    if (time != null)
        start = DateTimeUtils.toPbTime(time)
    if (end != null)
        this.end = DateTimeUtils.toPbTime(end)
}

public fun PbUserDeviceDoNotDisturbSettings_v2.Builder.set(state: DoNotDisturbState, start: LocalTime?, end: LocalTime?) {
    // The state is always written, whatever the times are.
    this.state = when (state) {
        DoNotDisturbState.OFF -> PbUserDeviceDoNotDisturbSettings_v2.PbDoNotDisturbState.OFF
        DoNotDisturbState.ON -> PbUserDeviceDoNotDisturbSettings_v2.PbDoNotDisturbState.ON
        DoNotDisturbState.TIMED -> PbUserDeviceDoNotDisturbSettings_v2.PbDoNotDisturbState.TIMED
    }

    // The current timed settings are copied so that a null start or end keeps its old value; for
    // example set(TIMED, 22:00, null) changes only start.
    val timedSettings = timedSettings.toBuilder()

    if (start != null) {
        timedSettings.start = DateTimeUtils.toPbTime(start)
    }

    if (end != null) {
        timedSettings.end = DateTimeUtils.toPbTime(end)
    }

    // The edited copy must be assigned back, or the new start and end would be lost.
    this.timedSettings = timedSettings.build()
}

public fun PbUserDeviceSettings.Builder.doNotDisturbSettings(
    block: PbUserDeviceDoNotDisturbSettings_v2.Builder.() -> Unit
): PbUserDeviceSettings.Builder {
    // This edits the separate V2 do-not-disturb field on PbUserDeviceSettings, not the one inside
    // the smart-watch notification settings that doNotDisturb edits.
    val settings = if (hasDoNotDisturbSettingsV2()) doNotDisturbSettingsV2.toBuilder() else PbUserDeviceDoNotDisturbSettings_v2.newBuilder()
    settings.block()
    doNotDisturbSettingsV2 = settings.build()
    return this
}
