/*
 * Describes a device with no display that works as an activity tracker. It starts from an empty
 * capabilities builder and assigns every listed field explicitly, instead of inheriting the shared
 * defaults. Training, writing and zone features start switched off. Two firmware checks at the end
 * then turn some of them on: training session writing and training load at 1.99.227, and sport
 * profile writing and heart rate zones at 2.0.8. The display item resolver passed to the base
 * class is never consulted while building these capabilities.
 */
package fi.velvotro.polarflow.data.devicecapabilities

import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities.PbAssistedGPSSyncCapability
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities.PbDefaultApplicationView
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities.PbDeviceCapabilities
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities.PbDeviceCapabilities.Builder
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities.PbDeviceDisplayType
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities.PbSportProfileCapability
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities.PbTrainingLoadProCapability
import fi.velvotro.remote.representation.protobuf.Structures.PbVersion

/**
 * The resolver reaches the base class only; getPbDeviceCapabilitiesBuilder below builds its result
 * without it.
 */
class TriumphDeviceCapabilitiesBuilder(deviceVersion: PbVersion) : DeviceCapabilitiesBuilder(deviceVersion, TriumphTrainingDisplayItemResolver()) {

    override fun getPbDeviceCapabilitiesBuilder(): Builder {
        // A fresh builder is used rather than getDefaultPolarOsBuilder, so any field not assigned
        // below stays at the protobuf default.
        return PbDeviceCapabilities.newBuilder().apply {
            defaultApplicationView = PbDefaultApplicationView.VIEW_ACTIVITY
            // With no display, every display and item count below is set to zero.
            displayType = PbDeviceDisplayType.NO_DISPLAY
            maxNumberOfTrainingDisplays = 0
            maxNumberOfItemsPerDisplay = 0
            maxNumberOfLapDisplays = 0
            maxNumberOfItemsPerLapDisplay = 0
            maxNumberOfFavouriteTrainingTargets = 0
            // Zero days in both directions, so no day folders are written ahead of or behind the
            // current day.
            dayCountToWriteFuture = 0
            dayCountToWritePast = 0
            dayFolderDeleteThreshold = 0
            // Baseline is off; the 1.99.227 check near the end turns it on.
            supportsTrainingSessionWrite = false
            supportsTrainingTargetWrite = false
            supportsFitnessTestWrite = false
            supportsRrRecordingTestWrite = false
            supportsOrthostaticTestWrite = false
            dayCountToWriteOrthostaticTestsPast = 0
            maxNumberOfOrthostaticTestsToWrite = 0
            supportsJumpTestWrite = false
            // Baseline is off; the 2.0.8 check enables it together with a single sport profile and
            // heart rate zones.
            supportsSportProtoWrite = false
            supportsSportIconWrite = false
            supportsMapsWrite = false
            supportsSleepWrite = true
            supportsMobileFirstTimeUse = true
            supportsMobileFirmwareUpdate = true
            supportsUsbFirmwareUpdate = true
            supportsMobileLanguageUpdate = false
            supportsUsbLanguageUpdate = false
            deviceLocationCapabilityBits = 6
            supportsAlarm = false
            supportsBatteryStatusRead = true
            supportsRecoveryStatus = true
            assistedGpsSupportCapability = PbAssistedGPSSyncCapability.ASSISTED_GPS_SYNC_NOT_SUPPORTED
            supportsUserDeviceSettingsProto = true
            supportsAwards = false
            allowsTrainingLoadDisplay = false
            isActivityTracker = true
            isAndroidWearDevice = false
            supportsChangingWatchfaceOutsideDevice = false
            supports247OpticalHr = true
            isSensorOnly = false
            supportsMobileInitiatedConnection = true
            sportProfileCapability = PbSportProfileCapability.NONE
            supportsNonGpsSpeedMeasuring = false
            supportsNonGpsAltitudeMeasuring = false
            supportsTrainingSounds = false
            supportsTrainingReminder = false
            supportsHeartRateZones = false
            supportsSpeedPaceZones = false
            supportsPower = false
            supportsHeartRateZoneLock = false
            supportsSpeedZoneLock = false
            supportsPowerZoneLock = false
            supportsHeartRateBroadcasting = true
            supportsHeartRateViewOfReserve = false
            supportsAutomaticPause = false
            supportsSettingAutomaticPauseSpeed = false
            supportsHeartTouch = false
            supportsTapGesture = false
            supportsVibrationFeedback = false
            supportsOpenWaterSwimmingUnits = false
            supportsPoolSwimmingMetrics = false
            supportsMobileAsGps = false
            supportsErrorLogging = true
            supportsRecoveryPro = false
            supportsPerceivedLoad = false
            supportsSecureDeviceIdentification = false
            supportsMuscleLoadHistoryWrite = false
            supportsNightlyRecovery = true
            supportsBreathingExercise = false
            supportsEnergyNutrientSummary = false
            supportsSleepScoreWrite = true
            supportsOrientalFontUpdate = false
            supportsRacePace = false
            supportsGenericPeriodData = false
            supportsWeatherForecast = false
            supportsDoNotDisturb = false
            supportsFtuLanguageSelection = false
            assistedGpsUpdateIntervalInDays = 1
            // Baseline for older firmware; upgraded to TRAINING_LOAD_PRO by the 1.99.227 check.
            trainingLoadProCapability = PbTrainingLoadProCapability.NOT_SUPPORTED
            supportsSleepWake = true
            supportsAdvertisementDataInitiatedSync = false
            supportsDeviceTelemetryLogging = true
            supportsBackupTxt = true
            unlocksAdaptiveTrainingProgramStart = true
            // Battery level in percent at which the device counts as low.
            batteryLowLimitInPercent = 10

            // Applies to 1.99.227 and later. For example, 1.99.226 keeps all three baseline
            // values, while 2.0.0 gets training session writing, required zones and training load
            // pro. This check must follow the baseline assignments, or they would overwrite it.
            if (isVersionAtLeast(major = 1, minor = 99, patch = 227)) {
                supportsTrainingSessionWrite = true
                requiresMobileAddTrainingSessionZones = true
                trainingLoadProCapability = PbTrainingLoadProCapability.TRAINING_LOAD_PRO
            }

            // Applies to 2.0.8 and later. Such firmware also passes the earlier check, so a 2.0.8
            // device gets both sets of changes, while 2.0.7 gets only the first set.
            if (isVersionAtLeast(major = 2, minor = 0, patch = 8)) {
                supportsSportProtoWrite = true
                sportProfileCapability = PbSportProfileCapability.SINGLE_SPORT
                supportsHeartRateZones = true
            }
        }
    }
}
