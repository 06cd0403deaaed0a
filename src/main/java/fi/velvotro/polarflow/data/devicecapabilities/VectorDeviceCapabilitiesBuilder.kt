/*
 * Describes one device model's capabilities as a PbDeviceCapabilities protobuf builder for the
 * shared DeviceCapabilitiesBuilder base. The constructor passes the device version and a new
 * VectorTrainingDisplayItemResolver up to the base class. getPbDeviceCapabilitiesBuilder then sets
 * fixed flags, limits and bit fields. It then asks that resolver for training display items for
 * the stored deviceVersion and appends the dashboard set from getDashboardCapabilities. The
 * builder comes back unbuilt, so the caller decides when to call build().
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

class VectorDeviceCapabilitiesBuilder(deviceVersion: PbVersion) :
    DeviceCapabilitiesBuilder(deviceVersion, VectorTrainingDisplayItemResolver()) {

    /**
     * Creates a new EnumSet on every call. An EnumSet iterates in enum declaration order, not in
     * the order written here, so the repeated dashboard field is filled in that declaration order.
     */
    private fun getDashboardCapabilities(): Set<PbDashboardCapability> {
        return EnumSet.of(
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

    /**
     * Starts from a fresh builder on each call, so calling this twice does not append duplicate
     * display items or dashboard capabilities to the same repeated fields.
     */
    override fun getPbDeviceCapabilitiesBuilder(): PbDeviceCapabilities.Builder {
        val builder = PbDeviceCapabilities.newBuilder()
        with(builder) {
            // Bit field set as a raw number: 17 is 0b10001, so bits 0 and 4 are set and all others
            // are clear.
            smartNotificationsCapabilityBits = 17
            defaultApplicationView = PbDefaultApplicationView.VIEW_TRAINING
            displayType = PbDeviceDisplayType.CAPELLA_FULLY_ROUND
            // Training displays allow 8 × 4 = 32 item slots in total, while laps get a single
            // display of 3 items.
            maxNumberOfTrainingDisplays = 8
            maxNumberOfItemsPerDisplay = 4
            maxNumberOfLapDisplays = 1
            maxNumberOfItemsPerLapDisplay = 3
            maxNumberOfFavouriteTrainingTargets = 100
            // The write window spans 35 days ahead and 14 days back; the day-folder threshold of
            // 28 is set separately from both.
            dayCountToWriteFuture = 35
            dayCountToWritePast = 14
            dayFolderDeleteThreshold = 28
            supportsTrainingSessionWrite = true
            supportsTrainingTargetWrite = true
            supportsFitnessTestWrite = true
            supportsRrRecordingTestWrite = false
            supportsOrthostaticTestWrite = true
            // Orthostatic tests use their own day count of 28, separate from the 14 in
            // dayCountToWritePast, together with a cap of 60 tests.
            dayCountToWriteOrthostaticTestsPast = 28
            maxNumberOfOrthostaticTestsToWrite = 60
            supportsJumpTestWrite = true
            supportsSportProtoWrite = true
            supportsSportIconWrite = true
            supportsMapsWrite = false
            supportsSleepWrite = true
            // 15 is 0b1111, so the lowest four bits are set.
            routeTypeCapabilityBits = 15
            supportsMobileFirstTimeUse = true
            supportsMobileFirmwareUpdate = true
            supportsUsbFirmwareUpdate = true
            supportsMobileLanguageUpdate = true
            supportsUsbLanguageUpdate = true
            // 0b110 sets bits 1 and 2 and leaves bit 0 clear.
            deviceLocationCapabilityBits = 0b110
            supportsAlarm = true
            supportsBatteryStatusRead = true
            supportsRecoveryStatus = true
            assistedGpsSupportCapability = PbAssistedGPSSyncCapability.ASSISTED_GPS_SYNC_MULTIPLE_DATA_FILES
            supportsUserDeviceSettingsProto = true
            supportsAwards = false
            allowsTrainingLoadDisplay = true
            isActivityTracker = true
            isAndroidWearDevice = false
            supportsChangingWatchfaceOutsideDevice = false
            supports247OpticalHr = true
            isSensorOnly = false
            supportsMobileInitiatedConnection = true
            sportProfileCapability = PbSportProfileCapability.MULTISPORT
            // 7 is 0b111, so the lowest three bits are set; automaticLapCapabilityBits below uses
            // the same value.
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
            supportsHeartTouch = false
            supportsTapGesture = true
            // Only bit 0 is set.
            tapGestureActionCapabilityBits = 1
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
            // 6 is 0b110, the same bit pattern as deviceLocationCapabilityBits.
            zoneLimitCalculationCapabilityBits = 6
            supportsDoNotDisturb = true
            // Smart notifications are limited to 4 actions and 256 for the attribute length.
            maxNumberOfSmartNotificationActions = 4
            maxLengthOfSmartNotificationAttribute = 256
            supportsFtuLanguageSelection = true
            assistedGpsUpdateIntervalInDays = 1
            trainingLoadProCapability = PbTrainingLoadProCapability.TRAINING_LOAD_PRO
            supportsSleepWake = true
            supportsAdvertisementDataInitiatedSync = false
            supportsDeviceTelemetryLogging = true
            supportsBackupTxt = true
            unlocksAdaptiveTrainingProgramStart = true
            supportedRouteVersion = PbSupportedRouteVersionCapability.ROUTE_2_0
            supportsOfflineMaps = true
            // 0b1111 equals 15, the same value as routeTypeCapabilityBits.
            mediaControlsCapabilityBits = 0b1111
            // trainingDisplayItemResolver and deviceVersion come from the base class. With the
            // Vector resolver the result is the same fixed list whatever the version. Lap display
            // items are not requested here.
            addSupportedDisplayItems(builder, trainingDisplayItemResolver.getTrainingDisplayItems(deviceVersion))
            // The set from getDashboardCapabilities is appended to the repeated field, so its
            // order follows EnumSet iteration order.
            addAllDashboardCapability(getDashboardCapabilities())
        }
        // The builder is returned unbuilt, so fields can still be changed before build().
        return builder
    }
}
