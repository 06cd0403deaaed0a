/*
 * Converts general device settings between the protobuf messages and the app's model types, in
 * both directions. When reading, the top-level toModel checks each field's has-flag and passes
 * null for any field the message lacks. A present value either goes to one of the nullable mappers
 * below or is passed straight through. When writing, generalSettingsFrom goes the other way
 * through the models' toProto calls and sets only fields whose model value is non-null, so a
 * missing field stays missing in both directions. Dashboard settings are the one nested message,
 * mapped together with its list of available dashboards.
 */
package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.remote.representation.protobuf.Types
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings

/**
 * General API Result model extensions.
 */
fun UserDeviceSettings.PbUserDeviceGeneralSettings.toModel(): GeneralSettings =
    GeneralSettings(
        watchFace = if (hasWatchFace()) watchFace?.toModel() else null,
        buttonLockMode = if (hasButtonLockMode()) buttonLockMode?.toModel() else null,
        buttonSoundVolume = if (hasButtonSoundVolume()) buttonSoundVolume?.toModel() else null,
        vibrationEnabled = if (hasVibrationMode()) vibrationMode else null,
        handedness = if (hasOBSOLETEHandedness()) obsoleteHandedness?.toModel() else null,
        invertedExeView = if (hasExeviewInverted()) exeviewInverted else null,
        tapButtonSensitivity = if (hasTapButtonSensitivity()) tapButtonSensitivity?.toModel() else null,
        inactivityAlert = if (hasInactivityAlert()) inactivityAlert?.toModel() else null,
        bleConnectModeEnabled = if (hasBleConnectModeEnable()) bleConnectModeEnable else null,
        backupWatchFace = if (hasBackupWatchFace()) backupWatchFace?.toModel() else null,
        flightMode = if (hasFlightmode()) flightmode?.toModel() else null,
        deviceLocation = if (hasDeviceLocation()) deviceLocation?.toModel() else null,
        watchFaceColor = if (hasWatchFaceColor()) watchFaceColor else null,
        dashboardSettings = if (hasDashboardSettings()) dashboardSettings?.toModel() else null,
        vibrationFeedbackMode = if (hasVibrationFeedbackMode()) vibrationFeedbackMode?.toModel() else null)

/**
 * Maps each watch face constant to the model constant of the same name, and a null receiver gives
 * null. This when has no else branch, so a new proto constant makes it non-exhaustive and must be
 * mapped here.
 */
fun UserDeviceSettings.PbUserDeviceGeneralSettings.PbWatchFace?.toModel(): WatchFace? {
    return when (this) {
        UserDeviceSettings.PbUserDeviceGeneralSettings.PbWatchFace.BASIC -> WatchFace.BASIC
        UserDeviceSettings.PbUserDeviceGeneralSettings.PbWatchFace.AWARD -> WatchFace.AWARD
        UserDeviceSettings.PbUserDeviceGeneralSettings.PbWatchFace.USER_NAME -> WatchFace.USER_NAME
        UserDeviceSettings.PbUserDeviceGeneralSettings.PbWatchFace.EVENT -> WatchFace.EVENT
        UserDeviceSettings.PbUserDeviceGeneralSettings.PbWatchFace.ANALOG -> WatchFace.ANALOG
        UserDeviceSettings.PbUserDeviceGeneralSettings.PbWatchFace.BIG -> WatchFace.BIG
        UserDeviceSettings.PbUserDeviceGeneralSettings.PbWatchFace.ACTIVITY -> WatchFace.ACTIVITY
        UserDeviceSettings.PbUserDeviceGeneralSettings.PbWatchFace.BIG_ANALOG -> WatchFace.BIG_ANALOG
        UserDeviceSettings.PbUserDeviceGeneralSettings.PbWatchFace.WHITE_ANALOG -> WatchFace.WHITE_ANALOG
        UserDeviceSettings.PbUserDeviceGeneralSettings.PbWatchFace.JUMBO -> WatchFace.JUMBO
        UserDeviceSettings.PbUserDeviceGeneralSettings.PbWatchFace.BIG_DIGITS -> WatchFace.BIG_DIGITS
        UserDeviceSettings.PbUserDeviceGeneralSettings.PbWatchFace.ACTIVITY_CIRCLE -> WatchFace.ACTIVITY_CIRCLE
        null -> null
    }
}

/**
 * Manual and auto lock modes map one to one, and null stays null.
 */
internal fun UserDeviceSettings.PbUserDeviceGeneralSettings.PbButtonLockMode?.toModel(): ButtonLockMode? {
    return when (this) {
        UserDeviceSettings.PbUserDeviceGeneralSettings.PbButtonLockMode.MANUAL -> ButtonLockMode.MANUAL
        UserDeviceSettings.PbUserDeviceGeneralSettings.PbButtonLockMode.AUTO -> ButtonLockMode.AUTO
        null -> null
    }
}

/**
 * Wraps the proto's volume value in the model Volume unchanged; a null message gives null, not a
 * default volume.
 */
internal fun Types.PbVolume?.toModel(): Volume? = this?.let { Volume(this.getVolume()) }

/**
 * Drops the WU_IN_ prefix, so WU_IN_LEFT_HAND becomes LEFT_HAND. In this file it reads the
 * obsolete handedness field.
 */
internal fun Types.PbHandedness?.toModel(): Handedness? {
    return when (this) {
        Types.PbHandedness.WU_IN_LEFT_HAND -> Handedness.LEFT_HAND
        Types.PbHandedness.WU_IN_RIGHT_HAND -> Handedness.RIGHT_HAND
        Types.PbHandedness.WU_IN_NECKLACE -> Handedness.NECKLACE
        null -> null
    }
}

/**
 * Strips the DEVICE_LOCATION_ prefix, so DEVICE_LOCATION_BIKE_MOUNT becomes BIKE_MOUNT.
 * DEVICE_LOCATION_UNDEFINED maps to the model's UNDEFINED, not to null; null comes only from a
 * null receiver.
 */
internal fun Types.PbDeviceLocation?.toModel(): DeviceLocation? {
    return when (this) {
        Types.PbDeviceLocation.DEVICE_LOCATION_UNDEFINED -> DeviceLocation.UNDEFINED
        Types.PbDeviceLocation.DEVICE_LOCATION_OTHER -> DeviceLocation.OTHER
        Types.PbDeviceLocation.DEVICE_LOCATION_WRIST_LEFT -> DeviceLocation.WRIST_LEFT
        Types.PbDeviceLocation.DEVICE_LOCATION_WRIST_RIGHT -> DeviceLocation.WRIST_RIGHT
        Types.PbDeviceLocation.DEVICE_LOCATION_NECKLACE -> DeviceLocation.NECKLACE
        Types.PbDeviceLocation.DEVICE_LOCATION_CHEST -> DeviceLocation.CHEST
        Types.PbDeviceLocation.DEVICE_LOCATION_UPPER_BACK -> DeviceLocation.UPPER_BACK
        Types.PbDeviceLocation.DEVICE_LOCATION_FOOT_LEFT -> DeviceLocation.FOOT_LEFT
        Types.PbDeviceLocation.DEVICE_LOCATION_FOOT_RIGHT -> DeviceLocation.FOOT_RIGHT
        Types.PbDeviceLocation.DEVICE_LOCATION_LOWER_ARM_LEFT -> DeviceLocation.LOWER_ARM_LEFT
        Types.PbDeviceLocation.DEVICE_LOCATION_LOWER_ARM_RIGHT -> DeviceLocation.LOWER_ARM_RIGHT
        Types.PbDeviceLocation.DEVICE_LOCATION_UPPER_ARM_LEFT -> DeviceLocation.UPPER_ARM_LEFT
        Types.PbDeviceLocation.DEVICE_LOCATION_UPPER_ARM_RIGHT -> DeviceLocation.UPPER_ARM_RIGHT
        Types.PbDeviceLocation.DEVICE_LOCATION_BIKE_MOUNT -> DeviceLocation.BIKE_MOUNT
        null -> null
    }
}

/**
 * Strips the TAP_BUTTON_SENSITIVITY_ prefix from each of the five levels, and null gives null.
 */
internal fun UserDeviceSettings.PbUserDeviceGeneralSettings.PbTapButtonSensitivity?.toModel():
    TapButtonSensitivity? {
    return when (this) {
        UserDeviceSettings.PbUserDeviceGeneralSettings.PbTapButtonSensitivity.TAP_BUTTON_SENSITIVITY_OFF -> TapButtonSensitivity.OFF
        UserDeviceSettings.PbUserDeviceGeneralSettings.PbTapButtonSensitivity.TAP_BUTTON_SENSITIVITY_VERY_LOW -> TapButtonSensitivity.VERY_LOW
        UserDeviceSettings.PbUserDeviceGeneralSettings.PbTapButtonSensitivity.TAP_BUTTON_SENSITIVITY_LOW -> TapButtonSensitivity.LOW
        UserDeviceSettings.PbUserDeviceGeneralSettings.PbTapButtonSensitivity.TAP_BUTTON_SENSITIVITY_MEDIUM -> TapButtonSensitivity.MEDIUM
        UserDeviceSettings.PbUserDeviceGeneralSettings.PbTapButtonSensitivity.TAP_BUTTON_SENSITIVITY_HIGH -> TapButtonSensitivity.HIGH
        null -> null
    }
}

/**
 * An explicit OFF becomes InactivityAlert.OFF; only a null receiver yields null.
 */
internal fun UserDeviceSettings.PbUserDeviceGeneralSettings.PbInactivityAlert?.toModel(): InactivityAlert? {
    return when (this) {
        UserDeviceSettings.PbUserDeviceGeneralSettings.PbInactivityAlert.INACTIVITY_ALERT_OFF -> InactivityAlert.OFF
        UserDeviceSettings.PbUserDeviceGeneralSettings.PbInactivityAlert.INACTIVITY_ALERT_ON -> InactivityAlert.ON
        null -> null
    }
}

/**
 * Same on/off mapping for flight mode, with the FLIGHTMODE_ prefix dropped.
 */
internal fun UserDeviceSettings.PbUserDeviceGeneralSettings.PbFlightMode?.toModel(): FlightMode? {
    return when (this) {
        UserDeviceSettings.PbUserDeviceGeneralSettings.PbFlightMode.FLIGHTMODE_OFF -> FlightMode.OFF
        UserDeviceSettings.PbUserDeviceGeneralSettings.PbFlightMode.FLIGHTMODE_ON -> FlightMode.ON
        null -> null
    }
}

/**
 * Builds DashboardSettings from the selected dashboard and the set of available dashboards; a null
 * message gives null.
 */
internal fun UserDeviceSettings.PbUserDashboardSettings?.toModel(): DashboardSettings? {
    return this?.let {
        // Read without a has-check, unlike the general settings fields, and mapped by the non-null
        // overload, which has no null branch.
        val dashboard = it.dashboard.toModel()
        // An empty list gives emptySet directly; otherwise the list becomes a set, so duplicates
        // collapse: [BASIC, SLEEP, BASIC] becomes {BASIC, SLEEP}.
        val availableDashboards = if (it.availableDashboardsCount > 0) {
            // The lambda's dashboard parameter shadows the outer val; each element goes through
            // the non-null PbDashboard mapper.
            it.availableDashboardsList.map { dashboard -> dashboard.toModel() }.toSet()
        } else emptySet()
        DashboardSettings(dashboard, availableDashboards)
    }
}

/**
 * The receiver is non-null, so callers must pass a value. A dashboard added to the proto enum
 * leaves this when non-exhaustive.
 */
internal fun UserDeviceSettings.PbUserDashboardSettings.PbDashboard.toModel(): Dashboard {
    return when (this) {
        UserDeviceSettings.PbUserDashboardSettings.PbDashboard.BASIC -> Dashboard.BASIC
        UserDeviceSettings.PbUserDashboardSettings.PbDashboard.ACTIVITY -> Dashboard.ACTIVITY
        UserDeviceSettings.PbUserDashboardSettings.PbDashboard.TRAINING_LOAD -> Dashboard.TRAINING_LOAD
        UserDeviceSettings.PbUserDashboardSettings.PbDashboard.HEART_RATE -> Dashboard.HEART_RATE
        UserDeviceSettings.PbUserDashboardSettings.PbDashboard.SLEEP -> Dashboard.SLEEP
        UserDeviceSettings.PbUserDashboardSettings.PbDashboard.LAST_TRAINING -> Dashboard.LAST_TRAINING
        UserDeviceSettings.PbUserDashboardSettings.PbDashboard.ON_DEMAND_TRAINING -> Dashboard.ON_DEMAND_TRAINING
        UserDeviceSettings.PbUserDashboardSettings.PbDashboard.WEATHER -> Dashboard.WEATHER
        UserDeviceSettings.PbUserDashboardSettings.PbDashboard.WEEKLY_SUMMARY -> Dashboard.WEEKLY_SUMMARY
    }
}

/**
 * Disabled and enabled feedback modes map one to one, and null gives null.
 */
internal fun UserDeviceSettings.PbUserDeviceGeneralSettings.PbVibrationFeedbackMode?.toModel():
    VibrationFeedbackMode? {
    return when (this) {
        UserDeviceSettings.PbUserDeviceGeneralSettings.PbVibrationFeedbackMode.VIBRATION_FEEDBACK_DISABLED -> VibrationFeedbackMode.DISABLED
        UserDeviceSettings.PbUserDeviceGeneralSettings.PbVibrationFeedbackMode.VIBRATION_FEEDBACK_ENABLED -> VibrationFeedbackMode.ENABLED
        null -> null
    }
}

/**
 * General Model extensions.
 */
internal fun UserDeviceSettings.PbUserDeviceSettings.Builder.generalSettingsFrom(
    settings: GeneralSettings
) = generalSettings {
    // Each line copies one field only if the model holds a value. Null fields are never written,
    // so a partial model writes only the fields it holds.
    settings.watchFace?.let { watchFace = it.toProto() }
    settings.buttonLockMode?.let { buttonLockMode = it.toProto() }
    settings.buttonSoundVolume?.let { buttonSoundVolume = it.toProto() }
    // vibrationEnabled is a plain Boolean written to vibrationMode, mirroring the read side.
    settings.vibrationEnabled?.let { vibrationMode = it }
    // Handedness goes back into the obsolete field it was read from.
    settings.handedness?.let { obsoleteHandedness = it.toProto() }
    settings.invertedExeView?.let { exeviewInverted = it }
    settings.tapButtonSensitivity?.let { tapButtonSensitivity = it.toProto() }
    settings.inactivityAlert?.let { inactivityAlert = it.toProto() }
    settings.bleConnectModeEnabled?.let { bleConnectModeEnable = it }
    settings.backupWatchFace?.let { backupWatchFace = it.toProto() }
    settings.flightMode?.let { flightmode = it.toProto() }
    settings.deviceLocation?.let { deviceLocation = it.toProto() }
    // watchFaceColor is converted with toInt() before it is stored, while the read side passes the
    // proto value through unchanged.
    settings.watchFaceColor?.let { watchFaceColor = it.toInt() }
    // Dashboard settings are written as one nested message through the model's toProto.
    settings.dashboardSettings?.let { dashboardSettings = it.toProto() }
    settings.vibrationFeedbackMode?.let { vibrationFeedbackMode = it.toProto() }
}
