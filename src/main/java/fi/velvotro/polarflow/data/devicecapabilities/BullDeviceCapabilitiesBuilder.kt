/*
 * Describes the capabilities of one fixed device model as a protobuf capabilities builder for the
 * shared base class, which receives the device version and a display item resolver made for this
 * model. getPbDeviceCapabilitiesBuilder starts a fresh builder and sets flags, limits and raw bit
 * masks that do not depend on the version. It then appends the resolver's training display items
 * for that version, and finally the dashboard set. The builder is returned unbuilt, so the caller
 * can still change fields before building the message.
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
 * Each builder instance creates its own new resolver and passes it to the base class together with
 * the version; this class keeps no copy of either value.
 */
class BullDeviceCapabilitiesBuilder(deviceVersion: PbVersion) : DeviceCapabilitiesBuilder(deviceVersion, BullTrainingDisplayItemResolver()) {
    /**
     * Declared with a getter instead of an initializer, so every read allocates a new EnumSet of
     * these twelve entries and no caller can change a set another caller holds. EnumSet iterates
     * in enum declaration order, not in the order written here, so the repeated dashboard field
     * receives entries in declaration order.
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
     * Each call starts from newBuilder, so calling it twice never stacks duplicate entries onto
     * the repeated fields that are appended at the end.
     */
    override fun getPbDeviceCapabilitiesBuilder(): PbDeviceCapabilities.Builder {
        val builder = PbDeviceCapabilities.newBuilder()
        // This and the other bit-mask fields below are written as raw integers with no named
        // constants, so changing one means knowing the bit layout the receiving side expects.
        builder.setSmartNotificationsCapabilityBits(0x11)
        builder.setDefaultApplicationView(PbDefaultApplicationView.VIEW_TRAINING)
        builder.setDisplayType(PbDeviceDisplayType.CAPELLA_FULLY_ROUND)
        // Together with the next line this allows up to 8 × 4 = 32 items across all training
        // displays, while the lap limits below allow 1 × 3 = 3 items.
        builder.setMaxNumberOfTrainingDisplays(8)
        builder.setMaxNumberOfItemsPerDisplay(4)
        builder.setMaxNumberOfLapDisplays(1)
        builder.setMaxNumberOfItemsPerLapDisplay(3)
        builder.setMaxNumberOfFavouriteTrainingTargets(100)
        // Day windows are plain counts passed through unchanged: 35 days ahead, 14 days back, and
        // a separate delete threshold of 28; no consistency between them is enforced here.
        builder.setDayCountToWriteFuture(35)
        builder.setDayCountToWritePast(14)
        builder.setDayFolderDeleteThreshold(28)
        builder.setSupportsTrainingSessionWrite(true)
        builder.setSupportsTrainingTargetWrite(true)
        builder.setSupportsFitnessTestWrite(true)
        builder.setSupportsRrRecordingTestWrite(false)
        builder.setSupportsOrthostaticTestWrite(true)
        // Orthostatic test writes are bounded twice: by a 28-day look-back and by a cap of 60
        // tests.
        builder.setDayCountToWriteOrthostaticTestsPast(28)
        builder.setMaxNumberOfOrthostaticTestsToWrite(60)
        builder.setSupportsJumpTestWrite(true)
        builder.setSupportsSportProtoWrite(true)
        builder.setSupportsSportIconWrite(true)
        builder.setSupportsMapsWrite(false)
        builder.setSupportsSleepWrite(true)
        builder.setRouteTypeCapabilityBits(0x0F)
        builder.setSupportsMobileFirstTimeUse(true)
        builder.setSupportsMobileFirmwareUpdate(true)
        builder.setSupportsUsbFirmwareUpdate(true)
        builder.setSupportsMobileLanguageUpdate(true)
        builder.setSupportsUsbLanguageUpdate(true)
        builder.setDeviceLocationCapabilityBits(0x06)
        builder.setSupportsAlarm(true)
        builder.setSupportsBatteryStatusRead(true)
        builder.setSupportsRecoveryStatus(true)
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
        builder.setGpsSettingCapabilityBits(0x07)
        builder.setSupportsNonGpsSpeedMeasuring(true)
        builder.setSupportsNonGpsAltitudeMeasuring(true)
        builder.setSupportsTrainingSounds(true)
        builder.setSupportsTrainingReminder(false)
        builder.setSupportsHeartRateZones(true)
        builder.setSupportsSpeedPaceZones(true)
        builder.setSupportsPower(true)
        builder.setAutomaticLapCapabilityBits(0x07)
        builder.setSupportsHeartRateZoneLock(true)
        builder.setSupportsSpeedZoneLock(true)
        builder.setSupportsPowerZoneLock(true)
        builder.setSupportsHeartRateBroadcasting(true)
        builder.setSupportsHeartRateViewOfReserve(true)
        builder.setSupportsAutomaticPause(true)
        builder.setSupportsSettingAutomaticPauseSpeed(true)
        builder.setSupportsHeartTouch(false)
        builder.setSupportsTapGesture(true)
        builder.setTapGestureActionCapabilityBits(0x01)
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
        builder.setZoneLimitCalculationCapabilityBits(0x06)
        builder.setSupportsDoNotDisturb(true)
        // The notification limits of 4 actions and 256 per attribute are written as given, with no
        // check against any other value in this method.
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
        builder.setMediaControlsCapabilityBits(0x0F)

        // The display items come from the resolver the base class exposes and are queried with the
        // same version. Any version-dependent content enters the message only here, because every
        // setter above uses a constant.
        addSupportedDisplayItems(builder, trainingDisplayItemResolver.getTrainingDisplayItems(deviceVersion))
        // addAll appends to the repeated field instead of replacing it, which is why a fresh
        // builder on each call matters.
        builder.addAllDashboardCapability(dashboardCapabilities)
        return builder
    }

}
