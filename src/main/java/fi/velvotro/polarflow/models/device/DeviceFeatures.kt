/*
 * Answers what one device can do, using a PbDeviceCapabilities message that
 * DeviceSpec.getDefaultCapabilities builds once at construction from the spec and an optional
 * name. Almost every member reads that single nullable message. Boolean checks usually need the
 * field's presence flag and its value, most numeric getters fall back to 0, and bit-field checks
 * each test one mask. When no capabilities exist, Bluetooth capability, training load capability
 * and wear type fall back to properties of the DeviceSpec, while most other queries report the
 * feature as absent. Button count, selectability, sync progress and the GPS label maps depend only
 * on the spec's model, type or OS flags, and no state changes after construction.
 */
package fi.velvotro.polarflow.models.device

import fi.velvotro.polarflow.models.common.DeviceButtonCount
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.GpsSetting.OFF
import fi.velvotro.polarflow.models.device.GpsSetting.ON_LONG
import fi.velvotro.polarflow.models.device.GpsSetting.ON_MEDIUM
import fi.velvotro.polarflow.models.device.GpsSetting.ON_NORMAL
import fi.velvotro.polarflow.models.device.R.string
import fi.velvotro.polarflow.models.device.gps.AssistedGpsMode
import fi.velvotro.polarflow.models.device.spec.DeviceSpec
import fi.velvotro.polarflow.models.device.spec.PolarDeviceBalanceSpec
import fi.velvotro.polarflow.models.device.spec.PolarDeviceM600Spec
import fi.velvotro.polarflow.models.device.spec.PolarDeviceOH1Spec
import fi.velvotro.polarflow.models.device.spec.PolarDevicePolarProSpec
import fi.velvotro.polarflow.models.device.spec.PolarDeviceV650Spec
import fi.velvotro.polarflow.models.device.spec.PolarDeviceVeritySenseSpec
import fi.velvotro.polarflow.models.device.spec.PolarSensorCadence
import fi.velvotro.polarflow.models.device.spec.PolarSensorH10
import fi.velvotro.polarflow.models.device.spec.PolarSensorH6
import fi.velvotro.polarflow.models.device.spec.PolarSensorH7
import fi.velvotro.polarflow.models.device.spec.PolarSensorH9
import fi.velvotro.polarflow.models.device.spec.PolarSensorPower
import fi.velvotro.polarflow.models.device.spec.PolarSensorSpeed
import fi.velvotro.polarflow.models.device.spec.PolarSensorStride
import fi.velvotro.polarflow.models.device.spec.SensorMagnum
import fi.velvotro.polarflow.models.device.spec.UnknownDeviceSpec
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities.PbAssistedGPSSyncCapability
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities.PbDashboardCapability
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities.PbDeviceCapabilities
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities.PbDeviceDisplayType
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities.PbSportProfileCapability
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities.PbSupportedRouteVersionCapability
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities.PbTrainingLoadProCapability
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * Wraps one DeviceSpec; name is passed only to getDefaultCapabilities and is not kept afterwards.
 */
class DeviceFeatures(
    private val device: DeviceSpec,
    name: String?
) {

    /**
     * Decided purely from device.model, never from capabilities. The when has no else branch, so
     * as an expression it must cover every DeviceModel value, and a newly added model will not
     * compile until it is placed in one of these groups.
     */
    fun deviceButtonCount(): DeviceButtonCount = when (device.model) {
        DeviceModel.M400, DeviceModel.M430, DeviceModel.M450,
        DeviceModel.M460, DeviceModel.A300, DeviceModel.V800,
        DeviceModel.ICON, DeviceModel.VANTAGE_V_TITAN, DeviceModel.BUGATTI,
        DeviceModel.JEEP, DeviceModel.MACAN, DeviceModel.CHIRON,
        DeviceModel.CAYENNE, DeviceModel.MESSI, DeviceModel.PELE,
        DeviceModel.VIGOR, DeviceModel.VECTOR, DeviceModel.EVO,
        DeviceModel.BULL, DeviceModel.ORBIT -> DeviceButtonCount.FIVE_BUTTON_DEVICE

        DeviceModel.M200, DeviceModel.OH1, DeviceModel.A360,
        DeviceModel.LOOP, DeviceModel.LOOP2, DeviceModel.WEAR,
        DeviceModel.A370, DeviceModel.SCARLET, DeviceModel.ABARTH,
        DeviceModel.TAYCAN, DeviceModel.AMPERA, DeviceModel.WOLFI,
        DeviceModel.SCALE -> DeviceButtonCount.ONE_BUTTON_DEVICE

        DeviceModel.V650 -> DeviceButtonCount.TWO_BUTTON_DEVICE

        DeviceModel.H6, DeviceModel.H7, DeviceModel.H9, DeviceModel.STRIDE,
        DeviceModel.SPEED, DeviceModel.CADENCE, DeviceModel.CYCLING_POWER,
        DeviceModel.HONDA, DeviceModel.TRIUMPH, DeviceModel.PRO,
        DeviceModel.H10, DeviceModel.GARDENER -> DeviceButtonCount.NO_BUTTON_DEVICE

        // These models, UNKNOWN included, report an unknown button count rather than any number of
        // buttons.
        DeviceModel.FLOW_APP, DeviceModel.BEAT, DeviceModel.MAGNUM,
        DeviceModel.UNKNOWN -> DeviceButtonCount.UNKNOWN
    }

    /**
     * Set once at construction and never reassigned, so every query below reads the same instance.
     * A null here makes most supports* checks return false, while a few getters fall back to the
     * spec instead.
     */
    private val deviceCapabilities: PbDeviceCapabilities? =
        device.getDefaultCapabilities(name)

    /**
     * Converts the proto display type to the app model through DeviceEnumsKt.toModel and is null
     * without capabilities; unlike hasDisplay, it does not check hasDisplayType first.
     */
    val displayType: DisplayType?
        get() = deviceCapabilities?.let { capabilities ->
            capabilities.displayType?.let { DeviceEnumsKt.toModel(it) }
        }

    /**
     * Needs the field to be present and to differ from NO_DISPLAY, so an absent display type
     * counts as no display.
     */
    fun hasDisplay(): Boolean {
        return deviceCapabilities?.hasDisplayType() == true &&
            deviceCapabilities.displayType != PbDeviceDisplayType.NO_DISPLAY
    }

    /**
     * These four limits read their fields without a presence check and give 0 when there are no
     * capabilities at all.
     */
    val maxNumberOfItemsPerDisplay: Int
        get() = deviceCapabilities?.maxNumberOfItemsPerDisplay ?: 0

    val maxNumberOfTrainingDisplays: Int
        get() = deviceCapabilities?.maxNumberOfTrainingDisplays ?: 0

    val maxNumberOfLapDisplays: Int
        get() = deviceCapabilities?.maxNumberOfLapDisplays ?: 0

    val maxNumberOfItemPerLapDisplay: Int
        get() = deviceCapabilities?.maxNumberOfItemsPerLapDisplay ?: 0

    /**
     * Gives 0 unless the field is present, so a caller cannot tell an unreported limit from a
     * reported 0.
     */
    val maxLengthOfSmartNotificationAttribute: Int
        get() {
            return if (deviceCapabilities != null &&
                deviceCapabilities.hasMaxLengthOfSmartNotificationAttribute()
            ) {
                deviceCapabilities.maxLengthOfSmartNotificationAttribute
            } else {
                0
            }
        }

    val maxNumberOfSmartNotificationsActions: Int
        get() {
            return if (deviceCapabilities != null &&
                deviceCapabilities.hasMaxNumberOfSmartNotificationActions()
            ) {
                deviceCapabilities.maxNumberOfSmartNotificationActions
            } else {
                0
            }
        }

    /**
     * supportsFavourites uses the same presence check and additionally needs this value to be
     * above 0.
     */
    val maxNumberOfFavouriteTrainingTargets: Int
        get() {
            return if (deviceCapabilities != null &&
                deviceCapabilities.hasMaxNumberOfFavouriteTrainingTargets()
            ) {
                deviceCapabilities.maxNumberOfFavouriteTrainingTargets
            } else {
                0
            }
        }

    /**
     * Start of the current UTC day, plus one day, minus dayCountToWritePast. For example, at any
     * time on UTC day D with a count of 7, this gives midnight UTC of day D-6; with a count of 0
     * it gives midnight of day D+1. The result follows the clock, so two reads on either side of
     * midnight differ.
     */
    val lastDateToWritePast: DateTime
        get() = DateTime.now(DateTimeZone.UTC).withTimeAtStartOfDay().plusDays(1)
            .minusDays(dayCountToWritePast)

    /**
     * Gives 0 when capabilities or the field are missing, which puts lastDateToWritePast at the
     * start of the next UTC day.
     */
    val dayCountToWritePast: Int
        get() {
            return if (deviceCapabilities != null && deviceCapabilities.hasDayCountToWritePast()) {
                deviceCapabilities.dayCountToWritePast
            } else {
                0
            }
        }

    fun isSelectable(selectable: Boolean): Boolean {
        // A V650 keeps the caller's choice; sensors and unknown devices are never selectable
        return if (device is PolarDeviceV650Spec) {
            selectable
        } else {
            // Any spec outside this list, apart from V650, returns true whatever value selectable
            // holds.
            !(device is PolarSensorH6 ||
                device is PolarSensorH7 ||
                device is PolarSensorH9 ||
                device is PolarSensorH10 ||
                device is PolarSensorStride ||
                device is PolarSensorSpeed ||
                device is PolarSensorCadence ||
                device is PolarSensorPower ||
                device is PolarDeviceBalanceSpec ||
                device is PolarDevicePolarProSpec ||
                device is SensorMagnum ||
                device is UnknownDeviceSpec)
        }
    }

    /**
     * True when capabilities are missing altogether. OH1 and Verity Sense specs also count, even
     * when they have capabilities.
     */
    val isSensorDevice: Boolean
        get() = deviceCapabilities == null || device is PolarDeviceOH1Spec ||
            device is PolarDeviceVeritySenseSpec

    /**
     * Without capabilities the spec's isBluetoothSettingsCapableDevice decides. With capabilities
     * only a present and true supportsBlePfcService counts, and the spec flag is ignored.
     */
    val isBluetoothCapable: Boolean
        get() {
            if (deviceCapabilities == null) {
                return device.isBluetoothSettingsCapableDevice
            }
            return deviceCapabilities.hasSupportsBlePfcService() &&
                deviceCapabilities.supportsBlePfcService
        }

    /**
     * Accepts MULTISPORT only, whereas supportsSportProfiles accepts any present value except
     * NONE, so a multisport device passes both checks.
     */
    fun supportsMultiSport(): Boolean {
        return deviceCapabilities != null && deviceCapabilities.hasSportProfileCapability() &&
            deviceCapabilities.sportProfileCapability == PbSportProfileCapability.MULTISPORT
    }

    fun supportsSportProfiles(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasSportProfileCapability() &&
            deviceCapabilities.sportProfileCapability != PbSportProfileCapability.NONE
    }

    /**
     * Checks of this shape need capabilities, the has* presence flag and the flag itself; an
     * absent field reads as unsupported.
     */
    fun supportsGenericPeriodData(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasSupportsGenericPeriodData() &&
            deviceCapabilities.supportsGenericPeriodData
    }

    fun supportsTrainingSounds(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasSupportsTrainingSounds() &&
            deviceCapabilities.supportsTrainingSounds
    }

    fun supportsVibrationFeedback(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasSupportsVibrationFeedback() &&
            deviceCapabilities.supportsVibrationFeedback
    }

    fun supportsAutomaticPause(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasSupportsAutomaticPause() &&
            deviceCapabilities.supportsAutomaticPause
    }

    /**
     * Tests mask 4 of zoneLimitCalculationCapabilityBits, the same mask that supportsMap reads.
     */
    val isRunningPowerSupported: Boolean
        get() {
            return deviceCapabilities != null &&
                deviceCapabilities.hasZoneLimitCalculationCapabilityBits() &&
                (deviceCapabilities.zoneLimitCalculationCapabilityBits and 4) > 0
        }

    fun supportsPowerZones(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasSupportsPower() &&
            deviceCapabilities.supportsPower
    }

    fun supportsSpeedZones(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasSupportsSpeedPaceZones() &&
            deviceCapabilities.supportsSpeedPaceZones
    }

    fun supportsTrainingTargetWrite(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasSupportsTrainingTargetWrite() &&
            deviceCapabilities.supportsTrainingTargetWrite
    }

    /**
     * Tests mask 2 of the same bit field. For example, bits 6 make supportsMas, supportsMap and
     * isRunningPowerSupported all true, while bits 2 make only supportsMas true.
     */
    fun supportsMas(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasZoneLimitCalculationCapabilityBits() &&
            (deviceCapabilities.zoneLimitCalculationCapabilityBits and 2) > 0
    }

    fun supportsMap(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasZoneLimitCalculationCapabilityBits() &&
            (deviceCapabilities.zoneLimitCalculationCapabilityBits and 4) > 0
    }

    fun supportsHeartTouch(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasSupportsHeartTouch() &&
            deviceCapabilities.supportsHeartTouch
    }

    /**
     * Reads the flag without a presence check; the elvis gives false only when capabilities are
     * null.
     */
    fun supportsSleepWrite(): Boolean {
        return deviceCapabilities?.supportsSleepWrite ?: false
    }

    fun supportsHeartRateZones(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasSupportsHeartRateZones() &&
            deviceCapabilities.supportsHeartRateZones
    }

    fun supportsHeartRateZoneLock(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasSupportsHeartRateZoneLock() &&
            deviceCapabilities.supportsHeartRateZoneLock
    }

    fun supportsPowerZoneLock(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasSupportsPowerZoneLock() &&
            deviceCapabilities.supportsPowerZoneLock
    }

    fun supportsSpeedZoneLock(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasSupportsSpeedZoneLock() &&
            deviceCapabilities.supportsSpeedZoneLock
    }

    /**
     * No presence check here: once capabilities exist, the field's value alone decides.
     */
    fun supports247OpticalHr(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.supports247OpticalHr
    }

    fun supportsActivity(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasIsActivityTracker() &&
            deviceCapabilities.isActivityTracker
    }

    fun supportsJumpTestWrite(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasSupportsJumpTestWrite() &&
            deviceCapabilities.supportsJumpTestWrite
    }

    fun unlocksAdaptiveTrainingProgram(): Boolean {
        return deviceCapabilities?.unlocksAdaptiveTrainingProgramStart
            ?: false
    }

    fun supportsFitnessTestWrite(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasSupportsFitnessTestWrite() &&
            deviceCapabilities.supportsFitnessTestWrite
    }

    fun supportsOrthostaticTest(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasSupportsOrthostaticTestWrite() &&
            deviceCapabilities.supportsOrthostaticTestWrite
    }

    fun supportsNightlyRecharge(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasSupportsNightlyRecovery() &&
            deviceCapabilities.supportsNightlyRecovery
    }

    fun supportsTrainingSessionWrite(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasSupportsTrainingSessionWrite() &&
            deviceCapabilities.supportsTrainingSessionWrite
    }

    fun supportsHeartRateBroadcasting(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasSupportsHeartRateBroadcasting() &&
            deviceCapabilities.supportsHeartRateBroadcasting
    }

    /**
     * Only checks that the media-controls bit field is present; its value is not examined, so even
     * 0 gives true.
     */
    fun supportsMediaControls(): Boolean {
        return deviceCapabilities?.hasMediaControlsCapabilityBits() ?: false
    }

    /**
     * This method and the two after it read their flags directly and give false when capabilities
     * are null.
     */
    fun supportsMobileFirmwareUpdate(): Boolean {
        return deviceCapabilities?.supportsMobileFirmwareUpdate ?: false
    }

    fun supportsFtuLanguageSelection(): Boolean {
        return deviceCapabilities?.supportsFtuLanguageSelection ?: false
    }

    fun supportsMobileLanguageChange(): Boolean {
        return deviceCapabilities?.supportsMobileLanguageUpdate ?: false
    }

    fun supportsSecureDeviceIdentification(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasSupportsSecureDeviceIdentification() &&
            deviceCapabilities.supportsSecureDeviceIdentification
    }

    fun supportsSettingAutomaticPauseSpeed(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasSupportsSettingAutomaticPauseSpeed() &&
            deviceCapabilities.supportsSettingAutomaticPauseSpeed
    }

    fun supportsErrorLogging(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasSupportsErrorLogging() &&
            deviceCapabilities.supportsErrorLogging
    }

    /**
     * Any positive bit counts here, whereas the next three methods each test one mask: 1 for
     * duration, 2 for distance, 4 for location. For example, bits 6 give distance and location but
     * not duration.
     */
    fun supportsAutomaticLaps(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasAutomaticLapCapabilityBits() &&
            deviceCapabilities.automaticLapCapabilityBits > 0
    }

    fun supportsAutomaticLapsByDuration(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasAutomaticLapCapabilityBits() &&
            (deviceCapabilities.automaticLapCapabilityBits and 1) >= 1
    }

    fun supportsAutomaticLapsByDistance(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasAutomaticLapCapabilityBits() &&
            (deviceCapabilities.automaticLapCapabilityBits and 2) >= 1
    }

    fun supportsAutomaticLapsByLocation(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasAutomaticLapCapabilityBits() &&
            (deviceCapabilities.automaticLapCapabilityBits and 4) >= 1
    }

    /**
     * Decided by the spec's isAlleroSupported property, not by capabilities.
     */
    fun supportsBatteryStatus(): Boolean {
        return device.isAlleroSupported
    }

    /**
     * Reads supportsBackupTxt with no presence check.
     */
    fun supportsBackupFile(): Boolean {
        return deviceCapabilities?.supportsBackupTxt ?: false
    }

    /**
     * Uses a nonzero test, so a negative value also counts, unlike the greater-than-zero tests
     * used for the GPS and route bits.
     */
    fun supportsDeviceLocation(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasDeviceLocationCapabilityBits() &&
            deviceCapabilities.deviceLocationCapabilityBits != 0
    }

    /**
     * Returns the raw bits, or 0 when capabilities are null, without checking whether the field is
     * present.
     */
    fun getDeviceLocationCapabilityBits(): Int {
        return deviceCapabilities?.deviceLocationCapabilityBits ?: 0
    }

    /**
     * Any positive value counts, while the next three methods test masks 1, 2 and 4 separately.
     * For example, bits 5 give high accuracy and power save but not medium accuracy.
     */
    fun supportsGps(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasGpsSettingCapabilityBits() &&
            deviceCapabilities.gpsSettingCapabilityBits > 0
    }

    fun supportsHighAccuracyGps(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasGpsSettingCapabilityBits() &&
            (deviceCapabilities.gpsSettingCapabilityBits and 1) >= 1
    }

    fun supportsMediumAccuracyGps(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasGpsSettingCapabilityBits() &&
            (deviceCapabilities.gpsSettingCapabilityBits and 2) >= 1
    }

    fun supportsPowerSaveGps(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasGpsSettingCapabilityBits() &&
            (deviceCapabilities.gpsSettingCapabilityBits and 4) >= 1
    }

    fun supportsNonGpsAltitudeMeasuring(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasSupportsNonGpsAltitudeMeasuring() &&
            deviceCapabilities.supportsNonGpsAltitudeMeasuring
    }

    fun supportsNonGpsSpeedMeasuring(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasSupportsNonGpsSpeedMeasuring() &&
            deviceCapabilities.supportsNonGpsSpeedMeasuring
    }

    fun supportsTapGestures(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasSupportsTapGesture() &&
            deviceCapabilities.supportsTapGesture
    }

    /**
     * Each of the three tap actions also needs supportsTapGesture to be present and true; the
     * action bits alone are not enough. The masks are 1 for take lap, 2 for change view and 4 for
     * backlight.
     */
    fun supportsTapGestureTakeLap(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasSupportsTapGesture() &&
            deviceCapabilities.supportsTapGesture &&
            (deviceCapabilities.tapGestureActionCapabilityBits and 1) >= 1
    }

    fun supportsTapGestureChangeView(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasSupportsTapGesture() &&
            deviceCapabilities.supportsTapGesture &&
            (deviceCapabilities.tapGestureActionCapabilityBits and 2) >= 1
    }

    fun supportsTapGestureBacklight(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasSupportsTapGesture() &&
            deviceCapabilities.supportsTapGesture &&
            (deviceCapabilities.tapGestureActionCapabilityBits and 4) >= 1
    }

    /**
     * False only when capabilities are null or the flag reads false, since there is no presence
     * check.
     */
    fun supportsAlarm(): Boolean {
        return deviceCapabilities?.supportsAlarm ?: false
    }

    /**
     * Bit 1 is the base flag. The three variants below call this method first, so their own masks
     * (2, 4 and 0x10) count only when bit 1 is also set. For example, bits 0x12 give false for
     * multi-selection, while 0x13 gives true.
     */
    fun supportsSmartNotifications(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasSmartNotificationsCapabilityBits() &&
            (deviceCapabilities.smartNotificationsCapabilityBits and 1) >= 1
    }

    /**
     * The separate null check lets the field access after the call compile through a smart cast,
     * because calling supportsSmartNotifications does not narrow the nullable property.
     */
    fun supportsSmartNotificationsNoPreview(): Boolean {
        return deviceCapabilities != null &&
            supportsSmartNotifications() &&
            (deviceCapabilities.smartNotificationsCapabilityBits and 2) >= 1
    }

    fun supportsSmartNotificationsDoNotDisturb(): Boolean {
        return deviceCapabilities != null &&
            supportsSmartNotifications() &&
            (deviceCapabilities.smartNotificationsCapabilityBits and 4) >= 1
    }

    fun supportsSmartNotificationsMultiSelection(): Boolean {
        return deviceCapabilities != null &&
            supportsSmartNotifications() &&
            (deviceCapabilities.smartNotificationsCapabilityBits and 0x10) >= 1
    }

    /**
     * Any positive route-type bit counts; the methods after this one test masks 1, 2, 4 and 8
     * individually.
     */
    fun supportsRoutes(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasRouteTypeCapabilityBits() &&
            deviceCapabilities.routeTypeCapabilityBits > 0
    }

    /**
     * Works the other way round from the surrounding checks. It returns true when capabilities are
     * absent, when the version field is missing, or when the field holds anything other than
     * ROUTE_2_0; only an explicit ROUTE_2_0 gives false.
     */
    fun supportsLegacyRoutes(): Boolean {
        return deviceCapabilities == null ||
            !deviceCapabilities.hasSupportedRouteVersion() ||
            deviceCapabilities.supportedRouteVersion != PbSupportedRouteVersionCapability.ROUTE_2_0
    }

    fun supportsPlannedRoutes(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasRouteTypeCapabilityBits() &&
            (deviceCapabilities.routeTypeCapabilityBits and 1) >= 1
    }

    fun supportsStravaCyclingSegments(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasRouteTypeCapabilityBits() &&
            (deviceCapabilities.routeTypeCapabilityBits and 2) >= 1
    }

    fun supportsStravaRunningSegments(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasRouteTypeCapabilityBits() &&
            (deviceCapabilities.routeTypeCapabilityBits and 4) >= 1
    }

    fun supportsKomoot(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasRouteTypeCapabilityBits() &&
            (deviceCapabilities.routeTypeCapabilityBits and 8) >= 1
    }

    /**
     * Reads mask 0x1000 of the device location bits without a presence check.
     */
    fun isBikeComputer(): Boolean {
        return deviceCapabilities != null &&
            (deviceCapabilities.deviceLocationCapabilityBits and 0x1000) >= 1
    }

    fun supportsOpenWaterSwimmingUnits(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasSupportsOpenWaterSwimmingUnits() &&
            deviceCapabilities.supportsOpenWaterSwimmingUnits
    }

    /**
     * Reads the pool-length flag directly and gives false only when capabilities are null.
     */
    fun supportsManualPoolLength(): Boolean {
        return deviceCapabilities?.supportsManualSwimmingPoolLengthSetting ?: false
    }

    fun supportsTrainingReminder(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasSupportsTrainingReminder() &&
            deviceCapabilities.supportsTrainingReminder
    }

    fun supportsSportIconWrite(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasSupportsSportIconWrite() &&
            deviceCapabilities.supportsSportIconWrite
    }

    fun supportsOrientalLanguageFontUpdate(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasSupportsOrientalFontUpdate() &&
            deviceCapabilities.supportsOrientalFontUpdate
    }

    fun supportsGeneralDoNotDisturb(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasSupportsDoNotDisturb() &&
            deviceCapabilities.supportsDoNotDisturb
    }

    fun supportsAdvertisementDataInitiatedSync(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasSupportsAdvertisementDataInitiatedSync() &&
            deviceCapabilities.supportsAdvertisementDataInitiatedSync
    }

    /**
     * Without capabilities the spec supplies trainingLoadProCapabilityForSensor. With
     * capabilities, an absent field gives NOT_SUPPORTED and each proto value maps to the app value
     * of the same name.
     */
    val supportedTrainingLoadCapability: TrainingLoadProCapability
        get() {
            if (deviceCapabilities == null) {
                return device.trainingLoadProCapabilityForSensor
            }
            if (deviceCapabilities.hasTrainingLoadProCapability()) {
                return when (deviceCapabilities.trainingLoadProCapability) {
                    PbTrainingLoadProCapability.CARDIO_LOAD_LITE ->
                        TrainingLoadProCapability.CARDIO_LOAD_LITE

                    PbTrainingLoadProCapability.NOT_SUPPORTED ->
                        TrainingLoadProCapability.NOT_SUPPORTED

                    PbTrainingLoadProCapability.TRAINING_LOAD_PRO ->
                        TrainingLoadProCapability.TRAINING_LOAD_PRO

                    // A null value maps to NOT_SUPPORTED, the same as an absent field.
                    null -> TrainingLoadProCapability.NOT_SUPPORTED
                }
            } else {
                return TrainingLoadProCapability.NOT_SUPPORTED
            }
        }

    /**
     * Reads the field without a presence check, so for an unset field the result follows the proto
     * default rather than hasTrainingLoadProCapability. CARDIO_LOAD_LITE counts as supported here,
     * and supportsCardioLoadLite is also true for it.
     */
    fun supportsTrainingLoadPro(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.trainingLoadProCapability != PbTrainingLoadProCapability.NOT_SUPPORTED
    }

    /**
     * Tests membership in the repeated dashboard list and gives false when capabilities are null;
     * the navigation and daylight checks below work the same way.
     */
    fun supportsTrainingLoadDashboard(): Boolean {
        return deviceCapabilities?.dashboardCapabilityList?.contains(
            PbDashboardCapability.TRAINING_LOAD
        ) ?: false
    }

    fun supportsCardioLoadLite(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.trainingLoadProCapability == PbTrainingLoadProCapability.CARDIO_LOAD_LITE
    }

    fun supportsTrainingLoadDisplay(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasAllowsTrainingLoadDisplay() &&
            deviceCapabilities.allowsTrainingLoadDisplay
    }

    fun supportsRecoveryTimes(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasSupportsRecoveryStatus() &&
            deviceCapabilities.supportsRecoveryStatus
    }

    fun supportsDeviceTelemetryLogging(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasSupportsDeviceTelemetryLogging() &&
            deviceCapabilities.supportsDeviceTelemetryLogging
    }

    /**
     * No presence check; gives 0 when there are no capabilities.
     */
    val dayFolderDeleteThreshold: Int
        get() = deviceCapabilities?.dayFolderDeleteThreshold ?: 0

    fun supportsWeatherForecast(): Boolean {
        return deviceCapabilities?.supportsWeatherForecast ?: false
    }

    fun supportsOfflineMaps(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasSupportsOfflineMaps() &&
            deviceCapabilities.supportsOfflineMaps
    }

    fun supportsNavigationDashboard(): Boolean {
        return deviceCapabilities?.dashboardCapabilityList?.contains(
            PbDashboardCapability.NAVIGATION
        ) ?: false
    }

    fun supportsEnergyNutrientSummary(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasSupportsEnergyNutrientSummary() &&
            deviceCapabilities.supportsEnergyNutrientSummary
    }

    fun supportsDayLightDashboard(): Boolean {
        return deviceCapabilities?.dashboardCapabilityList?.contains(
            PbDashboardCapability.DAYLIGHT
        ) ?: false
    }

    fun supportsAwards(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasSupportsAwards() &&
            deviceCapabilities.supportsAwards
    }

    fun supportsSleepScoreWrite(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasSupportsSleepScoreWrite() &&
            deviceCapabilities.supportsSleepScoreWrite
    }

    /**
     * Decided by the same sleep-score fields as supportsSleepScoreWrite, so the two methods return
     * equal values.
     */
    fun supportsSleepPlusStages(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasSupportsSleepScoreWrite() &&
            deviceCapabilities.supportsSleepScoreWrite
    }

    fun supportsSleepWake(): Boolean {
        return deviceCapabilities?.supportsSleepWake ?: false
    }

    fun supportsBreathingExercise(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasSupportsBreathingExercise() &&
            deviceCapabilities.supportsBreathingExercise
    }

    /**
     * True only when the favourite limit is present and above 0;
     * maxNumberOfFavouriteTrainingTargets reads the same field.
     */
    fun supportsFavourites(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasMaxNumberOfFavouriteTrainingTargets() &&
            deviceCapabilities.maxNumberOfFavouriteTrainingTargets > 0
    }

    fun supportsHeartRateViewOfReserve(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasSupportsHeartRateViewOfReserve() &&
            deviceCapabilities.supportsHeartRateViewOfReserve
    }

    fun supportsMobileAsGps(): Boolean {
        return deviceCapabilities?.supportsMobileAsGps ?: false
    }

    fun supportsRecoveryPro(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasSupportsRecoveryPro() &&
            deviceCapabilities.supportsRecoveryPro
    }

    fun supportsRacePace(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasSupportsRacePace() &&
            deviceCapabilities.supportsRacePace
    }

    /**
     * Falls back to DEFAULT_BATTERY_LOW_LIMIT, which is 10, instead of 0 when capabilities or the
     * field are missing.
     */
    val batteryLowLimitInPercent: Int
        get() = if (
            deviceCapabilities == null ||
            !deviceCapabilities.hasBatteryLowLimitInPercent()
        ) {
            DEFAULT_BATTERY_LOW_LIMIT
        } else {
            deviceCapabilities.batteryLowLimitInPercent
        }

    /**
     * Missing capabilities or a missing field give NOT_SUPPORTED, and the multiple-files sync
     * value maps to ZIPPED_DATA_FILES.
     */
    val assistedGpsMode: AssistedGpsMode
        get() {
            if (deviceCapabilities == null || !deviceCapabilities.hasAssistedGpsSupportCapability()) {
                return AssistedGpsMode.NOT_SUPPORTED
            }
            return when (deviceCapabilities.assistedGpsSupportCapability) {
                PbAssistedGPSSyncCapability.ASSISTED_GPS_SYNC_SINGLE_DATA_FILE ->
                    AssistedGpsMode.SINGLE_DATA_FILE

                PbAssistedGPSSyncCapability.ASSISTED_GPS_SYNC_MULTIPLE_DATA_FILES ->
                    AssistedGpsMode.ZIPPED_DATA_FILES

                PbAssistedGPSSyncCapability.ASSISTED_GPS_SYNC_NOT_SUPPORTED ->
                    AssistedGpsMode.NOT_SUPPORTED

                null -> AssistedGpsMode.NOT_SUPPORTED
            }
        }

    /**
     * Gives 0 when the interval is not reported.
     */
    val assistedGpsUpdateIntervalInDays: Int
        get() {
            return if (
                deviceCapabilities == null ||
                !deviceCapabilities.hasAssistedGpsUpdateIntervalInDays()
            ) {
                0
            } else {
                deviceCapabilities.assistedGpsUpdateIntervalInDays
            }
        }

    fun requiresMobileAddTrainingSessionZones(): Boolean {
        return deviceCapabilities != null &&
            deviceCapabilities.hasRequiresMobileAddTrainingSessionZones() &&
            deviceCapabilities.requiresMobileAddTrainingSessionZones
    }

    /**
     * Counts the set bits in the device location field by testing the lowest bit and then shifting
     * right. For example, 11 (binary 1011) gives 3. The loop runs only while the value is
     * positive, so a negative value or a missing field yields 0.
     */
    val deviceLocationCount: Int
        get() {
            var count = 0
            var bitfield = if (
                deviceCapabilities != null &&
                deviceCapabilities.hasDeviceLocationCapabilityBits()
            ) {
                deviceCapabilities.deviceLocationCapabilityBits
            } else {
                0
            }
            while (bitfield > 0) {
                if ((bitfield and 1) == 1) ++count
                bitfield = bitfield shr 1
            }
            return count
        }

    /**
     * Returns false only for the M600 spec; every other spec shows progress, with or without
     * capabilities.
     */
    fun showSyncProgress(): Boolean {
        return device !is PolarDeviceM600Spec
    }

    /**
     * Without capabilities the spec's own sensorWearType is used; with capabilities but no
     * location bits the result is 0.
     */
    val sensorWearType: Int
        get() {
            if (deviceCapabilities == null) {
                return device.sensorWearType
            }

            if (deviceCapabilities.hasDeviceLocationCapabilityBits()) {
                val deviceLocationCapabilityBits = deviceCapabilities.deviceLocationCapabilityBits

                // Having both masks 1 and 4 set gives 2. Otherwise the four mask tests together
                // amount to any of bits 1, 2, 4 or 8 being set, which gives 1. For example, 5 or 7
                // give 2, 4 gives 1 and 16 gives 0.
                if ((deviceLocationCapabilityBits and 5) == 5) {
                    return 2
                } else if ((deviceLocationCapabilityBits and 11) != 0 ||
                    (deviceLocationCapabilityBits and 12) != 0 ||
                    (deviceLocationCapabilityBits and 9) != 0 ||
                    (deviceLocationCapabilityBits and 10) != 0
                ) {
                    return 1
                }
            }
            return 0
        }

    /**
     * Maps the proto item list through TrainingDisplayItemMapper.toEnumList and copies the result
     * into a new mutable list. Each read builds a fresh list, and an empty ArrayList comes back
     * when there are no capabilities.
     */
    val trainingDisplayItems: List<TrainingDisplayItem>
        get() {
            val items = deviceCapabilities?.trainingDisplayItemsList
                ?.let { TrainingDisplayItemMapper.toEnumList(it) }
                ?.toMutableList()
            return items ?: ArrayList()
        }

    /**
     * Same mapping as trainingDisplayItems, applied to the lap item list instead.
     */
    val lapDisplayItems: List<TrainingDisplayItem>
        get() {
            val items = deviceCapabilities?.lapDisplayItemsList
                ?.let { TrainingDisplayItemMapper.toEnumList(it) }
                ?.toMutableList()
            return items ?: ArrayList()
        }

    /**
     * Builds a new map of string resource ids on every read. The labels for OFF and ON_NORMAL are
     * fixed. When isPolarOsDevice or isKonaOsDevice is true, ON_LONG and ON_MEDIUM get the very
     * low and power save labels; otherwise they get power save and medium accuracy.
     */
    val recordingAccuracyStrings: Map<GpsSetting, Int>
        get() {
            val accuracyMap = mutableMapOf<GpsSetting, Int>()
            accuracyMap[OFF] = string.gps_recording_rate_off
            accuracyMap[ON_NORMAL] = string.gps_recording_rate_high_accuracy

            if (device.isPolarOsDevice || device.isKonaOsDevice) {
                accuracyMap[ON_LONG] = string.gps_recording_rate_very_low
                accuracyMap[ON_MEDIUM] = string.gps_recording_rate_power_save
            } else {
                accuracyMap[ON_LONG] = string.gps_recording_rate_power_save
                accuracyMap[ON_MEDIUM] =
                    string.gps_recording_rate_medium_accuracy
            }
            return accuracyMap
        }

    /**
     * Uses the same OS split as recordingAccuracyStrings but with info text ids, and it has no OFF
     * entry, so looking up OFF returns null.
     */
    val recordingInfoStrings: Map<GpsSetting, Int>
        get() {
            val accuracyMap = mutableMapOf<GpsSetting, Int>()
            accuracyMap[ON_NORMAL] =
                string.sport_profile_edit_info_gps_recording_rate_high_accuracy

            if (device.isPolarOsDevice || device.isKonaOsDevice) {
                accuracyMap[ON_LONG] =
                    string.sport_profile_edit_info_gps_recording_rate_power_save_very_low
                accuracyMap[ON_MEDIUM] =
                    string.sport_profile_edit_info_gps_recording_rate_power_save
            } else {
                accuracyMap[ON_LONG] =
                    string.sport_profile_edit_info_gps_recording_rate_power_save
                accuracyMap[ON_MEDIUM] =
                    string.sport_profile_edit_info_gps_recording_rate_medium_accuracy
            }
            return accuracyMap
        }

    /**
     * DEFAULT_BATTERY_LOW_LIMIT is the percentage that batteryLowLimitInPercent returns when the
     * capabilities do not report one.
     */
    companion object {
        private const val DEFAULT_BATTERY_LOW_LIMIT = 10
    }
}
