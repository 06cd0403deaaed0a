/*
 * Describes a round-display multisport watch to the app as a PbDeviceCapabilities builder.
 * getPbDeviceCapabilitiesBuilder writes a fixed set of limits and feature flags and then lets
 * setVersionSpecificCapabilities adjust a few fields by firmware version. It then adds the
 * training display items that the IconTrainingDisplayItemResolver reports for deviceVersion, and
 * finally appends the dashboard capabilities. The order matters because the version step
 * overwrites a field written at the start.
 */
package fi.velvotro.polarflow.data.devicecapabilities

import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities.PbAssistedGPSSyncCapability
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities.PbDashboardCapability
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities.PbDefaultApplicationView
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities.PbDeviceCapabilities
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities.PbDeviceDisplayType
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities.PbSportProfileCapability
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities.PbTrainingLoadProCapability
import fi.velvotro.remote.representation.protobuf.Structures.PbVersion
import java.util.EnumSet

/**
 * Builds its capabilities from the deviceVersion and the IconTrainingDisplayItemResolver held by
 * the base class.
 */
class IconDeviceCapabilitiesBuilder(deviceVersion: PbVersion) : DeviceCapabilitiesBuilder(deviceVersion, IconTrainingDisplayItemResolver()) {

    /**
     * The getter creates a new EnumSet of 11 dashboard entries on each read, so no state is kept
     * between calls. EnumSet iterates in enum declaration order, which fixes the order the entries
     * are added in, whatever order they are listed in here.
     */
    private val dashboardCapabilities: Set<PbDashboardCapability>
        get() {
            val defaultCapabilities = EnumSet.of(PbDashboardCapability.TIME,
                    PbDashboardCapability.LATEST_TRAINING,
                    PbDashboardCapability.WEEK_HISTORY,
                    PbDashboardCapability.ACTIVITY,
                    PbDashboardCapability.WEATHER,
                    PbDashboardCapability.TRAINING_LOAD,
                    PbDashboardCapability.ON_DEMAND,
                    PbDashboardCapability.OHR_247,
                    PbDashboardCapability.NIGHTLY_RECHARGE,
                    PbDashboardCapability.DAYLIGHT,
                    PbDashboardCapability.NAVIGATION
            )

            return defaultCapabilities
        }

    /**
     * This method only adjusts the builder it is given and must run after the baseline in
     * getPbDeviceCapabilitiesBuilder. supportsBackupTxt and supportsSleepWake are always written
     * here, either true or false. The smart notification bits change only when isVersionAtLeast(2,
     * 0, 7) holds.
     */
    private fun setVersionSpecificCapabilities(ironDeviceCapabilities: PbDeviceCapabilities.Builder) {
        ironDeviceCapabilities.supportsBackupTxt = this.isVersionAtLeast(0, 9, 1)
        ironDeviceCapabilities.supportsSleepWake = this.isVersionAtLeast(2, 0, 0)
        if (isVersionAtLeast(2, 0, 7)) {
            // This overwrites the 1 written at the start of getPbDeviceCapabilitiesBuilder, so
            // firmware passing the check reports 17 and older firmware keeps 1. Running this
            // method before that line would let the 1 win.
            ironDeviceCapabilities.setSmartNotificationsCapabilityBits(17)
        }
    }

    /**
     * Creates a fresh builder on each call, so the dashboard entries added at the end appear once
     * per result. The builder is returned unbuilt.
     */
    override fun getPbDeviceCapabilitiesBuilder(): PbDeviceCapabilities.Builder {
        val ironDeviceCapabilities = PbDeviceCapabilities.newBuilder()
        // This is a baseline value that setVersionSpecificCapabilities may replace with 17.
        ironDeviceCapabilities.setSmartNotificationsCapabilityBits(1)
        ironDeviceCapabilities.defaultApplicationView = PbDefaultApplicationView.VIEW_TRAINING
        ironDeviceCapabilities.displayType = PbDeviceDisplayType.CAPELLA_FULLY_ROUND
        // Unlike the Honda builder, which reports zero displays and adds no items, these limits go
        // with the display items added further down.
        ironDeviceCapabilities.maxNumberOfTrainingDisplays = 8
        ironDeviceCapabilities.maxNumberOfItemsPerDisplay = 4
        ironDeviceCapabilities.maxNumberOfLapDisplays = 1
        ironDeviceCapabilities.maxNumberOfItemsPerLapDisplay = 3
        ironDeviceCapabilities.maxNumberOfFavouriteTrainingTargets = 100
        // The day windows are plain counts: 35 days ahead and 14 back, and
        // dayFolderDeleteThreshold matches the 14-day past window.
        ironDeviceCapabilities.dayCountToWriteFuture = 35
        ironDeviceCapabilities.dayCountToWritePast = 14
        ironDeviceCapabilities.dayFolderDeleteThreshold = 14
        ironDeviceCapabilities.supportsTrainingSessionWrite = true
        ironDeviceCapabilities.supportsTrainingTargetWrite = true
        ironDeviceCapabilities.supportsFitnessTestWrite = true
        ironDeviceCapabilities.supportsRrRecordingTestWrite = false
        ironDeviceCapabilities.supportsOrthostaticTestWrite = true
        ironDeviceCapabilities.dayCountToWriteOrthostaticTestsPast = 28
        ironDeviceCapabilities.maxNumberOfOrthostaticTestsToWrite = 60
        ironDeviceCapabilities.supportsJumpTestWrite = true
        ironDeviceCapabilities.supportsSportProtoWrite = true
        ironDeviceCapabilities.supportsSportIconWrite = false
        ironDeviceCapabilities.supportsMapsWrite = false
        ironDeviceCapabilities.supportsSleepWrite = true
        ironDeviceCapabilities.routeTypeCapabilityBits = 15
        ironDeviceCapabilities.supportsMobileFirstTimeUse = true
        ironDeviceCapabilities.supportsMobileFirmwareUpdate = true
        ironDeviceCapabilities.supportsUsbFirmwareUpdate = true
        ironDeviceCapabilities.supportsMobileLanguageUpdate = true
        ironDeviceCapabilities.supportsUsbLanguageUpdate = true
        ironDeviceCapabilities.deviceLocationCapabilityBits = 6
        ironDeviceCapabilities.supportsAlarm = true
        ironDeviceCapabilities.supportsBatteryStatusRead = true
        ironDeviceCapabilities.supportsRecoveryStatus = true
        ironDeviceCapabilities.assistedGpsSupportCapability =
            PbAssistedGPSSyncCapability.ASSISTED_GPS_SYNC_MULTIPLE_DATA_FILES
        ironDeviceCapabilities.supportsUserDeviceSettingsProto = true
        ironDeviceCapabilities.supportsAwards = false
        ironDeviceCapabilities.allowsTrainingLoadDisplay = true
        ironDeviceCapabilities.isActivityTracker = true
        ironDeviceCapabilities.isAndroidWearDevice = false
        ironDeviceCapabilities.supportsChangingWatchfaceOutsideDevice = false
        ironDeviceCapabilities.supports247OpticalHr = true
        ironDeviceCapabilities.isSensorOnly = false
        ironDeviceCapabilities.supportsMobileInitiatedConnection = true
        ironDeviceCapabilities.sportProfileCapability = PbSportProfileCapability.MULTISPORT
        ironDeviceCapabilities.gpsSettingCapabilityBits = 7
        ironDeviceCapabilities.supportsNonGpsSpeedMeasuring = true
        ironDeviceCapabilities.supportsNonGpsAltitudeMeasuring = true
        ironDeviceCapabilities.supportsTrainingSounds = true
        ironDeviceCapabilities.supportsTrainingReminder = false
        ironDeviceCapabilities.supportsHeartRateZones = true
        ironDeviceCapabilities.supportsSpeedPaceZones = true
        ironDeviceCapabilities.supportsPower = true
        ironDeviceCapabilities.automaticLapCapabilityBits = 7
        ironDeviceCapabilities.supportsHeartRateZoneLock = true
        ironDeviceCapabilities.supportsSpeedZoneLock = true
        ironDeviceCapabilities.supportsPowerZoneLock = true
        ironDeviceCapabilities.supportsHeartRateBroadcasting = true
        ironDeviceCapabilities.supportsHeartRateViewOfReserve = true
        ironDeviceCapabilities.supportsAutomaticPause = true
        ironDeviceCapabilities.supportsSettingAutomaticPauseSpeed = true
        ironDeviceCapabilities.supportsHeartTouch = false
        ironDeviceCapabilities.supportsTapGesture = true
        ironDeviceCapabilities.tapGestureActionCapabilityBits = 1
        ironDeviceCapabilities.supportsVibrationFeedback = true
        ironDeviceCapabilities.supportsOpenWaterSwimmingUnits = true
        ironDeviceCapabilities.supportsPoolSwimmingMetrics = true
        ironDeviceCapabilities.supportsMobileAsGps = false
        ironDeviceCapabilities.supportsErrorLogging = true
        ironDeviceCapabilities.supportsRecoveryPro = true
        ironDeviceCapabilities.supportsPerceivedLoad = true
        ironDeviceCapabilities.supportsSecureDeviceIdentification = true
        ironDeviceCapabilities.supportsMuscleLoadHistoryWrite = true
        ironDeviceCapabilities.supportsNightlyRecovery = true
        ironDeviceCapabilities.supportsBreathingExercise = true
        ironDeviceCapabilities.supportsEnergyNutrientSummary = true
        ironDeviceCapabilities.supportsSleepScoreWrite = true
        ironDeviceCapabilities.supportsOrientalFontUpdate = true
        ironDeviceCapabilities.supportsRacePace = true
        ironDeviceCapabilities.supportsGenericPeriodData = true
        ironDeviceCapabilities.supportsWeatherForecast = true
        ironDeviceCapabilities.supportsDoNotDisturb = true
        // These smart notification limits are sent as given; this code does not enforce them
        // itself.
        ironDeviceCapabilities.maxNumberOfSmartNotificationActions = 4
        ironDeviceCapabilities.maxLengthOfSmartNotificationAttribute = 256
        ironDeviceCapabilities.supportsFtuLanguageSelection = true
        ironDeviceCapabilities.assistedGpsUpdateIntervalInDays = 1
        ironDeviceCapabilities.trainingLoadProCapability =
            PbTrainingLoadProCapability.TRAINING_LOAD_PRO
        ironDeviceCapabilities.routeTypeCapabilityBits = 15
        ironDeviceCapabilities.mediaControlsCapabilityBits = 15
        ironDeviceCapabilities.zoneLimitCalculationCapabilityBits = 6
        ironDeviceCapabilities.unlocksAdaptiveTrainingProgramStart = true
        // This call must come after every baseline assignment above, because it overwrites the
        // smart notification bits written first.
        setVersionSpecificCapabilities(ironDeviceCapabilities)
        // Passes the builder, together with whatever items the resolver returns for deviceVersion,
        // to the base class's addSupportedDisplayItems.
        addSupportedDisplayItems(
            ironDeviceCapabilities,
            trainingDisplayItemResolver.getTrainingDisplayItems(deviceVersion)
        )
        // addAll on a repeated protobuf field appends, so calling it twice on the same builder
        // would list each dashboard entry twice. Here it runs once per new builder, which gives 11
        // entries.
        ironDeviceCapabilities.addAllDashboardCapability(this.dashboardCapabilities)
        return ironDeviceCapabilities
    }
}
