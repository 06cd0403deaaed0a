/*
 * Describes the cycling power sensor as a singleton DeviceSpec of fixed values read through the
 * base class. A device is recognized by case-sensitive substring search, so any reported model
 * name containing "Cycling Power Se" matches, including longer names. Every sport is rejected, and
 * there are no default capabilities or sport profiles. Both the Bluetooth settings flag and the
 * ALLERO flag are off.
 */
package fi.velvotro.polarflow.models.device.spec

import android.content.Context
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.R
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.NoSportProfileSettings
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities
import fi.velvotro.remote.representation.protobuf.Structures

/**
 * Device spec for the cycling power sensor. It has no sport profiles, no default capabilities and
 * no ALLERO support.
 */
object PolarSensorPower : DeviceSpec(DeviceModel.CYCLING_POWER) {

    override val marketingName: String = "Northstar Power Sensor"
    override val modelName: String = "Cycling Power Sensor"
    override val shortMarketingName: String = "Northstar Power Sensor"
    override val whatsNewLink: String = ""

    private val deviceModelNames = listOf("Cycling Power Se")

    override fun getHowToConnectText(context: Context, deviceId: String, deviceName: String?): String = ""
    override fun getHowToSyncText(context: Context, enabled: Boolean): String = ""
    override val isBluetoothSettingsCapableDevice: Boolean = false
    override val isFtuSupportedDevice: Boolean = false
    /**
     * This is a substring test rather than a list lookup. modelName "Cycling Power Sensor" matches
     * because it contains the searched text, while "cycling power se" does not because contains is
     * case-sensitive.
     */
    override fun isMatchingDeviceWithModelName(modelName: String): Boolean = modelName.contains("Cycling Power Se")
    override val isPolarOsDevice: Boolean = false
    override val isPublishedDevice: Boolean = true
    override val isOhrSensor = false
    override val isHeartRateSensor = false
    override fun isSupportedSport(sportId: Int, firmwareVersion: String): Boolean = false
    /**
     * Each read of this getter returns a fresh NoSportProfileSettings.
     */
    override val sportProfileSettings: NoSportProfileSettings
        get() = NoSportProfileSettings()
    /**
     * Ignores color and always returns deviceImageResource.
     */
    override fun getDeviceImageByColor(color: String): Int = deviceImageResource
    override val deviceImageResource: Int = R.drawable.sensor_keo_power_pedal
    override fun getDefaultCapabilitiesBuilder(deviceVersion: Structures.PbVersion): DeviceCapabilities.PbDeviceCapabilities.Builder? = null

    override val isAlleroSupported: Boolean = false
    override val isBtdevProtoSendAllowed = true

    /**
     * Typed Nothing?, so null is the only value it can hold.
     */
    override val firmwareUpdateBackupsNeeded: Nothing? = null

    override val isZoneLockAlwaysOn: Boolean = false
    override val sensorWearType: Int = 0

    override val supportLinks: DeviceSupportLinks = DeviceSupportLinks(
        "https://support.northstar.example/en/support/keo_power_bluetooth_smart?blredir&utm_source=Flow_InApp_Link&utm_medium=app"
    )

    override val supportsUserPhysicalInformationSnapshot: Boolean = false

}
