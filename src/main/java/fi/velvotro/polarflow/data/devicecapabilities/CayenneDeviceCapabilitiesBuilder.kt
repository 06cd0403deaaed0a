/*
 * Builds the capability description reported for one watch model by filling a protobuf
 * PbDeviceCapabilities builder with fixed flags, limits and bit masks, plus a few values that
 * depend on the firmware version. The constructor hands the device version and a
 * CayenneTrainingDisplayItemResolver to DeviceCapabilitiesBuilder. getPbDeviceCapabilitiesBuilder
 * reads both back through deviceVersion and trainingDisplayItemResolver to fill the training and
 * lap display lists. Fields are assigned in one pass from top to bottom, so where a field is set
 * twice, the later assignment is the one the returned builder carries; the version checks at the
 * end rely on this to replace earlier defaults.
 */
package fi.velvotro.polarflow.data.devicecapabilities

import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities
import fi.velvotro.remote.representation.protobuf.Structures
import java.util.EnumSet

/**
 * The resolver created here is the only source of display items for this class, so swapping it
 * changes the two display-item lists without touching any other field.
 */
class CayenneDeviceCapabilitiesBuilder(deviceVersion: Structures.PbVersion) : DeviceCapabilitiesBuilder(deviceVersion, CayenneTrainingDisplayItemResolver()) {

    /**
     * A new builder is created on every call, so callers never share one, and it is returned
     * without calling build().
     */
    override fun getPbDeviceCapabilitiesBuilder(): DeviceCapabilities.PbDeviceCapabilities.Builder {
        val builder = DeviceCapabilities.PbDeviceCapabilities.newBuilder()

        // Firmware that passes the 2.1.0 check gets 0x11, which is 0x01 with bit 0x10 added; a
        // device failing the check keeps only 0x01.
        if (isVersionAtLeast(2, 1, 0)) {
            builder.smartNotificationsCapabilityBits = 0x11
        } else {
            builder.smartNotificationsCapabilityBits = 0x01
        }
        builder.supportsDoNotDisturb = true
        builder.maxNumberOfSmartNotificationActions = 4
        builder.maxLengthOfSmartNotificationAttribute = 256

        builder.defaultApplicationView = DeviceCapabilities.PbDefaultApplicationView.VIEW_TRAINING
        builder.displayType = DeviceCapabilities.PbDeviceDisplayType.CAPELLA_FULLY_ROUND

        // With CayenneTrainingDisplayItemResolver the deviceVersion argument does not change
        // either list.
        addSupportedDisplayItems(builder, trainingDisplayItemResolver.getTrainingDisplayItems(deviceVersion))
        addSupportedLapDisplayItems(builder, trainingDisplayItemResolver.getLapDisplayItems(deviceVersion))
        // The device accepts up to 8 training displays of 4 items each and a single lap display of
        // 3 items.
        builder.maxNumberOfTrainingDisplays = 8
        builder.maxNumberOfItemsPerDisplay = 4
        builder.maxNumberOfLapDisplays = 1
        builder.maxNumberOfItemsPerLapDisplay = 3

        builder.maxNumberOfFavouriteTrainingTargets = 100
        builder.dayCountToWriteFuture = 35
        builder.dayCountToWritePast = 14

        builder.dayFolderDeleteThreshold = 14

        builder.supportsTrainingSessionWrite = true
        builder.supportsTrainingTargetWrite = true
        builder.supportsFitnessTestWrite = true
        builder.supportsRrRecordingTestWrite = false
        builder.supportsOrthostaticTestWrite = false
        builder.supportsJumpTestWrite = false
        builder.supportsSportProtoWrite = true
        builder.supportsSportIconWrite = false
        builder.supportsMapsWrite = false
        builder.supportsSleepWrite = true

        builder.supportsUsbFirmwareUpdate = true
        builder.supportsMobileFirstTimeUse = true
        builder.supportsMobileFirmwareUpdate = true
        builder.supportsMobileLanguageUpdate = true
        builder.supportsFtuLanguageSelection = true
        builder.supportsUsbLanguageUpdate = true
        builder.supportsOrientalFontUpdate = true

        builder.deviceLocationCapabilityBits = 0x06

        builder.supportsAlarm = true
        builder.supportsBatteryStatusRead = true
        builder.supportsRecoveryStatus = true
        // This is the default for older firmware; the version block near the end replaces it with
        // the multiple-data-files mode.
        builder.assistedGpsSupportCapability = DeviceCapabilities.PbAssistedGPSSyncCapability.ASSISTED_GPS_SYNC_SINGLE_DATA_FILE
        builder.assistedGpsUpdateIntervalInDays = 1

        builder.supportsUserDeviceSettingsProto = true
        builder.supportsAwards = false
        builder.allowsTrainingLoadDisplay = true
        builder.isActivityTracker = true
        builder.isAndroidWearDevice = false
        builder.supports247OpticalHr = true

        builder.gpsSettingCapabilityBits = 0x07
        builder.supportsTrainingSounds = false
        builder.supportsTrainingReminder = false
        builder.supportsHeartRateZones = true
        builder.supportsSpeedPaceZones = true
        builder.supportsRacePace = true
        builder.supportsPower = true

        builder.automaticLapCapabilityBits = 0x07
        builder.supportsHeartRateZoneLock = true
        builder.supportsSpeedZoneLock = true
        builder.supportsPowerZoneLock = true

        builder.supportsHeartRateBroadcasting = true
        builder.supportsHeartRateViewOfReserve = true
        builder.supportsAutomaticPause = true
        builder.supportsSettingAutomaticPauseSpeed = true

        builder.supportsHeartTouch = false
        builder.supportsTapGesture = false
        builder.supportsVibrationFeedback = true
        builder.supportsNonGpsSpeedMeasuring = true
        builder.supportsNonGpsAltitudeMeasuring = false

        builder.supportsOpenWaterSwimmingUnits = true
        builder.supportsPoolSwimmingMetrics = true

        builder.supportsMobileAsGps = false
        builder.supportsMobileInitiatedConnection = true
        builder.sportProfileCapability = DeviceCapabilities.PbSportProfileCapability.MULTISPORT

        builder.supportsErrorLogging = true
        builder.supportsDeviceTelemetryLogging = true

        builder.supportsSecureDeviceIdentification = true

        builder.supportsRecoveryPro = false
        builder.supportsPerceivedLoad = true
        builder.trainingLoadProCapability = DeviceCapabilities.PbTrainingLoadProCapability.TRAINING_LOAD_PRO

        builder.supportsBreathingExercise = true
        builder.supportsSleepScoreWrite = true
        builder.supportsNightlyRecovery = true

        builder.supportsEnergyNutrientSummary = false
        builder.supportsMuscleLoadHistoryWrite = true

        builder.supportsGenericPeriodData = true
        builder.supportsWeatherForecast = true
        builder.supportsEnergyNutrientSummary = true
        builder.supportsSleepWake = true

        builder.unlocksAdaptiveTrainingProgramStart = true
        builder.mediaControlsCapabilityBits = 0x0F
        builder.zoneLimitCalculationCapabilityBits = 0x04

        // dashboardCapabilities builds a new EnumSet on every read, so each call adds a fresh copy
        // of the same eleven entries.
        builder.addAllDashboardCapability(dashboardCapabilities)

        // The nested checks form a ladder. A device passing (2, 0, 1) but not (2, 0, 2) gets
        // supportsBackupTxt only, while one passing both also switches assisted GPS to multiple
        // data files. This block must stay after the earlier assisted GPS assignment, or that
        // default would overwrite the upgrade.
        if (isVersionAtLeast(2, 0, 1)) {
            builder.supportsBackupTxt = true
            if (isVersionAtLeast(2, 0, 2)) {
                builder.assistedGpsSupportCapability = DeviceCapabilities.PbAssistedGPSSyncCapability.ASSISTED_GPS_SYNC_MULTIPLE_DATA_FILES
            }
        }

        return builder
    }

    /**
     * EnumSet keeps its entries in enum declaration order, not in the order listed here, and drops
     * duplicates, so repeating an entry has no effect.
     */
    private val dashboardCapabilities: Set<DeviceCapabilities.PbDashboardCapability>
        get() = EnumSet.of(
            DeviceCapabilities.PbDashboardCapability.TIME,
            DeviceCapabilities.PbDashboardCapability.LATEST_TRAINING,
            DeviceCapabilities.PbDashboardCapability.ACTIVITY,
            DeviceCapabilities.PbDashboardCapability.ON_DEMAND,
            DeviceCapabilities.PbDashboardCapability.OHR_247,
            DeviceCapabilities.PbDashboardCapability.NIGHTLY_RECHARGE,
            DeviceCapabilities.PbDashboardCapability.TRAINING_LOAD,
            DeviceCapabilities.PbDashboardCapability.WEATHER,
            DeviceCapabilities.PbDashboardCapability.WEEK_HISTORY,
            DeviceCapabilities.PbDashboardCapability.MUSIC_CONTROL,
            DeviceCapabilities.PbDashboardCapability.YOUR_NAME
        )
}
