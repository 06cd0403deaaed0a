/*
 * Describes a display-less activity tracker to the app as a PbDeviceCapabilities builder whose
 * contents depend on the firmware version held by the base DeviceCapabilitiesBuilder.
 * getPbDeviceCapabilitiesBuilder first writes a fixed baseline of mostly disabled features and
 * zero display limits. It then applies two version gates that switch on training-session writes,
 * TRAINING_LOAD_PRO, single-sport profiles and heart rate zones. The paired
 * HondaTrainingDisplayItemResolver supplies no display items, and this builder never adds any,
 * which matches the zero display counts set here.
 */
package fi.velvotro.polarflow.data.devicecapabilities

import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities.PbAssistedGPSSyncCapability
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities.PbDefaultApplicationView
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities.PbDeviceCapabilities
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities.PbDeviceDisplayType
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities.PbSportProfileCapability
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities.PbTrainingLoadProCapability
import fi.velvotro.remote.representation.protobuf.Structures.PbVersion

/**
 * The resolver handed to the base class is a HondaTrainingDisplayItemResolver, which returns empty
 * arrays whatever version it is given.
 */
class HondaDeviceCapabilitiesBuilder(deviceVersion: PbVersion) : DeviceCapabilitiesBuilder(deviceVersion, HondaTrainingDisplayItemResolver()) {
    /**
     * Creates a new builder on every call, so nothing carries over between calls. The result is
     * returned unbuilt, so the caller can still read or change fields before building the message.
     */
    override fun getPbDeviceCapabilitiesBuilder(): PbDeviceCapabilities.Builder {
        val hondaDeviceCapabilities = PbDeviceCapabilities.newBuilder()
        // The baseline below must stay ahead of the version checks, because those checks overwrite
        // supportsTrainingSessionWrite, trainingLoadProCapability, supportsSportProtoWrite,
        // sportProfileCapability and supportsHeartRateZones. Moving any of those baseline lines
        // after the checks would undo the upgrade for newer firmware.
        hondaDeviceCapabilities.defaultApplicationView = PbDefaultApplicationView.VIEW_ACTIVITY
        hondaDeviceCapabilities.displayType = PbDeviceDisplayType.NO_DISPLAY
        // These zero display limits go with NO_DISPLAY and with the empty item lists from the
        // resolver.
        hondaDeviceCapabilities.maxNumberOfTrainingDisplays = 0
        hondaDeviceCapabilities.maxNumberOfItemsPerDisplay = 0
        hondaDeviceCapabilities.maxNumberOfLapDisplays = 0
        hondaDeviceCapabilities.maxNumberOfItemsPerLapDisplay = 0
        hondaDeviceCapabilities.maxNumberOfFavouriteTrainingTargets = 0
        hondaDeviceCapabilities.dayCountToWriteFuture = 0
        hondaDeviceCapabilities.dayCountToWritePast = 0
        hondaDeviceCapabilities.dayFolderDeleteThreshold = 0
        hondaDeviceCapabilities.supportsTrainingSessionWrite = false
        hondaDeviceCapabilities.supportsTrainingTargetWrite = false
        hondaDeviceCapabilities.supportsFitnessTestWrite = false
        hondaDeviceCapabilities.supportsRrRecordingTestWrite = false
        hondaDeviceCapabilities.supportsOrthostaticTestWrite = false
        hondaDeviceCapabilities.dayCountToWriteOrthostaticTestsPast = 0
        hondaDeviceCapabilities.maxNumberOfOrthostaticTestsToWrite = 0
        hondaDeviceCapabilities.supportsJumpTestWrite = false
        hondaDeviceCapabilities.supportsSportProtoWrite = false
        hondaDeviceCapabilities.supportsSportIconWrite = false
        hondaDeviceCapabilities.supportsMapsWrite = false
        // Sleep, sleep score, nightly recovery and sleep wake stay enabled for every version,
        // because neither gate below touches them.
        hondaDeviceCapabilities.supportsSleepWrite = true
        hondaDeviceCapabilities.supportsMobileFirstTimeUse = true
        hondaDeviceCapabilities.supportsMobileFirmwareUpdate = true
        hondaDeviceCapabilities.supportsUsbFirmwareUpdate = true
        hondaDeviceCapabilities.supportsMobileLanguageUpdate = false
        hondaDeviceCapabilities.supportsUsbLanguageUpdate = false
        // The bit value is passed through unchanged, and the Icon builder sets the same value.
        hondaDeviceCapabilities.deviceLocationCapabilityBits = 6
        hondaDeviceCapabilities.supportsAlarm = false
        hondaDeviceCapabilities.supportsBatteryStatusRead = true
        hondaDeviceCapabilities.supportsRecoveryStatus = true
        hondaDeviceCapabilities.assistedGpsSupportCapability =
            PbAssistedGPSSyncCapability.ASSISTED_GPS_SYNC_NOT_SUPPORTED
        hondaDeviceCapabilities.supportsUserDeviceSettingsProto = true
        hondaDeviceCapabilities.supportsAwards = false
        hondaDeviceCapabilities.allowsTrainingLoadDisplay = false
        hondaDeviceCapabilities.isActivityTracker = true
        hondaDeviceCapabilities.isAndroidWearDevice = false
        hondaDeviceCapabilities.supportsChangingWatchfaceOutsideDevice = false
        hondaDeviceCapabilities.supports247OpticalHr = true
        hondaDeviceCapabilities.isSensorOnly = false
        hondaDeviceCapabilities.supportsMobileInitiatedConnection = true
        hondaDeviceCapabilities.sportProfileCapability = PbSportProfileCapability.NONE
        hondaDeviceCapabilities.supportsNonGpsSpeedMeasuring = false
        hondaDeviceCapabilities.supportsNonGpsAltitudeMeasuring = false
        hondaDeviceCapabilities.supportsTrainingSounds = false
        hondaDeviceCapabilities.supportsTrainingReminder = false
        hondaDeviceCapabilities.supportsHeartRateZones = false
        hondaDeviceCapabilities.supportsSpeedPaceZones = false
        hondaDeviceCapabilities.supportsPower = false
        hondaDeviceCapabilities.supportsHeartRateZoneLock = false
        hondaDeviceCapabilities.supportsSpeedZoneLock = false
        hondaDeviceCapabilities.supportsPowerZoneLock = false
        hondaDeviceCapabilities.supportsHeartRateBroadcasting = true
        hondaDeviceCapabilities.supportsHeartRateViewOfReserve = false
        hondaDeviceCapabilities.supportsAutomaticPause = false
        hondaDeviceCapabilities.supportsSettingAutomaticPauseSpeed = false
        hondaDeviceCapabilities.supportsHeartTouch = false
        hondaDeviceCapabilities.supportsTapGesture = false
        hondaDeviceCapabilities.supportsVibrationFeedback = false
        hondaDeviceCapabilities.supportsOpenWaterSwimmingUnits = false
        hondaDeviceCapabilities.supportsPoolSwimmingMetrics = false
        hondaDeviceCapabilities.supportsMobileAsGps = false
        hondaDeviceCapabilities.supportsErrorLogging = true
        hondaDeviceCapabilities.supportsRecoveryPro = false
        hondaDeviceCapabilities.supportsPerceivedLoad = false
        hondaDeviceCapabilities.supportsSecureDeviceIdentification = false
        hondaDeviceCapabilities.supportsMuscleLoadHistoryWrite = false
        hondaDeviceCapabilities.supportsNightlyRecovery = true
        hondaDeviceCapabilities.supportsBreathingExercise = false
        hondaDeviceCapabilities.supportsEnergyNutrientSummary = false
        hondaDeviceCapabilities.supportsSleepScoreWrite = true
        hondaDeviceCapabilities.supportsOrientalFontUpdate = false
        hondaDeviceCapabilities.supportsRacePace = false
        hondaDeviceCapabilities.supportsGenericPeriodData = false
        hondaDeviceCapabilities.supportsWeatherForecast = false
        hondaDeviceCapabilities.supportsDoNotDisturb = false
        hondaDeviceCapabilities.supportsFtuLanguageSelection = false
        hondaDeviceCapabilities.assistedGpsUpdateIntervalInDays = 1
        hondaDeviceCapabilities.trainingLoadProCapability =
            PbTrainingLoadProCapability.NOT_SUPPORTED
        hondaDeviceCapabilities.supportsSleepWake = true
        hondaDeviceCapabilities.supportsAdvertisementDataInitiatedSync = false
        hondaDeviceCapabilities.supportsDeviceTelemetryLogging = true
        hondaDeviceCapabilities.supportsBackupTxt = true
        hondaDeviceCapabilities.unlocksAdaptiveTrainingProgramStart = true
        // The percentage is stored as a plain integer, and nothing here checks its range.
        hondaDeviceCapabilities.batteryLowLimitInPercent = 10
        // Firmware that passes this check can receive training sessions.
        // requiresMobileAddTrainingSessionZones is set only here, so older firmware leaves it at
        // the builder default.
        if (isVersionAtLeast(1, 99, 227)) {
            hondaDeviceCapabilities.supportsTrainingSessionWrite = true
            hondaDeviceCapabilities.requiresMobileAddTrainingSessionZones = true
            hondaDeviceCapabilities.trainingLoadProCapability =
                PbTrainingLoadProCapability.TRAINING_LOAD_PRO
        }
        // This check is separate from the previous gate rather than an else branch, so a version
        // can pass both. Firmware that satisfies both checks ends with training-session and
        // sport-profile writes, TRAINING_LOAD_PRO, SINGLE_SPORT and heart rate zones. Firmware
        // that passes neither keeps the false, NONE and NOT_SUPPORTED baseline.
        if (isVersionAtLeast(2, 0, 8)) {
            hondaDeviceCapabilities.supportsSportProtoWrite = true
            hondaDeviceCapabilities.sportProfileCapability =
                PbSportProfileCapability.SINGLE_SPORT
            hondaDeviceCapabilities.supportsHeartRateZones = true
        }
        return hondaDeviceCapabilities
    }
}
