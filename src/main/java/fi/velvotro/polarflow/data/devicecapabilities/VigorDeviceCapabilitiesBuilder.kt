/*
 * Builds the protobuf capability description for one device model: the single override creates a
 * new PbDeviceCapabilities builder and fills it with fixed flags, limits and enum choices. It then
 * adds the training display items that the resolver picks for the device version, and a fixed set
 * of dashboard entries. The constructor passes the version and a new
 * VigorTrainingDisplayItemResolver to the base class. The deviceVersion and
 * trainingDisplayItemResolver members read in the override are not declared here, so they come
 * from that base class. Each call returns an unbuilt builder that the caller can still change
 * before building.
 */
package fi.velvotro.polarflow.data.devicecapabilities

import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities
import fi.velvotro.remote.representation.protobuf.Structures
import java.util.EnumSet

/**
 * The constructor parameter is not declared as a property, so the version is reachable only
 * through what the base class keeps from it.
 */
class VigorDeviceCapabilitiesBuilder(deviceVersion: Structures.PbVersion) :
    DeviceCapabilitiesBuilder(deviceVersion, VigorTrainingDisplayItemResolver()) {

    /**
     * Every field is set inside one apply block, so a later assignment to the same field in this
     * block overrides an earlier one.
     */
    override fun getPbDeviceCapabilitiesBuilder(): DeviceCapabilities.PbDeviceCapabilities.Builder {
        return DeviceCapabilities.PbDeviceCapabilities.newBuilder().apply {
            // The capability bits are set through the explicit setter with a raw integer, and no
            // check of the value is made here.
            setSmartNotificationsCapabilityBits(17)
            defaultApplicationView = DeviceCapabilities.PbDefaultApplicationView.VIEW_TRAINING
            displayType = DeviceCapabilities.PbDeviceDisplayType.CAPELLA_FULLY_ROUND
            // Eight training displays with up to four items each, and one lap display with up to
            // three items.
            maxNumberOfTrainingDisplays = 8
            maxNumberOfItemsPerDisplay = 4
            maxNumberOfLapDisplays = 1
            maxNumberOfItemsPerLapDisplay = 3
            maxNumberOfFavouriteTrainingTargets = 100

            /* General write data to device capabilities -->*/
            dayCountToWriteFuture = 35
            // Data is written from 14 days in the past to 35 days ahead, and day folders are
            // deleted at a 28 day threshold.
            dayCountToWritePast = 14
            dayFolderDeleteThreshold = 28
            supportsTrainingSessionWrite = true
            supportsTrainingTargetWrite = true
            supportsFitnessTestWrite = true
            supportsRrRecordingTestWrite = false
            supportsOrthostaticTestWrite = true
            // Orthostatic tests are written back over 28 days, capped at 60 tests.
            dayCountToWriteOrthostaticTestsPast = 28
            maxNumberOfOrthostaticTestsToWrite = 60
            supportsJumpTestWrite = true
            supportsSportProtoWrite = true
            supportsSportIconWrite = true
            supportsMapsWrite = false
            supportsSleepWrite = true
            /* <-- General write data to device capabilities  */

            routeTypeCapabilityBits = 15

            supportsMobileFirstTimeUse = true
            supportsMobileFirmwareUpdate = true
            supportsUsbFirmwareUpdate = true
            supportsMobileLanguageUpdate = true
            supportsUsbLanguageUpdate = true
            deviceLocationCapabilityBits = 6
            supportsAlarm = true
            supportsBatteryStatusRead = true
            supportsRecoveryStatus = true
            // With multiple data files chosen for assisted GPS sync, the one day update interval
            // set further down applies to that data.
            assistedGpsSupportCapability =
                DeviceCapabilities.PbAssistedGPSSyncCapability.ASSISTED_GPS_SYNC_MULTIPLE_DATA_FILES
            supportsUserDeviceSettingsProto = true
            supportsAwards = false
            allowsTrainingLoadDisplay = true
            isActivityTracker = true
            isAndroidWearDevice = false
            supportsChangingWatchfaceOutsideDevice = false
            supports247OpticalHr = true
            isSensorOnly = false
            supportsMobileInitiatedConnection = true
            sportProfileCapability =
                DeviceCapabilities.PbSportProfileCapability.MULTISPORT
            /* Training capabilities -->*/
            gpsSettingCapabilityBits = 7
            supportsNonGpsSpeedMeasuring = true
            supportsNonGpsAltitudeMeasuring = true
            supportsTrainingSounds = true
            supportsTrainingReminder = false
            supportsHeartRateZones = true
            supportsSpeedPaceZones = true
            supportsPower = true
            automaticLapCapabilityBits = 7
            supportsHeartRateZoneLock = true
            supportsSpeedZoneLock = true
            supportsPowerZoneLock = true
            supportsHeartRateBroadcasting = true
            supportsHeartRateViewOfReserve = true
            supportsAutomaticPause = true
            supportsSettingAutomaticPauseSpeed = true
            /* <-- Training capabilities */

            supportsHeartTouch = false

            /* Gesture control -->*/
            supportsTapGesture = true
            // This bit mask only has meaning alongside supportsTapGesture being true just above.
            tapGestureActionCapabilityBits = 1
            /* <-- Gesture control */

            supportsVibrationFeedback = true
            supportsOpenWaterSwimmingUnits = true
            supportsPoolSwimmingMetrics = true
            supportsMobileAsGps = false
            supportsErrorLogging = true
            supportsRecoveryPro = true
            supportsPerceivedLoad = true
            supportsSecureDeviceIdentification = true
            supportsMuscleLoadHistoryWrite = true
            supportsNightlyRecovery = true
            supportsBreathingExercise = true
            supportsEnergyNutrientSummary = true
            supportsSleepScoreWrite = true
            supportsOrientalFontUpdate = true
            supportsRacePace = true
            supportsGenericPeriodData = true
            supportsWeatherForecast = true
            zoneLimitCalculationCapabilityBits = 6

            supportsDoNotDisturb = true
            // Smart notifications allow at most 4 actions, with each attribute at most 256 long.
            maxNumberOfSmartNotificationActions = 4
            maxLengthOfSmartNotificationAttribute = 256
            supportsFtuLanguageSelection = true
            assistedGpsUpdateIntervalInDays = 1
            trainingLoadProCapability =
                DeviceCapabilities.PbTrainingLoadProCapability.TRAINING_LOAD_PRO
            supportsSleepWake = true
            supportsAdvertisementDataInitiatedSync = false
            supportsDeviceTelemetryLogging = true
            supportsBackupTxt = true
            unlocksAdaptiveTrainingProgramStart = true
            // Route version 2.0 is declared together with offline map support, while
            // supportsMapsWrite above stays false.
            supportedRouteVersion = DeviceCapabilities.PbSupportedRouteVersionCapability.ROUTE_2_0
            supportsOfflineMaps = true
            mediaControlsCapabilityBits = 15

            // Inside apply, this is the protobuf builder, so the outer instance is qualified
            // explicitly and the builder is passed to it as the first argument. The resolver list
            // depends on the version; from 2.0.0 it grows by eight items.
            this@VigorDeviceCapabilitiesBuilder.addSupportedDisplayItems(this,
                trainingDisplayItemResolver.getTrainingDisplayItems(
                    deviceVersion
                )
            )

            // The dashboard set is added as a repeated field. EnumSet iterates in enum declaration
            // order, so the message carries that order, not the order written below.
            addAllDashboardCapability(dashboardCapabilities)
        }
    }

    /**
     * The getter runs on every access and builds a new EnumSet of twelve entries, so callers never
     * share one mutable set.
     */
    private val dashboardCapabilities: Set<DeviceCapabilities.PbDashboardCapability>
        get() = EnumSet.of(
            DeviceCapabilities.PbDashboardCapability.TIME,
            DeviceCapabilities.PbDashboardCapability.ACTIVITY,
            DeviceCapabilities.PbDashboardCapability.OHR_247,
            DeviceCapabilities.PbDashboardCapability.ON_DEMAND,
            DeviceCapabilities.PbDashboardCapability.NIGHTLY_RECHARGE,
            DeviceCapabilities.PbDashboardCapability.TRAINING_LOAD,
            DeviceCapabilities.PbDashboardCapability.WEATHER,
            DeviceCapabilities.PbDashboardCapability.WEEK_HISTORY,
            DeviceCapabilities.PbDashboardCapability.MUSIC_CONTROL,
            DeviceCapabilities.PbDashboardCapability.YOUR_NAME,
            DeviceCapabilities.PbDashboardCapability.NAVIGATION,
            DeviceCapabilities.PbDashboardCapability.DAYLIGHT
        )
}
