/*
 * Describes a sensor model with minimal app support: getDefaultCapabilitiesBuilder returns null,
 * the sync text, connect text and whatsNewLink are empty, and isSupportedSport rejects every
 * sport. Its identity comes from a single name string, which serves as the model name, the
 * marketing name and the only accepted match. Unlike the other specs in this package shown here,
 * it also overrides isRegistrableSensor and isBtdevProtoSendAllowed, setting both to true. Nothing
 * is mutable, and block getters rebuild their objects on each read.
 */
package fi.velvotro.polarflow.models.device.spec

import android.content.Context

import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.DeviceResources
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.NoSportProfileSettings
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.SportProfileSettings
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities
import fi.velvotro.remote.representation.protobuf.Structures

object PolarDevicePolarProSpec : DeviceSpec(DeviceModel.PRO) {

    /**
     * Serves as modelName, marketingName and the only accepted name, so editing it changes all
     * three.
     */
    private val deviceModelName = "Polar Pro"

    override val deviceImageResource: Int get() {
        return DeviceResources.drawable.sensor_team_pro
    }

    override fun getDeviceImageByColor(color: String): Int {
        return DeviceResources.drawable.sensor_team_pro
    }

    /**
     * No default capabilities are offered for any version, and the nullable return type lets
     * callers detect this case.
     */
    override fun getDefaultCapabilitiesBuilder(deviceVersion: Structures.PbVersion): DeviceCapabilities.PbDeviceCapabilities.Builder? {
        return null
    }

    /**
     * Only a case-insensitive exact match succeeds. There are no aliases and no substring test, so
     * "Polar Pro 2" returns false.
     */
    override fun isMatchingDeviceWithModelName(modelName: String): Boolean {
        return modelName.equals(deviceModelName, ignoreCase = true)
    }

    override fun getHowToSyncText(context: Context, showHint: Boolean): String {
        return ""
    }

    override fun getHowToConnectText(context: Context, deviceId: String, deviceName: String?): String {
        return ""
    }

    override val modelName: String get() {
        return deviceModelName
    }

    override val marketingName: String get() {
        return deviceModelName
    }

    /**
     * Derived from marketingName, which here is deviceModelName itself.
     */
    override val shortMarketingName: String get() {
        return PolarDeviceUtils.removePolarPrefix(marketingName)
    }

    override val whatsNewLink: String get() {
        return ""
    }

    override val sportProfileSettings: SportProfileSettings get() {
        return NoSportProfileSettings()
    }

    override val isPolarOsDevice: Boolean get() {
        return false
    }

    override val isHeartRateSensor: Boolean get() {
        return true
    }

    override val isOhrSensor: Boolean get() {
        return false
    }

    override val supportsUserPhysicalInformationSnapshot: Boolean get() {
        return true
    }

    /**
     * The flags are positional and follow the constructor's order. As in the OH1 spec, only the
     * sixth of the thirteen is true.
     */
    override val firmwareUpdateBackupsNeeded: FirmwareUpdateBackupsNeeded get() {
        return FirmwareUpdateBackupsNeeded(
                false,
                false,
                false,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                false,
                false,
                false
        )
    }

    /**
     * Returns false for every sport id and firmware version.
     */
    override fun isSupportedSport(sportId: Int, firmwareVersion: String): Boolean {
        return false
    }

    override val isFtuSupportedDevice: Boolean get() = false

    /**
     * Only the product link is built, and it uses the one-argument DeviceSupportLinks constructor,
     * unlike the three-link form in the other specs.
     */
    override val supportLinks: DeviceSupportLinks get() {
        val base = "https://support.velvotro.com/en/"
        val utm = "?blredir&utm_source=Flow_InApp_Link&utm_medium=app"
        val productUrl = "${base}polar-team-pro$utm"
        return DeviceSupportLinks(productUrl)
    }

    override val isZoneLockAlwaysOn: Boolean get() = false

    override val isAlleroSupported: Boolean get() = true

    override val isPublishedDevice: Boolean get() = true

    override val isRegistrableSensor: Boolean get() = true

    override val isBtdevProtoSendAllowed: Boolean get() = true
}
