/*
 * Describes the speed sensor as a singleton DeviceSpec made of fixed values read through the base
 * class. A connected device is recognized only when its reported model name exactly equals one of
 * the two entries in deviceModelNames. No sport is accepted for any firmware, and sport profiles
 * and default capabilities are absent. Bluetooth settings and ALLERO support are off.
 */
package fi.velvotro.polarflow.models.device.spec

import android.content.Context
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.R
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.NoSportProfileSettings
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities
import fi.velvotro.remote.representation.protobuf.Structures

/**
 * Device spec for the speed sensor. It has no sport profiles, no default capabilities and no ALLERO
 * support.
 */
object PolarSensorSpeed : DeviceSpec(DeviceModel.SPEED) {

    override val marketingName: String = "Northstar Speed Sensor"
    override val modelName: String = "Polar Speed"
    override val shortMarketingName: String = "Northstar Speed Sensor"
    override val whatsNewLink: String = ""

    private val deviceModelNames = listOf("Polar Speed", "Speed Sensor")

    override fun getHowToConnectText(context: Context, deviceId: String, deviceName: String?): String = ""
    override fun getHowToSyncText(context: Context, enabled: Boolean): String = ""
    override val isBluetoothSettingsCapableDevice: Boolean = false
    override val isFtuSupportedDevice: Boolean = false
    /**
     * Exact, case-sensitive lookup: "Speed Sensor" matches, while "Speed Sensor 2" or "speed
     * sensor" does not.
     */
    override fun isMatchingDeviceWithModelName(modelName: String): Boolean = deviceModelNames.contains(modelName)
    override val isPolarOsDevice: Boolean = false
    override val isPublishedDevice: Boolean = true
    override val isOhrSensor = false
    override val isHeartRateSensor = false
    /**
     * Returns false whatever sportId and firmwareVersion are, in line with the
     * NoSportProfileSettings given below.
     */
    override fun isSupportedSport(sportId: Int, firmwareVersion: String): Boolean = false
    /**
     * Because this is a getter, a new NoSportProfileSettings is built each time it is read.
     */
    override val sportProfileSettings: NoSportProfileSettings
        get() = NoSportProfileSettings()
    /**
     * The color argument plays no part; the result is always deviceImageResource.
     */
    override fun getDeviceImageByColor(color: String): Int = deviceImageResource
    override val deviceImageResource: Int = R.drawable.sensor_speed_cadence
    override fun getDefaultCapabilitiesBuilder(deviceVersion: Structures.PbVersion): DeviceCapabilities.PbDeviceCapabilities.Builder? = null

    override val isAlleroSupported: Boolean = false
    override val isBtdevProtoSendAllowed = true

    /**
     * Declared Nothing?, so it can only be null.
     */
    override val firmwareUpdateBackupsNeeded: Nothing? = null

    override val isZoneLockAlwaysOn: Boolean = false
    override val sensorWearType: Int = 0

    override val supportLinks: DeviceSupportLinks = DeviceSupportLinks(
        "https://support.northstar.example/en/support/speed_sensor_bluetooth_smart?blredir&utm_source=Flow_InApp_Link&utm_medium=app"
    )

    override val supportsUserPhysicalInformationSnapshot: Boolean = false

}
