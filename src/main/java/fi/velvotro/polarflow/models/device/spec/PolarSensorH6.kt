/*
 * Presents the H6 chest strap as a stateless DeviceSpec singleton with fixed names, feature flags,
 * one drawable and one support link. Apart from names, image and link, it differs from the H7 spec
 * only in isBluetoothSettingsCapableDevice, which is false here. Identification is an exact lookup
 * in deviceModelNames. Capabilities and firmware backups are null, sport support is false, and the
 * help texts are empty strings.
 */
package fi.velvotro.polarflow.models.device.spec

import android.content.Context
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.R
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.NoSportProfileSettings
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities
import fi.velvotro.remote.representation.protobuf.Structures

object PolarSensorH6 : DeviceSpec(DeviceModel.H6) {
    override val marketingName: String
        get() = "Polar H6 Heart Rate Sensor"

    /**
     * Also listed in deviceModelNames, so the spec matches its own modelName.
     */
    override val modelName: String
        get() = "Polar H6"
    /**
     * Exact, case-sensitive strings, so "h6" or "Polar h6" does not match.
     */
    private val deviceModelNames = listOf("SENSOR HR H6", "H6", "Polar H6")

    /**
     * Same value as the H7 and H10 specs. The cadence spec returns 0.
     */
    override val sensorWearType: Int
        get() = 2

    /**
     * Hard-coded, unlike the Vigor and cadence specs, which derive it from marketingName.
     */
    override val shortMarketingName: String
        get() = "Polar H6"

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
        get() = false

    override val supportsUserPhysicalInformationSnapshot: Boolean
        get() = false

    override val isBtdevProtoSendAllowed: Boolean
        get() = true

    /**
     * False for the H6, while the H7 and H10 specs return true.
     */
    override val isBluetoothSettingsCapableDevice: Boolean
        get() = false

    override val isOhrSensor: Boolean
        get() = false

    /**
     * True here, as in the H7 and H10 specs. The cadence spec does not override it.
     */
    override val isRegistrableSensor: Boolean
        get() = true

    override fun isMatchingDeviceWithModelName(modelName: String): Boolean {
        return deviceModelNames.contains(modelName)
    }

    override fun getDefaultCapabilitiesBuilder(deviceVersion: Structures.PbVersion): DeviceCapabilities.PbDeviceCapabilities.Builder? {
        return null
    }

    /**
     * The colour is ignored, so every input returns the H6 drawable.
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
        get() = R.drawable.sensor_h6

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
            "https://support.vendor.example/en/support/H6_heart_rate_sensor?blredir&utm_source=Flow_InApp_Link&utm_medium=app"
        )
}
