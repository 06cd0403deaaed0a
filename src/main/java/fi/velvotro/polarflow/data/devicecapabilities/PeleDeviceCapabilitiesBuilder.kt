/*
 * Describes what this device type can do by filling a protobuf PbDeviceCapabilities builder with
 * fixed values. It hands the base DeviceCapabilitiesBuilder a PeleTrainingDisplayItemResolver and
 * the device version. One call to getPbDeviceCapabilitiesBuilder sets the scalar capabilities,
 * lets the version decide sleep wake support, then adds the resolver's training display items and
 * the dashboard set. The builder is returned unbuilt.
 */
package fi.velvotro.polarflow.data.devicecapabilities

import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities
import fi.velvotro.remote.representation.protobuf.Structures

import java.util.EnumSet

/**
 * The version is passed straight to the base class, which also keeps the resolver used on the last
 * lines of getPbDeviceCapabilitiesBuilder.
 */
class PeleDeviceCapabilitiesBuilder(deviceVersion: Structures.PbVersion) :
    DeviceCapabilitiesBuilder(deviceVersion, PeleTrainingDisplayItemResolver()) {

    /**
     * Builds a new EnumSet on each call, so the caller is free to change the result.
     */
    private fun getDashboardCapabilities(): Set<DeviceCapabilities.PbDashboardCapability> {
        // The protobuf repeated field later receives these values in enum declaration order, which
        // is how an EnumSet iterates, and not in the order written here.
        return EnumSet.of(
            DeviceCapabilities.PbDashboardCapability.TIME,
            DeviceCapabilities.PbDashboardCapability.LATEST_TRAINING,
            DeviceCapabilities.PbDashboardCapability.WEEK_HISTORY,
            DeviceCapabilities.PbDashboardCapability.ACTIVITY,
            DeviceCapabilities.PbDashboardCapability.WEATHER,
            DeviceCapabilities.PbDashboardCapability.TRAINING_LOAD,
            DeviceCapabilities.PbDashboardCapability.ON_DEMAND,
            DeviceCapabilities.PbDashboardCapability.OHR_247,
            DeviceCapabilities.PbDashboardCapability.NIGHTLY_RECHARGE,
            DeviceCapabilities.PbDashboardCapability.YOUR_NAME,
            DeviceCapabilities.PbDashboardCapability.MUSIC_CONTROL
        )
    }

    /**
     * Starts from a new builder on each call and does not call build(), so the caller can still
     * change fields before building the message.
     */
    override fun getPbDeviceCapabilitiesBuilder(): DeviceCapabilities.PbDeviceCapabilities.Builder {
        val builder: DeviceCapabilities.PbDeviceCapabilities.Builder
        builder = DeviceCapabilities.PbDeviceCapabilities.newBuilder()
        // This is a raw integer mask, so changing a capability here means editing the number
        // itself.
        builder.smartNotificationsCapabilityBits = 17
        builder.defaultApplicationView =
            DeviceCapabilities.PbDefaultApplicationView.VIEW_TRAINING
        builder.displayType = DeviceCapabilities.PbDeviceDisplayType.CAPELLA_FULLY_ROUND
        // With 8 displays of up to 4 items each, a sport profile can place at most 8 × 4 = 32
        // items on its training displays.
        builder.maxNumberOfTrainingDisplays = 8
        builder.maxNumberOfItemsPerDisplay = 4
        // There is one lap display with up to 3 items, so at most 3 lap items, and this class adds
        // no lap items.
        builder.maxNumberOfLapDisplays = 1
        builder.maxNumberOfItemsPerLapDisplay = 3
        builder.maxNumberOfFavouriteTrainingTargets = 100
        builder.dayCountToWriteFuture = 35
        // The past write window and the folder delete threshold are both 14 days.
        builder.dayCountToWritePast = 14
        builder.dayFolderDeleteThreshold = 14
        builder.supportsTrainingSessionWrite = true
        builder.supportsTrainingTargetWrite = true
        builder.supportsFitnessTestWrite = true
        builder.supportsRrRecordingTestWrite = false
        // Orthostatic writes are switched off, and the two counts that go with them are kept at
        // zero.
        builder.supportsOrthostaticTestWrite = false
        builder.dayCountToWriteOrthostaticTestsPast = 0
        builder.maxNumberOfOrthostaticTestsToWrite = 0
        builder.supportsJumpTestWrite = false
        builder.supportsSportProtoWrite = true
        builder.supportsSportIconWrite = true
        builder.supportsMapsWrite = false
        builder.supportsSleepWrite = true
        // Like the other fields ending in CapabilityBits, this value is a mask written as a plain
        // number.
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
            DeviceCapabilities.PbAssistedGPSSyncCapability.ASSISTED_GPS_SYNC_MULTIPLE_DATA_FILES
        builder.supportsUserDeviceSettingsProto = true
        builder.supportsAwards = false
        builder.allowsTrainingLoadDisplay = true
        builder.isActivityTracker = true
        builder.isAndroidWearDevice = false
        builder.supportsChangingWatchfaceOutsideDevice = false
        builder.supports247OpticalHr = true
        builder.isSensorOnly = false
        builder.supportsMobileInitiatedConnection = true
        builder.sportProfileCapability =
            DeviceCapabilities.PbSportProfileCapability.MULTISPORT
        builder.gpsSettingCapabilityBits = 7
        builder.supportsNonGpsSpeedMeasuring = true
        builder.supportsNonGpsAltitudeMeasuring = true
        builder.supportsTrainingSounds = false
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
        builder.supportsTapGesture = false
        builder.supportsVibrationFeedback = true
        builder.supportsOpenWaterSwimmingUnits = true
        builder.supportsPoolSwimmingMetrics = true
        builder.supportsMobileAsGps = false
        builder.supportsErrorLogging = true
        builder.supportsRecoveryPro = false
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
        // Limits for smart notifications: up to 4 actions, and 256 as the maximum attribute
        // length.
        builder.maxNumberOfSmartNotificationActions = 4
        builder.maxLengthOfSmartNotificationAttribute = 256
        builder.supportsFtuLanguageSelection = true
        builder.assistedGpsUpdateIntervalInDays = 1
        builder.trainingLoadProCapability =
            DeviceCapabilities.PbTrainingLoadProCapability.TRAINING_LOAD_PRO
        builder.supportsAdvertisementDataInitiatedSync = false
        builder.supportsDeviceTelemetryLogging = true
        builder.supportsBackupTxt = true
        builder.unlocksAdaptiveTrainingProgramStart = true
        builder.mediaControlsCapabilityBits = 15
        // This is the only field whose value comes from the device version, through the inherited
        // isVersionAtLeast check against 0, 10, 0.
        builder.supportsSleepWake = isVersionAtLeast(0, 10, 0)
        // The items come from the PeleTrainingDisplayItemResolver given to the base class, and
        // only the training list is added here, not the lap list.
        addSupportedDisplayItems(builder, trainingDisplayItemResolver.getTrainingDisplayItems(deviceVersion))
        builder.addAllDashboardCapability(getDashboardCapabilities())
        // The builder still holds everything set above, so the caller can add further fields
        // before building it.
        return builder
    }
}
