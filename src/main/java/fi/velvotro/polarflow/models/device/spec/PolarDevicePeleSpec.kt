/*
 * Supplies the DeviceSpec answers for one watch model, in the same shape as the other watch specs.
 * Several private name aliases let isMatchingDeviceWithModelName recognize the reported model
 * name. getDeviceImageByColor maps four color names to drawables. The capability builder is built
 * from the device's firmware version, and links and flags are constants. No state is kept between
 * calls. Getters with a block body create new settings and backup-flag objects on every read.
 */
package fi.velvotro.polarflow.models.device.spec

import android.content.Context

import fi.velvotro.polarflow.data.devicecapabilities.PeleDeviceCapabilitiesBuilder
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.DeviceResources
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.PeleSportProfileSettings
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.SportProfileSettings
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities
import fi.velvotro.remote.representation.protobuf.Structures

object PolarDevicePeleSpec : DeviceSpec(DeviceModel.PELE) {
    /**
     * Used as modelName and as the first alias in isMatchingDeviceWithModelName, so changing it
     * affects both.
     */
    private val deviceModelName = "Polar_INW5B"
    private val deviceModelNameNoUnderscore = "Polar INW5B"
    private val deviceModelNameDevelopment = "INW5B"
    private val deviceMarketingName = "Polar Pacer Pro"

    override val deviceImageResource: Int get() {
        return DeviceResources.drawable.pele_black
    }

    /**
     * Color names are compared exactly and case-sensitively against four entries. For example,
     * "Gold" gives the gold image, while "gold" or "Silver" falls to else and gives the black
     * image, which matches deviceImageResource.
     */
    override fun getDeviceImageByColor(color: String): Int {
        return when (color) {
            "Black" -> {
                DeviceResources.drawable.pele_black
            }
            "Gold" -> {
                DeviceResources.drawable.pele_gold
            }
            "White" -> {
                DeviceResources.drawable.pele_white
            }
            "Blue" -> {
                DeviceResources.drawable.pele_blue
            }
            else -> {
                DeviceResources.drawable.pele_black
            }
        }
    }

    /**
     * A PeleDeviceCapabilitiesBuilder is created per call from deviceVersion, so the capabilities
     * can vary with firmware.
     */
    override fun getDefaultCapabilitiesBuilder(deviceVersion: Structures.PbVersion): DeviceCapabilities.PbDeviceCapabilities.Builder? {
        return PeleDeviceCapabilitiesBuilder(deviceVersion).getPbDeviceCapabilitiesBuilder()
    }

    /**
     * A name matches when it equals, ignoring case, the underscore, development or space alias, or
     * the current marketingName. Substrings are not accepted, so "Polar INW5B X" returns false.
     */
    override fun isMatchingDeviceWithModelName(modelName: String): Boolean {
        return modelName.equals(deviceModelName, ignoreCase = true) ||
            modelName.equals(deviceModelNameDevelopment, ignoreCase = true) ||
            modelName.equals(deviceModelNameNoUnderscore, ignoreCase = true) ||
            modelName.equals(marketingName, ignoreCase = true)
    }

    override fun getHowToSyncText(context: Context, showHint: Boolean): String {
        return context.getString(DeviceResources.string.support_item_how_to_sync_polar_watch)
    }

    override fun getHowToConnectText(context: Context, deviceId: String, deviceName: String?): String {
        return String.format(context.getString(DeviceResources.string.connect_polar_watch_start, deviceName, deviceId))
    }

    override val modelName: String get() {
        return deviceModelName
    }

    override val marketingName: String get() {
        return deviceMarketingName
    }

    /**
     * Delegates to PolarDeviceUtils.removePolarPrefix on marketingName, so it follows
     * deviceMarketingName.
     */
    override val shortMarketingName: String get() {
        return PolarDeviceUtils.removePolarPrefix(marketingName)
    }

    override val whatsNewLink: String get() {
        // Unlike supportLinks, this is one fixed string and is not assembled from base or utm.
        return "https://support.velvotro.com/updates?product=Pacer%20Pro"
    }

    override val sportProfileSettings: SportProfileSettings get() {
        return PeleSportProfileSettings()
    }

    override val isPolarOsDevice: Boolean get() {
        return true
    }

    override val isHeartRateSensor: Boolean get() {
        return false
    }

    override val supportsUserPhysicalInformationSnapshot: Boolean get() {
        return true
    }

    /**
     * The positional flags must keep the constructor's order. Only the third of the thirteen is
     * false, the same pattern as the Orbit spec.
     */
    override val firmwareUpdateBackupsNeeded: FirmwareUpdateBackupsNeeded get() {
        return FirmwareUpdateBackupsNeeded(
                true,
                true,
                false,
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                true
        )
    }

    /**
     * Every sport is accepted, and firmwareVersion is not examined.
     */
    override fun isSupportedSport(sportId: Int, firmwareVersion: String): Boolean {
        return true
    }

    override val isFtuSupportedDevice: Boolean get() = true

    /**
     * The product slug is written out literally in both productUrl and featuresUrl, so renaming it
     * means editing both. featuresUrl builds its own query string instead of reusing utm.
     */
    override val supportLinks: DeviceSupportLinks get() {
        val base = "https://support.velvotro.com/en/"
        val utm = "?blredir&utm_source=Flow_InApp_Link&utm_medium=app"
        val productUrl = "${base}pacer-pro$utm"
        val connectHelpUrl = "${base}syncing-data-between-vantage-m-vantage-v-and-polar-flow-app-fails$utm"
        val featuresUrl = "${base}pacer-pro?category=features&ftredir&utm_source=Flow_InApp_Link&utm_medium=app"
        return DeviceSupportLinks(productUrl, connectHelpUrl, featuresUrl)
    }

    override val isZoneLockAlwaysOn: Boolean get() = true

    override val isAlleroSupported: Boolean get() = true

    override val isPublishedDevice: Boolean get() = true
}
