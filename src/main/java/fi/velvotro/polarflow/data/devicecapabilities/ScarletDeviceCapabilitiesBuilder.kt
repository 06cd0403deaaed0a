/*
 * Builds the protobuf capability description for Scarlet devices. It starts from the base class's
 * default builder, sets a long run of fixed fields, then applies one version-dependent change at
 * the end. The deviceVersion and the ScarletTrainingDisplayItemResolver given to the superclass
 * come back as the inherited deviceVersion and trainingDisplayItemResolver, which supply the
 * training display items. Because every setter overwrites earlier values, statement order decides
 * the outcome: the version check runs last so that its values win. The builder is returned
 * unbuilt, so the caller can still change fields before calling build().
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
 * A builder class for the capabilities of the Scarlet devices.
 */
class ScarletDeviceCapabilitiesBuilder(deviceVersion: PbVersion) : DeviceCapabilitiesBuilder(deviceVersion, ScarletTrainingDisplayItemResolver()) {

    public override fun getPbDeviceCapabilitiesBuilder(): PbDeviceCapabilities.Builder {
        // All later calls modify this one builder. A field set below replaces whatever the default
        // builder held for it, and any field not set here keeps its default value.
        val capabilitiesBuilder = getDefaultPolarOsBuilder()

        capabilitiesBuilder.setSupportsWeatherForecast(true)

        capabilitiesBuilder.setDefaultApplicationView(PbDefaultApplicationView.VIEW_TRAINING)
        capabilitiesBuilder.setDisplayType(PbDeviceDisplayType.CAPELLA_FULLY_ROUND)
        // The items come from the resolver chosen in the constructor, for the same deviceVersion
        // the builder was created with. addSupportedDisplayItems is inherited and writes them into
        // capabilitiesBuilder.
        addSupportedDisplayItems(capabilitiesBuilder, trainingDisplayItemResolver.getTrainingDisplayItems(deviceVersion))
        // These display limits are the same for every firmware version: up to 8 training displays
        // of 4 items each, and 1 lap display of 3 items.
        capabilitiesBuilder.setMaxNumberOfTrainingDisplays(8)
        capabilitiesBuilder.setMaxNumberOfItemsPerDisplay(4)
        capabilitiesBuilder.setMaxNumberOfLapDisplays(1)
        capabilitiesBuilder.setMaxNumberOfItemsPerLapDisplay(3)
        capabilitiesBuilder.setMaxNumberOfFavouriteTrainingTargets(100)

        // These baseline values hold for versions below 2.0.0. For example, a 1.9 device keeps a
        // delete threshold of 14, while a 2.0.0 device ends with 28 because the block near the end
        // overwrites it. The past count is 14 in both cases.
        capabilitiesBuilder.setDayCountToWriteFuture(35)
        capabilitiesBuilder.setDayCountToWritePast(14)
        capabilitiesBuilder.setDayFolderDeleteThreshold(14)

        capabilitiesBuilder.setAllowsTrainingLoadDisplay(true)
        capabilitiesBuilder.setTrainingLoadProCapability(PbTrainingLoadProCapability.TRAINING_LOAD_PRO)

        capabilitiesBuilder.setSupportsBreathingExercise(true)

        capabilitiesBuilder.addAllDashboardCapability(getDashboardCapabilities())
        capabilitiesBuilder.setSupportsBackupTxt(true)

        capabilitiesBuilder.setSupportsUserDeviceSettingsProto(true)

        capabilitiesBuilder.setSupportsTapGesture(true)
        // The mask has only bit 0 set. Any other tap-gesture bit stays clear for this device.
        capabilitiesBuilder.setTapGestureActionCapabilityBits(0x1)

        capabilitiesBuilder.setSupportsDeviceTelemetryLogging(true)

        capabilitiesBuilder.setSupportsMobileFirstTimeUse(true)
        capabilitiesBuilder.setSupportsMobileFirmwareUpdate(true)
        capabilitiesBuilder.setSupportsUsbFirmwareUpdate(true)
        capabilitiesBuilder.setSupportsMobileLanguageUpdate(true)
        capabilitiesBuilder.setSupportsUsbLanguageUpdate(true)
        capabilitiesBuilder.setSupportsMapsWrite(false)
        // The location mask 0x6 sets bits 1 and 2 and leaves bit 0 clear. The GPS setting mask
        // further down, 0x7, sets all three of those bits.
        capabilitiesBuilder.setDeviceLocationCapabilityBits(0x6)
        capabilitiesBuilder.setSupportsAlarm(true)
        capabilitiesBuilder.setSupportsBatteryStatusRead(true)

        capabilitiesBuilder.setIsActivityTracker(true)
        capabilitiesBuilder.setIsAndroidWearDevice(false)
        capabilitiesBuilder.setSupportsChangingWatchfaceOutsideDevice(false)
        capabilitiesBuilder.setIsSensorOnly(false)

        capabilitiesBuilder.setSupportsMobileInitiatedConnection(true)
        capabilitiesBuilder.setSupportsVibrationFeedback(true)

        capabilitiesBuilder.setSupportsErrorLogging(true)
        capabilitiesBuilder.setSupportsSecureDeviceIdentification(true)
        capabilitiesBuilder.setSupportsOrientalFontUpdate(true)
        capabilitiesBuilder.setSupportsGenericPeriodData(true)
        capabilitiesBuilder.setSupportsFtuLanguageSelection(true)

        capabilitiesBuilder.setAssistedGpsSupportCapability(PbAssistedGPSSyncCapability.ASSISTED_GPS_SYNC_MULTIPLE_DATA_FILES)
        capabilitiesBuilder.setAssistedGpsUpdateIntervalInDays(1)

        capabilitiesBuilder.setGpsSettingCapabilityBits(0x7)
        capabilitiesBuilder.setSupportsNonGpsSpeedMeasuring(true)
        capabilitiesBuilder.setSupportsNonGpsAltitudeMeasuring(false)
        capabilitiesBuilder.setSupportsMobileAsGps(false)

        // 0x11 sets bits 0 and 4. The media controls mask 0xF, set just after, sets the low four
        // bits.
        capabilitiesBuilder.setSmartNotificationsCapabilityBits(0x11)
        capabilitiesBuilder.setMaxNumberOfSmartNotificationActions(4)
        capabilitiesBuilder.setMaxLengthOfSmartNotificationAttribute(256)
        capabilitiesBuilder.setMediaControlsCapabilityBits(0xF)

        capabilitiesBuilder.setSupportsSleepScoreWrite(true)
        capabilitiesBuilder.setSupportsNightlyRecovery(true)
        capabilitiesBuilder.setSupportsSleepWake(true)
        capabilitiesBuilder.setSupportsSleepWrite(true)
        capabilitiesBuilder.setSupportsFitnessTestWrite(true)
        capabilitiesBuilder.setSupportsRrRecordingTestWrite(false)
        capabilitiesBuilder.setSupportsOrthostaticTestWrite(false)
        // Both counts are zero, matching the disabled orthostatic test write on the line above.
        capabilitiesBuilder.setDayCountToWriteOrthostaticTestsPast(0)
        capabilitiesBuilder.setMaxNumberOfOrthostaticTestsToWrite(0)
        capabilitiesBuilder.setSupportsJumpTestWrite(false)
        capabilitiesBuilder.setSupportsRecoveryStatus(true)

        capabilitiesBuilder.setSupportsSpeedPaceZones(true)
        capabilitiesBuilder.setAutomaticLapCapabilityBits(0x3)
        capabilitiesBuilder.setSupportsHeartRateBroadcasting(true)
        capabilitiesBuilder.setSupportsHeartRateViewOfReserve(true)
        capabilitiesBuilder.setSupportsAutomaticPause(true)
        capabilitiesBuilder.setSupportsSettingAutomaticPauseSpeed(true)
        capabilitiesBuilder.setSupportsOpenWaterSwimmingUnits(true)
        capabilitiesBuilder.setSupportsPoolSwimmingMetrics(true)
        capabilitiesBuilder.setSportProfileCapability(PbSportProfileCapability.SINGLE_SPORT)
        capabilitiesBuilder.setSupportsEnergyNutrientSummary(true)
        capabilitiesBuilder.setMaxNumberOfFavouriteTrainingTargets(100)
        capabilitiesBuilder.setZoneLimitCalculationCapabilityBits(0x6)

        capabilitiesBuilder.setSupportsPerceivedLoad(true)
        capabilitiesBuilder.setSupportsTrainingSessionWrite(true)

        capabilitiesBuilder.setSupportsTrainingTargetWrite(true)
        capabilitiesBuilder.setSupportsSportProtoWrite(true)

        capabilitiesBuilder.setSupportsSportIconWrite(true)
        capabilitiesBuilder.setSupportsRacePace(true)
        capabilitiesBuilder.setUnlocksAdaptiveTrainingProgramStart(true)
        capabilitiesBuilder.setSupportsAwards(false)
        capabilitiesBuilder.setSupports247OpticalHr(true)
        capabilitiesBuilder.setSupportsTrainingSounds(false)
        capabilitiesBuilder.setSupportsTrainingReminder(false)
        capabilitiesBuilder.setSupportsHeartRateZones(true)
        capabilitiesBuilder.setSupportsSpeedPaceZones(true)
        capabilitiesBuilder.setSupportsPower(false)
        capabilitiesBuilder.setSupportsHeartRateZoneLock(false)
        capabilitiesBuilder.setSupportsSpeedZoneLock(false)
        capabilitiesBuilder.setSupportsHeartTouch(false)
        capabilitiesBuilder.setSupportsRecoveryPro(false)
        capabilitiesBuilder.setSupportsMuscleLoadHistoryWrite(false)
        capabilitiesBuilder.setSupportsDoNotDisturb(true)
        capabilitiesBuilder.setSupportsAdvertisementDataInitiatedSync(false)

        // Runs after every fixed setting, so for versions 2.0.0 and later its values replace the
        // earlier ones. Only the delete threshold actually changes, from 14 to 28.
        if (isVersionAtLeast(2, 0, 0)) {
            capabilitiesBuilder.setDayCountToWritePast(14)
            capabilitiesBuilder.setDayFolderDeleteThreshold(28)
        }

        // Not built here, so the same builder can be adjusted further before the caller calls
        // build().
        return capabilitiesBuilder
    }

    /**
     * Creates a new set on each call with nine dashboard capabilities. EnumSet iterates in enum
     * declaration order, not in the order written here, so that is the order in which
     * addAllDashboardCapability appends them.
     */
    private fun getDashboardCapabilities(): Set<PbDashboardCapability> {
        return EnumSet.of(PbDashboardCapability.ACTIVITY,
            PbDashboardCapability.ON_DEMAND,
            PbDashboardCapability.OHR_247,
            PbDashboardCapability.NIGHTLY_RECHARGE,
            PbDashboardCapability.TRAINING_LOAD,
            PbDashboardCapability.WEATHER,
            PbDashboardCapability.WEEK_HISTORY,
            PbDashboardCapability.MUSIC_CONTROL,
            PbDashboardCapability.DAYLIGHT)
    }
}
