/*
 * Holds a device's general settings as nullable fields and turns them into a
 * PbUserDeviceGeneralSettings protobuf message. A null field means "not given" and is left off the
 * message. The class also works out right-handedness from the location and handedness fields.
 */
package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings

data class GeneralSettings(
    val watchFace: WatchFace?,
    val buttonLockMode: ButtonLockMode?,
    val buttonSoundVolume: Volume?,
    val vibrationEnabled: Boolean?,
    val handedness: Handedness?,
    val invertedExeView: Boolean?,
    val tapButtonSensitivity: TapButtonSensitivity?,
    val inactivityAlert: InactivityAlert?,
    val bleConnectModeEnabled: Boolean?,
    val backupWatchFace: WatchFace?,
    val flightMode: FlightMode?,
    val deviceLocation: DeviceLocation?,
    val watchFaceColor: Int?,
    val dashboardSettings: DashboardSettings?,
    val vibrationFeedbackMode: VibrationFeedbackMode?
) {
    // The device location takes precedence; the handedness is only used when no location is set.
    fun isRightHanded(): Boolean {
        // For example, WRIST_LEFT with RIGHT_HAND gives false, because equals returns a non-null
        // false and the elvis fallback is skipped. A null location with RIGHT_HAND gives true, and
        // both null gives false.
        return deviceLocation?.equals(DeviceLocation.WRIST_RIGHT) ?: (handedness?.equals(Handedness.RIGHT_HAND)
                ?: false)
    }

    fun toProto(): UserDeviceSettings.PbUserDeviceGeneralSettings {
        // Each field is copied only when non-null, so an absent value keeps the builder's protobuf
        // default.
        val builder = UserDeviceSettings.PbUserDeviceGeneralSettings.newBuilder()
        watchFace?.let { builder.watchFace = it.toProto() }
        buttonLockMode?.let { builder.buttonLockMode = it.toProto() }
        buttonSoundVolume?.let { builder.buttonSoundVolume = it.toProto() }
        // Some proto names differ from the property names: vibrationEnabled goes to vibrationMode
        // and handedness to obsoleteHandedness.
        vibrationEnabled?.let { builder.vibrationMode = it }
        handedness?.let { builder.obsoleteHandedness = it.toProto() }
        invertedExeView?.let { builder.exeviewInverted = it }
        tapButtonSensitivity?.let { builder.tapButtonSensitivity = it.toProto() }
        inactivityAlert?.let { builder.inactivityAlert = it.toProto() }
        bleConnectModeEnabled?.let { builder.bleConnectModeEnable = it }
        backupWatchFace?.let { builder.backupWatchFace = it.toProto() }
        flightMode?.let { builder.flightmode = it.toProto() }
        deviceLocation?.let { builder.deviceLocation = it.toProto() }
        watchFaceColor?.let { builder.watchFaceColor = it }
        dashboardSettings?.let { builder.dashboardSettings = it.toProto() }
        vibrationFeedbackMode?.let { builder.vibrationFeedbackMode = it.toProto() }

        // The built message is a snapshot; later changes to the builder do not affect it.
        return builder.build()
    }
}
