/*
 * Builds the capability record the app keeps for one watch model from a fixed list of settings
 * plus additions that depend on firmware. ChironDeviceCapabilitiesBuilder passes its parent the
 * device version and a ChironTrainingDisplayItemResolver. getPbDeviceCapabilitiesBuilder fills a
 * new protobuf builder with constant values, appends lap display items from the resolver, applies
 * the version overrides, adds dashboard capabilities, then appends training display items. Every
 * step reads the same deviceVersion, so one instance describes one firmware. The version step has
 * to come after the constant chain because it overwrites fields the chain has already set.
 */
package fi.velvotro.polarflow.data.devicecapabilities

import fi.velvotro.polarflow.core.utils.VersionUtils
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities
import fi.velvotro.remote.representation.protobuf.Structures
import java.util.EnumSet

class ChironDeviceCapabilitiesBuilder(deviceVersion: Structures.PbVersion) :
    DeviceCapabilitiesBuilder(deviceVersion, ChironTrainingDisplayItemResolver()) {

    /**
     * Returns a new, unbuilt builder on each call and caches nothing, so callers can still change
     * fields before build(). The repeated fields (lap items, dashboard capabilities, training
     * display items) are filled only once per builder here.
     */
    override fun getPbDeviceCapabilitiesBuilder(): DeviceCapabilities.PbDeviceCapabilities.Builder {
        val deviceCapabilitiesBuilder = DeviceCapabilities.PbDeviceCapabilities.newBuilder()
        // These values apply to every firmware and are written exactly as shown. The
        // smart-notification bits (1) and the single-file assisted GPS mode are only defaults,
        // which setVersionSpecificCapabilities may replace further down.
        deviceCapabilitiesBuilder
            .setSmartNotificationsCapabilityBits(1)
            .setTapGestureActionCapabilityBits(1)
            .setSupportsDoNotDisturb(true)
            .setMaxNumberOfSmartNotificationActions(4)
            .setMaxLengthOfSmartNotificationAttribute(256)
            .setDefaultApplicationView(DeviceCapabilities.PbDefaultApplicationView.VIEW_TRAINING)
            .setDisplayType(DeviceCapabilities.PbDeviceDisplayType.CAPELLA_FULLY_ROUND)
            .setMaxNumberOfTrainingDisplays(8)
            .setMaxNumberOfItemsPerDisplay(4)
            .setMaxNumberOfFavouriteTrainingTargets(100)
            .setDayCountToWriteFuture(35)
            .setDayCountToWritePast(14)
            .setDayFolderDeleteThreshold(14)
            .setSupportsTrainingSessionWrite(true)
            .setSupportsTrainingTargetWrite(true)
            .setSupportsFitnessTestWrite(true)
            .setSupportsOrthostaticTestWrite(true)
            .setSupportsJumpTestWrite(true)
            .setSupportsRrRecordingTestWrite(true)
            .setSupportsSportProtoWrite(true)
            .setSupportsSportIconWrite(false)
            .setSupportsMapsWrite(false)
            .setSupportsSleepWrite(true)
            .setSupportsUsbFirmwareUpdate(true)
            .setSupportsMobileFirmwareUpdate(true)
            .setSupportsMobileLanguageUpdate(true)
            .setSupportsFtuLanguageSelection(true)
            .setSupportsUsbLanguageUpdate(true)
            .setSupportsOrientalFontUpdate(true)
            .setDeviceLocationCapabilityBits(6)
            .setSupportsAlarm(true)
            .setSupportsBatteryStatusRead(true)
            .setSupportsRecoveryStatus(true)
            .setAssistedGpsSupportCapability(DeviceCapabilities.PbAssistedGPSSyncCapability.ASSISTED_GPS_SYNC_SINGLE_DATA_FILE)
            .setAssistedGpsUpdateIntervalInDays(1)
            .setSupportsUserDeviceSettingsProto(true)
            .setSupportsAwards(false)
            .setAllowsTrainingLoadDisplay(true)
            .setIsActivityTracker(true)
            .setIsAndroidWearDevice(false)
            .setSupports247OpticalHr(true)
            .setGpsSettingCapabilityBits(7)
            .setSupportsTrainingSounds(true)
            .setSupportsTrainingReminder(false)
            .setSupportsHeartRateZones(true)
            .setSupportsSpeedPaceZones(true)
            .setSupportsPower(true)
            .setAutomaticLapCapabilityBits(7)
            .setSupportsHeartRateZoneLock(true)
            .setSupportsSpeedZoneLock(true)
            .setSupportsPowerZoneLock(true)
            .setSupportsHeartRateBroadcasting(true)
            .setSupportsHeartRateViewOfReserve(true)
            .setSupportsAutomaticPause(true)
            .setSupportsSettingAutomaticPauseSpeed(true)
            .setSupportsHeartTouch(false)
            .setSupportsTapGesture(true)
            .setSupportsVibrationFeedback(true)
            .setSupportsNonGpsAltitudeMeasuring(true)
            .setSupportsOpenWaterSwimmingUnits(true)
            .setSupportsPoolSwimmingMetrics(true)
            .setSupportsMobileAsGps(false)
            .setSupportsMobileInitiatedConnection(true)
            .setSportProfileCapability(DeviceCapabilities.PbSportProfileCapability.MULTISPORT)
            .setSupportsErrorLogging(true)
            .setSupportsSecureDeviceIdentification(true)
            .setSupportsRecoveryPro(true)
            .setSupportsPerceivedLoad(true)
            .setTrainingLoadProCapability(DeviceCapabilities.PbTrainingLoadProCapability.TRAINING_LOAD_PRO)
            .setSupportsBreathingExercise(true)
            .setSupportsSleepScoreWrite(true)
            .setSupportsNightlyRecovery(true)
            .setSupportsEnergyNutrientSummary(true)
            .setSupportsMuscleLoadHistoryWrite(true)
            .setSupportsGenericPeriodData(true)
            .setSupportsWeatherForecast(true)
            .setSupportsRacePace(true)
            .setDayCountToWriteOrthostaticTestsPast(28)
            .setMaxNumberOfOrthostaticTestsToWrite(60)
            .setSupportsMobileFirstTimeUse(true)
            .setSupportsUserDeviceSettingsProto(true)
            .setSupportsNonGpsSpeedMeasuring(true)
            .setUnlocksAdaptiveTrainingProgramStart(true)
            .setRouteTypeCapabilityBits(15)
            .setZoneLimitCalculationCapabilityBits(6)
            .setMaxNumberOfLapDisplays(1)
            .setMaxNumberOfItemsPerLapDisplay(3)
        // ChironTrainingDisplayItemResolver ignores the version for lap items, so every device
        // gets the same three entries.
        addSupportedLapDisplayItems(
            deviceCapabilitiesBuilder,
            trainingDisplayItemResolver.getLapDisplayItems(deviceVersion)
        )
        // This call must stay after the constant chain, because in a protobuf builder the last
        // setter wins. If it ran first, the chain would reset the notification bits to 1 and the
        // GPS mode to a single data file on newer firmware.
        setVersionSpecificCapabilities(deviceVersion, deviceCapabilitiesBuilder)
        // addAll appends to the repeated field. Each read of dashboardCapabilities builds a fresh
        // set.
        deviceCapabilitiesBuilder.addAllDashboardCapability(dashboardCapabilities)
        addSupportedDisplayItems(
            deviceCapabilitiesBuilder,
            trainingDisplayItemResolver.getTrainingDisplayItems(deviceVersion)
        )
        return deviceCapabilitiesBuilder
    }

    /**
     * Recomputed on every read as the nine base entries joined with the version-specific ones.
     * Both operands are sets, so the union holds no duplicates. A device that passes the 3.0.0
     * check ends with 11 entries and an older one with 9.
     */
    private val dashboardCapabilities: Set<DeviceCapabilities.PbDashboardCapability>
        get() {
            val dashboardCapabilitySet: Set<DeviceCapabilities.PbDashboardCapability> =
                EnumSet.of(
                    DeviceCapabilities.PbDashboardCapability.TIME,
                    DeviceCapabilities.PbDashboardCapability.LATEST_TRAINING,
                    DeviceCapabilities.PbDashboardCapability.WEEK_HISTORY,
                    DeviceCapabilities.PbDashboardCapability.ACTIVITY,
                    DeviceCapabilities.PbDashboardCapability.WEATHER,
                    DeviceCapabilities.PbDashboardCapability.TRAINING_LOAD,
                    DeviceCapabilities.PbDashboardCapability.ON_DEMAND,
                    DeviceCapabilities.PbDashboardCapability.OHR_247,
                    DeviceCapabilities.PbDashboardCapability.NIGHTLY_RECHARGE
                )
            return dashboardCapabilitySet + getVersionSpecificDashboardCapabilities(deviceVersion)
        }

    /**
     * Below the 3.0.0 check this returns an empty set, so the union in dashboardCapabilities
     * leaves the nine base entries unchanged.
     */
    private fun getVersionSpecificDashboardCapabilities(deviceVersion: Structures.PbVersion): Set<DeviceCapabilities.PbDashboardCapability> {
        if (VersionUtils.isVersionAtLeast(deviceVersion, 3, 0, 0)) {
            return EnumSet.of(
                DeviceCapabilities.PbDashboardCapability.NAVIGATION,
                DeviceCapabilities.PbDashboardCapability.DAYLIGHT
            )
        }
        return emptySet()
    }

    /**
     * Each check stands on its own, so a device gets every block whose threshold it passes.
     * Example: a device that passes the 4.0.0 check but not the 4.0.7 check gets media bits 15,
     * multiple-file assisted GPS, backup and sleep wake. Its smart-notification bits stay at the
     * constant 1.
     */
    private fun setVersionSpecificCapabilities(deviceVersion: Structures.PbVersion, builder: DeviceCapabilities.PbDeviceCapabilities.Builder) {
        if (VersionUtils.isVersionAtLeast(deviceVersion, 2, 0, 0)) {
            // Media controls are supported by the firmware (2.0.0) and newer
            builder.setMediaControlsCapabilityBits(15)
        }
        // Replaces the single-data-file mode set in the constant chain.
        if (VersionUtils.isVersionAtLeast(deviceVersion, 3, 0, 8)) {
            builder.setAssistedGpsSupportCapability(DeviceCapabilities.PbAssistedGPSSyncCapability.ASSISTED_GPS_SYNC_MULTIPLE_DATA_FILES)
            builder.setSupportsBackupTxt(true)
        }
        if (VersionUtils.isVersionAtLeast(deviceVersion, 4, 0, 0)) {
            builder.setSupportsSleepWake(true)
        }
        if (VersionUtils.isVersionAtLeast(deviceVersion, 4, 0, 7)) {
            // The integer replaces the base value 1 as it stands and is not combined with the
            // earlier bits.
            builder.setSmartNotificationsCapabilityBits(17)
        }
    }
}
