/*
 * Describes one device model's capabilities as a protobuf PbDeviceCapabilities builder, mostly
 * filled with fixed values and with a few values that depend on the device version. The
 * constructor passes the version to the base DeviceCapabilitiesBuilder together with a new
 * AbarthTrainingDisplayItemResolver. getPbDeviceCapabilitiesBuilder then takes the training
 * display items from that resolver and the dashboard set from getDashboardCapabilities, and it
 * sets several flags from isVersionAtLeast. The builder is returned without calling build(), so
 * the caller still builds the message and can change fields before doing so.
 */
package fi.velvotro.polarflow.data.devicecapabilities

import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities.PbAssistedGPSSyncCapability
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities.PbDashboardCapability
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities.PbDefaultApplicationView
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities.PbDeviceCapabilities
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities.PbDeviceDisplayType
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities.PbSportProfileCapability
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities.PbTrainingLoadProCapability
import fi.velvotro.remote.representation.protobuf.Structures
import java.util.EnumSet

/**
 * Each instance gets its own resolver, whose training items do not depend on the version, so the
 * version-dependent output here comes from the isVersionAtLeast checks and whatever the base class
 * does with deviceVersion.
 */
class AbarthDeviceCapabilitiesBuilder(deviceVersion: Structures.PbVersion) : DeviceCapabilitiesBuilder(deviceVersion, AbarthTrainingDisplayItemResolver()) {
    /**
     * Returns a mutable EnumSet. It holds six dashboard capabilities for every version, and
     * WEEK_HISTORY and YOUR_NAME are added when isVersionAtLeast(2, 0) is true, which gives eight
     * in all.
     */
    private fun getDashboardCapabilities(): MutableSet<PbDashboardCapability> {
        val caps = EnumSet.of(
            PbDashboardCapability.TIME,
            PbDashboardCapability.LATEST_TRAINING,
            PbDashboardCapability.ACTIVITY,
            PbDashboardCapability.ON_DEMAND,
            PbDashboardCapability.OHR_247,
            PbDashboardCapability.NIGHTLY_RECHARGE
        )
        if (isVersionAtLeast(2, 0)) {
            caps.add(PbDashboardCapability.WEEK_HISTORY)
            caps.add(PbDashboardCapability.YOUR_NAME)
        }
        return caps
    }

    /**
     * protobuf's newBuilder() makes a new builder on every call, so two callers never share one.
     * The apply block sets fields through the Java builder's setters and yields the builder
     * itself.
     */
    override fun getPbDeviceCapabilitiesBuilder(): PbDeviceCapabilities.Builder = PbDeviceCapabilities.newBuilder().apply {
        smartNotificationsCapabilityBits = 1
        supportsDoNotDisturb = true
        maxNumberOfSmartNotificationActions = 4
        maxLengthOfSmartNotificationAttribute = 256
        defaultApplicationView = PbDefaultApplicationView.VIEW_TRAINING
        displayType = PbDeviceDisplayType.CAPELLA_ROUND_FLAT_BOTTOM
        // Passes this builder along with the resolver's training items. The Abarth resolver
        // returns the same sixteen items for any version.
        addSupportedDisplayItems(this, trainingDisplayItemResolver.getTrainingDisplayItems(deviceVersion))
        maxNumberOfTrainingDisplays = 8
        maxNumberOfItemsPerDisplay = 4
        maxNumberOfFavouriteTrainingTargets = 20
        dayCountToWriteFuture = 35
        dayCountToWritePast = 14
        dayFolderDeleteThreshold = 14
        supportsTrainingSessionWrite = true
        supportsTrainingTargetWrite = true
        supportsFitnessTestWrite = true
        supportsOrthostaticTestWrite = false
        supportsJumpTestWrite = false
        supportsSportProtoWrite = true
        supportsSportIconWrite = false
        supportsMapsWrite = false
        supportsSleepWrite = true
        supportsUsbFirmwareUpdate = true
        supportsMobileFirmwareUpdate = true
        supportsMobileLanguageUpdate = true
        supportsMobileFirstTimeUse = true
        supportsFtuLanguageSelection = true
        supportsUsbLanguageUpdate = true
        supportsOrientalFontUpdate = true
        deviceLocationCapabilityBits = 6
        supportsAlarm = true
        supportsBatteryStatusRead = true
        supportsRecoveryStatus = true
        assistedGpsSupportCapability = PbAssistedGPSSyncCapability.ASSISTED_GPS_SYNC_NOT_SUPPORTED
        supportsUserDeviceSettingsProto = true
        supportsAwards = false
        allowsTrainingLoadDisplay = true
        isActivityTracker = true
        isAndroidWearDevice = false
        supports247OpticalHr = true
        gpsSettingCapabilityBits = 1
        supportsTrainingSounds = false
        supportsTrainingReminder = false
        supportsHeartRateZones = true
        supportsSpeedPaceZones = true
        supportsPower = false
        automaticLapCapabilityBits = 0
        supportsHeartRateZoneLock = false
        supportsSpeedZoneLock = false
        supportsPowerZoneLock = false
        supportsHeartRateBroadcasting = true
        supportsHeartRateViewOfReserve = false
        supportsAutomaticPause = false
        supportsSettingAutomaticPauseSpeed = false
        supportsHeartTouch = false
        supportsTapGesture = false
        supportsVibrationFeedback = true
        supportsNonGpsAltitudeMeasuring = false
        supportsNonGpsSpeedMeasuring = true
        supportsOpenWaterSwimmingUnits = false
        supportsPoolSwimmingMetrics = false
        supportsMobileAsGps = true
        supportsMobileInitiatedConnection = true
        sportProfileCapability = PbSportProfileCapability.SINGLE_SPORT
        supportsErrorLogging = true
        supportsSecureDeviceIdentification = true
        supportsRecoveryPro = false
        supportsPerceivedLoad = true
        trainingLoadProCapability = PbTrainingLoadProCapability.CARDIO_LOAD_LITE
        supportsBreathingExercise = true
        supportsSleepScoreWrite = true
        supportsNightlyRecovery = true
        // Uses the same 2.0 threshold that adds the two extra dashboard capabilities in
        // getDashboardCapabilities.
        supportsEnergyNutrientSummary = isVersionAtLeast(2, 0)
        supportsMuscleLoadHistoryWrite = false
        zoneLimitCalculationCapabilityBits = 1
        // EnumSet iterates in enum declaration order. The repeated field therefore follows the
        // enum's order, not the order in which the values are listed in getDashboardCapabilities.
        addAllDashboardCapability(getDashboardCapabilities())
        // Each of these flags is checked against its own version. For example, a device for which
        // isVersionAtLeast(2, 0, 5) is true but isVersionAtLeast(2, 1, 0) is false gets
        // supportsBackupTxt true, while supportsSleepWake and supportsDeviceTelemetryLogging are
        // false.
        supportsBackupTxt = isVersionAtLeast(2, 0, 5)
        supportsSleepWake = isVersionAtLeast(2, 1, 0)
        supportsDeviceTelemetryLogging = isVersionAtLeast(2, 2, 0)
        unlocksAdaptiveTrainingProgramStart = true
        batteryLowLimitInPercent = 15
    }
}
