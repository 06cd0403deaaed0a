/*
 * Describes the H9 heart rate sensor as a singleton DeviceSpec whose members are fixed values read
 * through the base class. A reported model name matches only by exact, case-sensitive lookup in
 * deviceModelNames. Factory reset support is decided per call by comparing a firmware version
 * string with a fixed minimum. No sport is supported for any firmware, and there are no default
 * capabilities or sport profiles.
 */
package fi.velvotro.polarflow.models.device.spec

import android.content.Context
import fi.velvotro.polarflow.core.utils.VersionUtils
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.R
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.NoSportProfileSettings
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities
import fi.velvotro.remote.representation.protobuf.Structures

object PolarSensorH9 : DeviceSpec(DeviceModel.H9) {

    /**
     * Inclusive lower bound for isSensorFactoryResetSupported: a version that compares equal to it
     * already counts as supported.
     */
    private const val MIN_FACTORY_RESET_FIRMWARE_VERSION = "1.9.0"
    private val deviceModelNames = listOf("SENSOR HR H9", "Polar H9", "H9")

    override val marketingName: String = "Northstar H9 Heart Rate Sensor"
    override val shortMarketingName: String = "Northstar H9"
    override val whatsNewLink: String = ""

    override fun getHowToConnectText(context: Context, deviceId: String, deviceName: String?): String = ""
    override fun getHowToSyncText(context: Context, enabled: Boolean): String = ""
    override val isBluetoothSettingsCapableDevice: Boolean = true
    override val isFtuSupportedDevice: Boolean = false
    /**
     * List.contains compares by equality, so "H9" matches but "h9" or "H9 extra" does not.
     */
    override fun isMatchingDeviceWithModelName(modelName: String): Boolean = deviceModelNames.contains(modelName)
    override val isPolarOsDevice: Boolean = false
    override val isPublishedDevice: Boolean = true
    override val isOhrSensor = false
    override val isHeartRateSensor = true
    override val isRegistrableSensor: Boolean = true
    override fun isSupportedSport(sportId: Int, firmwareVersion: String): Boolean = false
    /**
     * The getter builds a new NoSportProfileSettings on every read instead of keeping one.
     */
    override val sportProfileSettings: NoSportProfileSettings
        get() = NoSportProfileSettings()
    /**
     * The color argument is ignored; every color gives the same drawable.
     */
    override fun getDeviceImageByColor(color: String): Int = deviceImageResource
    override val deviceImageResource: Int = R.drawable.sensor_h9
    override val modelName: String = "Polar H9"
    override fun getDefaultCapabilitiesBuilder(deviceVersion: Structures.PbVersion): DeviceCapabilities.PbDeviceCapabilities.Builder? = null

    override val isAlleroSupported: Boolean = true
    override val isBtdevProtoSendAllowed = true

    override val firmwareUpdateBackupsNeeded: Nothing? = null
    /**
     * True when VersionUtils.compareVersionStrings returns zero or more for version against
     * MIN_FACTORY_RESET_FIRMWARE_VERSION, so the result rests entirely on that utility's ordering
     * of the two strings.
     */
    override fun isSensorFactoryResetSupported(version: String): Boolean =
        VersionUtils.compareVersionStrings(version, MIN_FACTORY_RESET_FIRMWARE_VERSION) >= 0

    override val isZoneLockAlwaysOn: Boolean = false
    override val sensorWearType: Int = 2

    override val supportLinks: DeviceSupportLinks = DeviceSupportLinks(
        "https://support.northstar.example/en/h9-heart-rate-sensor?blredir&utm_source=Flow_InApp_Link&utm_medium=app"
    )

    override val supportsUserPhysicalInformationSnapshot: Boolean = false

}
