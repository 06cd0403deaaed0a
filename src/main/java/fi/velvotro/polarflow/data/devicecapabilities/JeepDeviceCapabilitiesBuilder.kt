/*
 * Fills a protobuf PbDeviceCapabilities builder with what one device type supports, with some
 * values depending on its firmware version. The version goes to the base builder together with a
 * JeepTrainingDisplayItemResolver. getPbDeviceCapabilitiesBuilder first sets fixed limits and
 * flags, then applies version gates, then adds dashboard capabilities and the display items the
 * resolver returns. Dashboard capabilities are a fixed set joined with an extra set for versions
 * from 2.0.0. The method returns the builder without building it, so the caller can still change
 * it.
 */
package fi.velvotro.polarflow.data.devicecapabilities

import fi.velvotro.polarflow.core.utils.VersionUtils
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities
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
 * Hands the device version and the resolver to the base class. The deviceVersion and
 * trainingDisplayItemResolver used below are inherited from it, since the constructor parameter
 * here is not a property.
 */
class JeepDeviceCapabilitiesBuilder(deviceVersion: PbVersion) : DeviceCapabilitiesBuilder(
        deviceVersion,
        JeepTrainingDisplayItemResolver(),
) {

    private fun getDashboardCapabilities(): Set<PbDashboardCapability> {
        // Eight dashboard capabilities that every version of the device gets.
        val set: Set<PbDashboardCapability> = EnumSet.of(
                PbDashboardCapability.TIME,
                PbDashboardCapability.LATEST_TRAINING,
                PbDashboardCapability.ACTIVITY,
                PbDashboardCapability.WEATHER,
                PbDashboardCapability.TRAINING_LOAD,
                PbDashboardCapability.ON_DEMAND,
                PbDashboardCapability.OHR_247,
                PbDashboardCapability.NIGHTLY_RECHARGE,
        )
        // Set union: from version 2.0.0 the result has 11 entries, below it 8. An entry present in
        // both sets would appear only once.
        return set + getVersionSpecificDashboardCapabilities(deviceVersion)
    }

    /**
     * Yields WEEK_HISTORY, MUSIC_CONTROL and YOUR_NAME from version 2.0.0, and an empty set before
     * it, so the union above is unchanged for older firmware.
     */
    private fun getVersionSpecificDashboardCapabilities(version: PbVersion): Set<PbDashboardCapability> {
        return if (VersionUtils.isVersionAtLeast(version, 2, 0, 0)) {
            val set: Set<PbDashboardCapability> = EnumSet.of(
                    PbDashboardCapability.WEEK_HISTORY,
                    PbDashboardCapability.MUSIC_CONTROL,
                    PbDashboardCapability.YOUR_NAME,
            )
            set
        } else {
            emptySet()
        }
    }

    override fun getPbDeviceCapabilitiesBuilder(): DeviceCapabilities.PbDeviceCapabilities.Builder {
        return PbDeviceCapabilities.newBuilder().apply {
            // The notification capability bits depend on version 2.1.0: 17 from that version on, 1
            // below it.
            if (isVersionAtLeast(2, 1, 0)) {
                setSmartNotificationsCapabilityBits(17)
            } else {
                setSmartNotificationsCapabilityBits(1)
            }

            setSupportsDoNotDisturb(true)
            setMaxNumberOfSmartNotificationActions(4)
            setMaxLengthOfSmartNotificationAttribute(256)
            setDefaultApplicationView(PbDefaultApplicationView.VIEW_TRAINING)
            setDisplayType(PbDeviceDisplayType.CAPELLA_FULLY_ROUND)
            setMaxNumberOfTrainingDisplays(8)
            setMaxNumberOfItemsPerDisplay(4)
            setMaxNumberOfLapDisplays(1)
            setMaxNumberOfItemsPerLapDisplay(3)
            setMaxNumberOfFavouriteTrainingTargets(100)
            setDayCountToWriteFuture(35)
            setDayCountToWritePast(14)
            setDayFolderDeleteThreshold(14)
            setSupportsTrainingSessionWrite(true)
            setSupportsTrainingTargetWrite(true)
            setSupportsFitnessTestWrite(true)
            setSupportsOrthostaticTestWrite(false)
            setSupportsJumpTestWrite(false)
            setSupportsSportProtoWrite(true)
            setSupportsSportIconWrite(false)
            setSupportsMapsWrite(false)
            setSupportsSleepWrite(true)
            setSupportsUsbFirmwareUpdate(true)
            setSupportsMobileFirstTimeUse(true)
            setSupportsMobileFirmwareUpdate(true)
            setSupportsMobileLanguageUpdate(true)
            setSupportsFtuLanguageSelection(true)
            setSupportsUsbLanguageUpdate(true)
            setDeviceLocationCapabilityBits(6)
            setSupportsAlarm(true)
            setSupportsBatteryStatusRead(true)
            setSupportsRecoveryStatus(true)
            // Single-data-file assisted GPS is only the starting value; the 2.0.3 gate further
            // down may replace it.
            setAssistedGpsSupportCapability(PbAssistedGPSSyncCapability.ASSISTED_GPS_SYNC_SINGLE_DATA_FILE)
            setAssistedGpsUpdateIntervalInDays(1)
            setSupportsUserDeviceSettingsProto(true)
            setSupportsAwards(false)
            setAllowsTrainingLoadDisplay(true)
            setIsActivityTracker(true)
            setIsAndroidWearDevice(false)
            setSupports247OpticalHr(true)
            setGpsSettingCapabilityBits(7)
            setSupportsTrainingSounds(true)
            setSupportsTrainingReminder(false)
            setSupportsHeartRateZones(true)
            setSupportsSpeedPaceZones(true)
            setSupportsPower(true)
            setAutomaticLapCapabilityBits(7)
            setSupportsHeartRateZoneLock(true)
            setSupportsSpeedZoneLock(true)
            setSupportsPowerZoneLock(true)
            setSupportsHeartRateBroadcasting(true)
            setSupportsHeartRateViewOfReserve(true)
            setSupportsAutomaticPause(true)
            setSupportsSettingAutomaticPauseSpeed(true)
            setSupportsHeartTouch(false)
            setSupportsTapGesture(true)
            setTapGestureActionCapabilityBits(1)
            setSupportsVibrationFeedback(true)
            setSupportsNonGpsAltitudeMeasuring(true)
            setSupportsOpenWaterSwimmingUnits(true)
            setSupportsPoolSwimmingMetrics(true)
            setSupportsMobileAsGps(false)
            setSupportsMobileInitiatedConnection(true)
            setSportProfileCapability(PbSportProfileCapability.MULTISPORT)
            setSupportsPerceivedLoad(true)
            setSupportsErrorLogging(true)
            setSupportsSecureDeviceIdentification(true)
            setTrainingLoadProCapability(PbTrainingLoadProCapability.TRAINING_LOAD_PRO)
            setSupportsMuscleLoadHistoryWrite(true)
            setSupportsRecoveryPro(false)
            setSupportsOrientalFontUpdate(true)
            setRouteTypeCapabilityBits(15)
            setSupportsEnergyNutrientSummary(true)
            setSupportsSleepScoreWrite(true)
            setSupportsNightlyRecovery(true)
            setSupportsBreathingExercise(true)
            setSupportsWeatherForecast(true)
            setSupportsRacePace(true)

            setSupportsGenericPeriodData(true)
            setZoneLimitCalculationCapabilityBits(4)
            setIsSensorOnly(false)
            setUnlocksAdaptiveTrainingProgramStart(true)

            // Version gates come after the fixed values because a protobuf builder keeps the last
            // value set, so settings here override those above. Below 2.0.0, media controls and
            // backup support are left unset.
            if (isVersionAtLeast(2, 0, 0)) {
                setMediaControlsCapabilityBits(15)
                // Inside the 2.0.0 branch this is true from 2.0.1 and false for 2.0.0 itself.
                setSupportsBackupTxt(isVersionAtLeast(2, 0, 1))
                // From 2.0.3 the assisted GPS value set earlier is overwritten with the
                // multiple-data-files value; for example, 2.0.2 keeps the single-file value.
                if (isVersionAtLeast(2, 0, 3)) {
                    setAssistedGpsSupportCapability(
                            PbAssistedGPSSyncCapability.ASSISTED_GPS_SYNC_MULTIPLE_DATA_FILES,
                    )
                }
            }

            // Adds the dashboard set computed from the inherited deviceVersion, in that set's
            // iteration order.
            addAllDashboardCapability(getDashboardCapabilities())
            // Display items come from the resolver given to the base class, not from a list in
            // this class. Inside apply the builder is the receiver, so addSupportedDisplayItems
            // and addSupportedLapDisplayItems get it through this.
            addSupportedDisplayItems(this, trainingDisplayItemResolver.getTrainingDisplayItems(deviceVersion))
            addSupportedLapDisplayItems(this, trainingDisplayItemResolver.getLapDisplayItems(deviceVersion))
        }
    }
}
