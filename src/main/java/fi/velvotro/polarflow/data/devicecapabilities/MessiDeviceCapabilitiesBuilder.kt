/*
 * Describes what one device model can do by filling a PbDeviceCapabilities protobuf builder. The
 * constructor hands the device version and a MessiTrainingDisplayItemResolver to
 * DeviceCapabilitiesBuilder. getPbDeviceCapabilitiesBuilder then sets fixed limits and feature
 * flags, makes a few fields depend on that version, and finally adds the resolver's training
 * display items and the dashboard set. The builder is returned without being built, so the caller
 * can still change fields before building.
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
 * The resolver passed to the base class here is the one read as trainingDisplayItemResolver near
 * the end of getPbDeviceCapabilitiesBuilder.
 */
class MessiDeviceCapabilitiesBuilder(deviceVersion: PbVersion) :
  DeviceCapabilitiesBuilder(deviceVersion, MessiTrainingDisplayItemResolver()) {

  /**
   * A custom getter, so each read creates a new EnumSet of 11 dashboard entries rather than
   * sharing one set. It is read once per builder call.
   */
  private val dashboardCapabilities: Set<PbDashboardCapability>
    get() = EnumSet.of(
      PbDashboardCapability.TIME,
      PbDashboardCapability.LATEST_TRAINING,
      PbDashboardCapability.WEEK_HISTORY,
      PbDashboardCapability.ACTIVITY,
      PbDashboardCapability.WEATHER,
      PbDashboardCapability.TRAINING_LOAD,
      PbDashboardCapability.ON_DEMAND,
      PbDashboardCapability.OHR_247,
      PbDashboardCapability.NIGHTLY_RECHARGE,
      PbDashboardCapability.MUSIC_CONTROL,
      PbDashboardCapability.YOUR_NAME
    )

  /**
   * A fresh builder is created on every call, so repeated calls never add display items or
   * dashboard entries twice to the same builder.
   */
  override fun getPbDeviceCapabilitiesBuilder(): PbDeviceCapabilities.Builder {
    val builder = PbDeviceCapabilities.newBuilder()

    builder.smartNotificationsCapabilityBits = 0x11
    builder.defaultApplicationView = PbDefaultApplicationView.VIEW_TRAINING
    builder.displayType = PbDeviceDisplayType.CAPELLA_FULLY_ROUND
    // Layout limits for sport-profile displays: 8 training displays of 4 items each allow at most
    // 32 item slots, and the lap view has 1 display of 3 items.
    builder.maxNumberOfTrainingDisplays = 8
    builder.maxNumberOfItemsPerDisplay = 4
    builder.maxNumberOfLapDisplays = 1
    builder.maxNumberOfItemsPerLapDisplay = 3
    builder.maxNumberOfFavouriteTrainingTargets = 100

    // Window for writing day data, 35 days ahead and 14 days back. dayFolderDeleteThreshold uses
    // the same 14.
    builder.dayCountToWriteFuture = 35
    builder.dayCountToWritePast = 14
    builder.dayFolderDeleteThreshold = 14
    builder.supportsTrainingSessionWrite = true
    builder.supportsTrainingTargetWrite = true
    builder.supportsFitnessTestWrite = true
    builder.supportsRrRecordingTestWrite = false
    // Orthostatic test writing is off, and its past-day count and maximum are set to 0 to agree
    // with that flag.
    builder.supportsOrthostaticTestWrite = false
    builder.dayCountToWriteOrthostaticTestsPast = 0
    builder.maxNumberOfOrthostaticTestsToWrite = 0
    builder.supportsJumpTestWrite = false
    builder.supportsSportProtoWrite = true
    builder.supportsSportIconWrite = true
    builder.supportsMapsWrite = false
    builder.supportsSleepWrite = true
    builder.supportsMobileFirstTimeUse = true
    builder.supportsMobileFirmwareUpdate = true
    builder.supportsUsbFirmwareUpdate = true
    builder.supportsMobileLanguageUpdate = true
    builder.supportsUsbLanguageUpdate = true

    builder.deviceLocationCapabilityBits = 6
    builder.supportsAlarm = true

    builder.supportsBatteryStatusRead = true
    builder.setSupportsRecoveryStatus(true)

    builder.assistedGpsSupportCapability = PbAssistedGPSSyncCapability.ASSISTED_GPS_SYNC_MULTIPLE_DATA_FILES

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
    builder.supportsNonGpsAltitudeMeasuring = false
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
    builder.setSupportsRecoveryPro(false)
    builder.supportsPerceivedLoad = true
    builder.supportsSecureDeviceIdentification = true
    builder.supportsMuscleLoadHistoryWrite = true
    builder.supportsNightlyRecovery = true

    builder.supportsBreathingExercise = true

    builder.supportsEnergyNutrientSummary = true

    builder.supportsSleepScoreWrite = true

    builder.supportsOrientalFontUpdate = true
    builder.setSupportsRacePace(true)

    builder.mediaControlsCapabilityBits = 0xf
    builder.supportsGenericPeriodData = true
    builder.supportsWeatherForecast = true
    builder.zoneLimitCalculationCapabilityBits = 6
    builder.supportsDoNotDisturb = true
    builder.maxNumberOfSmartNotificationActions = 4
    builder.maxLengthOfSmartNotificationAttribute = 256
    builder.supportsFtuLanguageSelection = true
    builder.assistedGpsUpdateIntervalInDays = 1

    builder.trainingLoadProCapability = PbTrainingLoadProCapability.TRAINING_LOAD_PRO
    builder.supportsAdvertisementDataInitiatedSync = false
    builder.supportsDeviceTelemetryLogging = true

    builder.setSupportsBackupTxt(true)
    builder.unlocksAdaptiveTrainingProgramStart = true

    // These are the only fields that depend on the version. supportsSleepWake is always assigned,
    // true or false from the check. routeTypeCapabilityBits is assigned only when the 0.11 check
    // passes and otherwise keeps the protobuf default. Both checks use the deviceVersion given to
    // the constructor, so a 0.10.x device would get sleep-wake but no route type bits.
    builder.supportsSleepWake = isVersionAtLeast(0, 10, 0)
    if (isVersionAtLeast(0, 11)) {
      builder.routeTypeCapabilityBits = 0x6
    }
    // Runs after the plain fields. The items come from the resolver given to the base class and
    // use the same deviceVersion, so the offered display items follow the firmware version just
    // like the fields above.
    addSupportedDisplayItems(builder, trainingDisplayItemResolver.getTrainingDisplayItems(deviceVersion))
    // Adds all 11 dashboard entries. EnumSet iterates in enum declaration order, so the repeated
    // field follows the enum's order rather than the order listed in the getter.
    builder.addAllDashboardCapability(dashboardCapabilities)
    return builder
  }
}
