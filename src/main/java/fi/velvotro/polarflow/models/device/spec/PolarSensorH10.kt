/*
 * Presents the H10 chest strap as a stateless DeviceSpec singleton with fixed names, flags, one
 * drawable and one support link. Identification is an exact lookup in deviceModelNames.
 * Factory-reset support is the one answer computed at call time: the reported firmware version
 * string is compared with MIN_FACTORY_RESET_FIRMWARE_VERSION through VersionUtils. Capabilities
 * and firmware backups are null, sport support is false, and the help texts and what's-new link
 * are empty strings.
 */
package fi.velvotro.polarflow.models.device.spec

import android.content.Context
import fi.velvotro.polarflow.core.utils.VersionUtils
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.R
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.NoSportProfileSettings
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities
import fi.velvotro.remote.representation.protobuf.Structures

/**
 * H10 heart rate sensor spec; the only chest sensor shown that supports ALLERO, double BLE and a
 * version-gated factory reset.
 */
object PolarSensorH10 : DeviceSpec(DeviceModel.H10) {
    override val marketingName: String
        get() = "Polar H10 Heart Rate Sensor"

    /**
     * This value is also in deviceModelNames, so the spec matches its own modelName.
     */
    override val modelName: String
        get() = "Polar H10"
    /**
     * Exact, case-sensitive strings, so "h10" or "Polar H10 " with a trailing space would not
     * match.
     */
    private val deviceModelNames = listOf("SENSOR HR H10", "H10", "Polar H10")

    /**
     * Same value as the H6 and H7 specs. The cadence spec returns 0.
     */
    override val sensorWearType: Int
        get() = 2

    /**
     * Hard-coded here, whereas the Vigor and cadence specs derive it from marketingName.
     */
    override val shortMarketingName: String
        get() = "Polar H10"

    override val isZoneLockAlwaysOn: Boolean
        get() = false

    override val isFtuSupportedDevice: Boolean
        get() = false

    override val isPublishedDevice: Boolean
        get() = true

    override val isHeartRateSensor: Boolean
        get() = true

    override val isPolarOsDevice: Boolean
        get() = false

    override val isAlleroSupported: Boolean
        get() = true

    override val supportsUserPhysicalInformationSnapshot: Boolean
        get() = false

    override val isBtdevProtoSendAllowed: Boolean
        get() = true

    /**
     * True here and in the H7 spec, false in the H6 and cadence specs.
     */
    override val isBluetoothSettingsCapableDevice: Boolean
        get() = true

    override val isDoubleBleSupported: Boolean
        get() = true

    override val isOhrSensor: Boolean
        get() = false

    override val isRegistrableSensor: Boolean
        get() = true

    /**
     * Supported when compareVersionStrings gives zero or more against the minimum. A version equal
     * to "3.9.0" compares as 0, so it is allowed.
     */
    override fun isSensorFactoryResetSupported(version: String): Boolean {
        return VersionUtils.compareVersionStrings(version, MIN_FACTORY_RESET_FIRMWARE_VERSION) >= 0
    }

    override fun isMatchingDeviceWithModelName(modelName: String): Boolean {
        return deviceModelNames.contains(modelName)
    }

    /**
     * No default capabilities builder for this sensor, whatever version is passed.
     */
    override fun getDefaultCapabilitiesBuilder(deviceVersion: Structures.PbVersion): DeviceCapabilities.PbDeviceCapabilities.Builder? {
        return null
    }

    /**
     * The colour is ignored, so every input returns the H10 drawable.
     */
    override fun getDeviceImageByColor(color: String): Int {
        return deviceImageResource
    }

    override fun isSupportedSport(sport: Int, firmwareVersion: String): Boolean {
        return false
    }

    override val deviceImageResource: Int
        get() = R.drawable.sensor_h10

    override val firmwareUpdateBackupsNeeded: FirmwareUpdateBackupsNeeded?
        get() = null

    override fun getHowToSyncText(context: Context, forConnection: Boolean): String {
        return ""
    }

    override fun getHowToConnectText(context: Context, deviceId: String, productName: String?): String {
        return ""
    }

    /**
     * Each read returns a new NoSportProfileSettings instance.
     */
    override val sportProfileSettings: NoSportProfileSettings
        get() = NoSportProfileSettings()

    override val whatsNewLink: String
        get() = ""

    override val supportLinks: DeviceSupportLinks
        get() = DeviceSupportLinks(
            "https://support.vendor.example/en/support/H10_heart_rate_sensor?blredir&utm_source=Flow_InApp_Link&utm_medium=app"
        )
    /**
     * The lowest firmware version that isSensorFactoryResetSupported accepts. As a const it is
     * inlined at compile time, so declaring it after its use is fine.
     */
    private const val MIN_FACTORY_RESET_FIRMWARE_VERSION = "3.9.0"
}
