/*
 * Describes, as a protobuf builder, which features and limits a device of this kind supports. The
 * base DeviceCapabilitiesBuilder receives the device version and a display item resolver through
 * its constructor. getPbDeviceCapabilitiesBuilder then fills a fresh PbDeviceCapabilities builder
 * with fixed values, asks that resolver for the training display items for the stored version, and
 * adds a fixed set of dashboard capabilities. Only the display items depend on the version; every
 * other field is a constant, and the builder is handed back unbuilt.
 */
package fi.velvotro.polarflow.data.devicecapabilities

import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities.PbAssistedGPSSyncCapability
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities.PbDashboardCapability
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities.PbDefaultApplicationView
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities.PbDeviceCapabilities
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities.PbDeviceDisplayType
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities.PbSportProfileCapability
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities.PbSupportedRouteVersionCapability
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities.PbTrainingLoadProCapability
import fi.velvotro.remote.representation.protobuf.Structures.PbVersion
import java.util.EnumSet

/**
 * deviceVersion is a plain constructor parameter, not a property, so it is only forwarded to the
 * base class; each instance also creates its own OrbitTrainingDiplaysItemResolver and passes it to
 * the base class.
 */
class OrbitDeviceCapabilitiesBuilder(deviceVersion: PbVersion) : DeviceCapabilitiesBuilder(
    deviceVersion,
    OrbitTrainingDiplaysItemResolver()
) {

    /**
     * Each call starts from PbDeviceCapabilities.newBuilder(), so no values carry over between
     * calls, and it sets each field explicitly, including those set to false. The scalar
     * assignments can come in any order because each targets a different field; the display items
     * and dashboard capabilities are added last.
     */
    override fun getPbDeviceCapabilitiesBuilder(): PbDeviceCapabilities.Builder {
        val builder = PbDeviceCapabilities.newBuilder()
        builder.smartNotificationsCapabilityBits = 17
        builder.defaultApplicationView = PbDefaultApplicationView.VIEW_TRAINING
        builder.displayType = PbDeviceDisplayType.CAPELLA_FULLY_ROUND
        // These limits size the display layout: maxNumberOfTrainingDisplays times
        // maxNumberOfItemsPerDisplay gives 8 × 4 = 32 item slots on training displays, and the lap
        // values give 1 × 3 = 3.
        builder.maxNumberOfTrainingDisplays = 8
        builder.maxNumberOfItemsPerDisplay = 4
        builder.maxNumberOfLapDisplays = 1
        builder.maxNumberOfItemsPerLapDisplay = 3
        builder.maxNumberOfFavouriteTrainingTargets = 100
        // Three separate day counts are set as plain numbers: 35 for the future, 14 for the past,
        // and a delete threshold of 28.
        builder.dayCountToWriteFuture = 35
        builder.dayCountToWritePast = 14
        builder.dayFolderDeleteThreshold = 28
        builder.supportsTrainingSessionWrite = true
        builder.supportsTrainingTargetWrite = true
        builder.supportsFitnessTestWrite = true
        builder.supportsRrRecordingTestWrite = false
        builder.supportsOrthostaticTestWrite = true
        // Orthostatic tests have their own limits, 28 past days and at most 60 tests, independent
        // of dayCountToWritePast above.
        builder.dayCountToWriteOrthostaticTestsPast = 28
        builder.maxNumberOfOrthostaticTestsToWrite = 60
        builder.supportsJumpTestWrite = true
        builder.supportsSportProtoWrite = true
        builder.supportsSportIconWrite = true
        builder.supportsMapsWrite = false
        builder.supportsSleepWrite = true
        builder.routeTypeCapabilityBits = 15
        builder.supportsMobileFirstTimeUse = true
        builder.supportsMobileFirmwareUpdate = true
        builder.supportsUsbFirmwareUpdate = true
        builder.supportsMobileLanguageUpdate = true
        builder.supportsUsbLanguageUpdate = true
        builder.deviceLocationCapabilityBits = 6
        builder.supportsAlarm = true
        builder.supportsBatteryStatusRead = true
        builder.supportsRecoveryStatus = true
        builder.assistedGpsSupportCapability =
            PbAssistedGPSSyncCapability.ASSISTED_GPS_SYNC_MULTIPLE_DATA_FILES
        builder.supportsUserDeviceSettingsProto = true
        builder.supportsAwards = false
        builder.allowsTrainingLoadDisplay = true
        builder.isActivityTracker = true
        builder.isAndroidWearDevice = false
        builder.supportsChangingWatchfaceOutsideDevice = false
        builder.supports247OpticalHr = true
        builder.isSensorOnly = false
        builder.supportsMobileInitiatedConnection = true
        builder.sportProfileCapability = PbSportProfileCapability.MULTISPORT
        builder.gpsSettingCapabilityBits = 7
        builder.supportsNonGpsSpeedMeasuring = true
        builder.supportsNonGpsAltitudeMeasuring = true
        builder.supportsTrainingSounds = true
        builder.supportsTrainingReminder = false
        builder.supportsHeartRateZones = true
        builder.supportsSpeedPaceZones = true
        builder.supportsPower = true
        builder.automaticLapCapabilityBits = 7
        builder.supportsHeartRateZoneLock = true
        builder.supportsSpeedZoneLock = true
        builder.supportsPowerZoneLock = true
        builder.supportsHeartRateBroadcasting = true
        builder.supportsHeartRateViewOfReserve = true
        builder.supportsAutomaticPause = true
        builder.supportsSettingAutomaticPauseSpeed = true
        builder.supportsHeartTouch = false
        builder.supportsTapGesture = true
        builder.tapGestureActionCapabilityBits = 1
        builder.supportsVibrationFeedback = true
        builder.supportsOpenWaterSwimmingUnits = true
        builder.supportsPoolSwimmingMetrics = true
        builder.supportsMobileAsGps = false
        builder.supportsErrorLogging = true
        builder.supportsRecoveryPro = true
        builder.supportsPerceivedLoad = true
        builder.supportsSecureDeviceIdentification = true
        builder.supportsMuscleLoadHistoryWrite = true
        builder.supportsNightlyRecovery = true
        builder.supportsBreathingExercise = true
        builder.supportsEnergyNutrientSummary = true
        builder.supportsSleepScoreWrite = true
        builder.supportsOrientalFontUpdate = true
        builder.supportsRacePace = true
        builder.supportsGenericPeriodData = true
        builder.supportsWeatherForecast = true
        builder.zoneLimitCalculationCapabilityBits = 6
        builder.supportsDoNotDisturb = true
        builder.maxNumberOfSmartNotificationActions = 4
        builder.maxLengthOfSmartNotificationAttribute = 256
        builder.supportsFtuLanguageSelection = true
        builder.assistedGpsUpdateIntervalInDays = 1
        builder.trainingLoadProCapability = PbTrainingLoadProCapability.TRAINING_LOAD_PRO
        builder.supportsSleepWake = true
        builder.supportsAdvertisementDataInitiatedSync = false
        builder.supportsDeviceTelemetryLogging = true
        builder.supportsBackupTxt = true
        builder.unlocksAdaptiveTrainingProgramStart = true;
        builder.supportedRouteVersion = PbSupportedRouteVersionCapability.ROUTE_2_0;
        builder.supportsOfflineMaps = true;
        builder.mediaControlsCapabilityBits = 15


        // This is the only version-dependent step. deviceVersion and trainingDisplayItemResolver
        // here are base class members, because the constructor parameter is not visible inside
        // methods.
        addSupportedDisplayItems(builder, trainingDisplayItemResolver.getTrainingDisplayItems(deviceVersion))
        // The getter below builds a new EnumSet on each access. EnumSet iterates in enum
        // declaration order, so the capabilities are appended in that order rather than in the
        // order they are listed in the getter.
        builder.addAllDashboardCapability(dashboardCapabilities)

        // Returned unbuilt, so the caller can still add or change fields before calling build().
        return builder
    }

    /**
     * Computed property with no backing field: twelve dashboard capabilities, created fresh on
     * each read, so no shared set is handed out. Adding a capability means adding it to this
     * EnumSet.of call.
     */
    private val dashboardCapabilities: Set<PbDashboardCapability>
        get() = EnumSet.of(
            PbDashboardCapability.TIME,
            PbDashboardCapability.ACTIVITY,
            PbDashboardCapability.OHR_247,
            PbDashboardCapability.ON_DEMAND,
            PbDashboardCapability.NIGHTLY_RECHARGE,
            PbDashboardCapability.TRAINING_LOAD,
            PbDashboardCapability.WEATHER,
            PbDashboardCapability.WEEK_HISTORY,
            PbDashboardCapability.MUSIC_CONTROL,
            PbDashboardCapability.YOUR_NAME,
            PbDashboardCapability.NAVIGATION,
            PbDashboardCapability.DAYLIGHT
        )
}
