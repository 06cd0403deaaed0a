/*
 * Describes the cadence sensor as a stateless DeviceSpec singleton. Every Boolean property it
 * overrides is false except isPublishedDevice and isBtdevProtoSendAllowed. The capabilities
 * builder and firmware backup settings are null, and the help texts and what's-new link are empty
 * strings. Identification is an exact lookup in deviceModelNames, and every colour maps to one
 * shared drawable.
 */
package fi.velvotro.polarflow.models.device.spec

import android.content.Context
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.R
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.NoSportProfileSettings
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities
import fi.velvotro.remote.representation.protobuf.Structures

object PolarSensorCadence : DeviceSpec(DeviceModel.CADENCE) {
    override val marketingName: String
        get() = "Polar Cadence Sensor"

    /**
     * Identification does not use this value, because isMatchingDeviceWithModelName checks only
     * deviceModelNames.
     */
    override val modelName: String
        get() = "Polar Cadence Sensor"
    private val deviceModelNames = listOf("Polar Cadence", "Cadence Sensor")

    /**
     * Returns 0, while the heart rate sensor specs return 2.
     */
    override val sensorWearType: Int
        get() = 0

    override val shortMarketingName: String
        get() = PolarDeviceUtils.removePolarPrefix(marketingName)

    override val isZoneLockAlwaysOn: Boolean
        get() = false

    override val isFtuSupportedDevice: Boolean
        get() = false

    override val isPublishedDevice: Boolean
        get() = true

    override val isHeartRateSensor: Boolean
        get() = false

    override val isPolarOsDevice: Boolean
        get() = false

    override val isAlleroSupported: Boolean
        get() = false

    override val supportsUserPhysicalInformationSnapshot: Boolean
        get() = false

    override val isBtdevProtoSendAllowed: Boolean
        get() = true

    override val isBluetoothSettingsCapableDevice: Boolean
        get() = false

    override val isOhrSensor: Boolean
        get() = false

    /**
     * An exact, case-sensitive lookup. "Polar Cadence" and "Cadence Sensor" match, but "polar
     * cadence" and "Polar Cadence Sensor" do not.
     */
    override fun isMatchingDeviceWithModelName(modelName: String): Boolean {
        return deviceModelNames.contains(modelName)
    }

    override fun getDefaultCapabilitiesBuilder(deviceVersion: Structures.PbVersion): DeviceCapabilities.PbDeviceCapabilities.Builder? {
        return null
    }

    /**
     * The colour is ignored, so every value, including an empty one, gives the speed and cadence
     * drawable.
     */
    override fun getDeviceImageByColor(color: String): Int {
        return deviceImageResource
    }

    /**
     * Returns false for every sport and firmware version.
     */
    override fun isSupportedSport(sport: Int, firmwareVersion: String): Boolean {
        return false
    }

    override val deviceImageResource: Int
        get() = R.drawable.sensor_speed_cadence

    override val firmwareUpdateBackupsNeeded: FirmwareUpdateBackupsNeeded?
        get() = null

    override fun getHowToSyncText(context: Context, forConnection: Boolean): String {
        return ""
    }

    override fun getHowToConnectText(context: Context, deviceId: String, productName: String?): String {
        return ""
    }

    /**
     * Each read creates a new NoSportProfileSettings. The narrower declared type is allowed
     * because Kotlin lets an override return a subtype.
     */
    override val sportProfileSettings: NoSportProfileSettings
        get() = NoSportProfileSettings()

    override val whatsNewLink: String
        get() = ""

    /**
     * Passes a single link, while PolarDeviceVigorSpec passes three.
     */
    override val supportLinks: DeviceSupportLinks
        get() = DeviceSupportLinks(
            "https://support.vendor.example/en/support/Cadence_sensor_Bluetooth_Smart#manuals?blredir&utm_source=Flow_InApp_Link&utm_medium=app"
        )
}
