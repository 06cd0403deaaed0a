/*
 * Assembles the capability record sent for one device family as a protobuf
 * PbDeviceCapabilities.Builder, filling a new builder with fixed flags, limits and enum choices.
 * The constructor hands the device version and an EvoTrainingDisplayItemResolver to
 * DeviceCapabilitiesBuilder, and the override reads them back as deviceVersion and
 * trainingDisplayItemResolver to add training display items. The dashboard set is added last.
 * Callers get a Builder rather than a built message, and each call starts from its own empty
 * builder, so no state carries over between calls.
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
import fi.velvotro.remote.representation.protobuf.Structures
import java.util.EnumSet

/**
 * The resolver is created here and not injected, so every instance of this builder uses the same
 * fixed display list whatever version is passed in.
 */
class EvoDeviceCapabilitiesBuilder(deviceVersion: Structures.PbVersion) :
    DeviceCapabilitiesBuilder(deviceVersion, EvoTrainingDisplayItemResolver()) {

    /**
     * This is a get() and not an initializer, so each read makes a new mutable EnumSet and changes
     * to one copy never reach later reads. EnumSet iterates in the enum's declaration order, not
     * in the order listed below, and that is the order the values are appended in.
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

    /**
     * Fields this method doesn't set keep their protobuf defaults, because the builder starts
     * empty from newBuilder().
     */
    override fun getPbDeviceCapabilitiesBuilder(): PbDeviceCapabilities.Builder {
        val builder = PbDeviceCapabilities.newBuilder()

        // The fields named ...CapabilityBits take raw integers as written here. No constants name
        // their parts, so changing a capability means editing the whole number.
        builder.smartNotificationsCapabilityBits = 17
        builder.defaultApplicationView = PbDefaultApplicationView.VIEW_TRAINING
        builder.displayType = PbDeviceDisplayType.CAPELLA_FULLY_ROUND
        builder.maxNumberOfTrainingDisplays = 8
        builder.maxNumberOfItemsPerDisplay = 4
        builder.maxNumberOfLapDisplays = 1
        builder.maxNumberOfItemsPerLapDisplay = 3
        builder.maxNumberOfFavouriteTrainingTargets = 100
        builder.dayCountToWriteFuture = 35
        builder.dayCountToWritePast = 14
        // The property assignments above and the set...() calls from here on write fields of the
        // same generated builder. Kotlin exposes the Java setters as properties, so either style
        // has the same effect.
        builder.setDayFolderDeleteThreshold(28)
        builder.setSupportsTrainingSessionWrite(true)
        builder.setSupportsTrainingTargetWrite(true)
        builder.setSupportsFitnessTestWrite(true)
        builder.setSupportsRrRecordingTestWrite(false)
        builder.setSupportsOrthostaticTestWrite(true)
        builder.setDayCountToWriteOrthostaticTestsPast(28)
        builder.setMaxNumberOfOrthostaticTestsToWrite(60)
        builder.setSupportsJumpTestWrite(true)
        builder.setSupportsSportProtoWrite(true)
        builder.setSupportsSportIconWrite(true)
        builder.setSupportsMapsWrite(false)
        builder.setSupportsSleepWrite(true)
        builder.setRouteTypeCapabilityBits(15)
        builder.setSupportsMobileFirstTimeUse(true)
        builder.setSupportsMobileFirmwareUpdate(true)
        builder.setSupportsUsbFirmwareUpdate(true)
        builder.setSupportsMobileLanguageUpdate(true)
        builder.setSupportsUsbLanguageUpdate(true)
        builder.setDeviceLocationCapabilityBits(6)
        builder.setSupportsAlarm(true)
        builder.setSupportsBatteryStatusRead(true)
        builder.setSupportsRecoveryStatus(true)
        // The enum-valued fields take one constant from the generated protobuf enums, so only
        // values that exist in the proto definition compile here.
        builder.setAssistedGpsSupportCapability(PbAssistedGPSSyncCapability.ASSISTED_GPS_SYNC_MULTIPLE_DATA_FILES)
        builder.setSupportsUserDeviceSettingsProto(true)
        builder.setSupportsAwards(false)
        builder.setAllowsTrainingLoadDisplay(true)
        builder.setIsActivityTracker(true)
        builder.setIsAndroidWearDevice(false)
        builder.setSupportsChangingWatchfaceOutsideDevice(false)
        builder.setSupports247OpticalHr(true)
        builder.setIsSensorOnly(false)
        builder.setSupportsMobileInitiatedConnection(true)
        builder.setSportProfileCapability(PbSportProfileCapability.MULTISPORT)
        builder.setGpsSettingCapabilityBits(7)
        builder.setSupportsNonGpsSpeedMeasuring(true)
        builder.setSupportsNonGpsAltitudeMeasuring(true)
        builder.setSupportsTrainingSounds(true)
        builder.setSupportsTrainingReminder(false)
        builder.setSupportsHeartRateZones(true)
        builder.setSupportsSpeedPaceZones(true)
        builder.setSupportsPower(true)
        builder.setAutomaticLapCapabilityBits(7)
        builder.setSupportsHeartRateZoneLock(true)
        builder.setSupportsSpeedZoneLock(true)
        builder.setSupportsPowerZoneLock(true)
        builder.setSupportsHeartRateBroadcasting(true)
        builder.setSupportsHeartRateViewOfReserve(true)
        builder.setSupportsAutomaticPause(true)
        builder.setSupportsSettingAutomaticPauseSpeed(true)
        builder.setSupportsHeartTouch(false)
        builder.setSupportsTapGesture(true)
        builder.setTapGestureActionCapabilityBits(1)
        builder.setSupportsVibrationFeedback(true)
        builder.setSupportsOpenWaterSwimmingUnits(true)
        builder.setSupportsPoolSwimmingMetrics(true)
        builder.setSupportsMobileAsGps(false)
        builder.setSupportsErrorLogging(true)
        builder.setSupportsRecoveryPro(true)
        builder.setSupportsPerceivedLoad(true)
        builder.setSupportsSecureDeviceIdentification(true)
        builder.setSupportsMuscleLoadHistoryWrite(true)
        builder.setSupportsNightlyRecovery(true)
        builder.setSupportsBreathingExercise(true)
        builder.setSupportsEnergyNutrientSummary(true)
        builder.setSupportsSleepScoreWrite(true)
        builder.setSupportsOrientalFontUpdate(true)
        builder.setSupportsRacePace(true)
        builder.setSupportsGenericPeriodData(true)
        builder.setSupportsWeatherForecast(true)
        builder.setZoneLimitCalculationCapabilityBits(6)

        builder.setSupportsDoNotDisturb(true)
        builder.setMaxNumberOfSmartNotificationActions(4)
        builder.setMaxLengthOfSmartNotificationAttribute(256)
        builder.setSupportsFtuLanguageSelection(true)
        builder.setAssistedGpsUpdateIntervalInDays(1)
        builder.setTrainingLoadProCapability(PbTrainingLoadProCapability.TRAINING_LOAD_PRO)
        builder.setSupportsSleepWake(true)
        builder.setSupportsAdvertisementDataInitiatedSync(false)
        builder.setSupportsDeviceTelemetryLogging(true)
        builder.setSupportsBackupTxt(true)
        builder.setUnlocksAdaptiveTrainingProgramStart(true)

        builder.setSupportedRouteVersion(PbSupportedRouteVersionCapability.ROUTE_2_0)
        builder.setSupportsOfflineMaps(true)

        builder.mediaControlsCapabilityBits = 15

        // addSupportedDisplayItems comes from the base class. For this resolver the list does not
        // depend on deviceVersion, because getTrainingDisplayItems returns the same array for any
        // version. Only training items are requested here; this method never asks the resolver for
        // lap items.
        addSupportedDisplayItems(builder, trainingDisplayItemResolver.getTrainingDisplayItems(deviceVersion))
        // addAll appends to the repeated field, so these capabilities follow any already present.
        // The builder is new on each call, so within one result they appear once, in enum
        // declaration order.
        builder.addAllDashboardCapability(dashboardCapabilities)
        return builder
    }
}
