/*
 * Supplies the DeviceSpec answers for one watch model: names that recognize it, images chosen by
 * color, a capability builder that depends on the firmware version, sport profile settings, link
 * strings and feature flags. The model name is kept as several private aliases, so
 * isMatchingDeviceWithModelName accepts the underscore, space, bare-code and marketing spellings.
 * whatsNewLink and the support links are assembled from shared pieces plus URL_NAME. Nothing here
 * is mutable, and each getter with a block body builds its object anew on every read.
 */
package fi.velvotro.polarflow.models.device.spec

import android.content.Context

import fi.velvotro.polarflow.data.devicecapabilities.OrbitDeviceCapabilitiesBuilder
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.DeviceResources
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.OrbitSportProfileSettings
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.SportProfileSettings
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities
import fi.velvotro.remote.representation.protobuf.Structures

object PolarDeviceOrbitSpec : DeviceSpec(DeviceModel.ORBIT) {
    /**
     * Spliced into whatsNewLink, productUrl and featuresUrl, so changing it moves all three links
     * together.
     */
    private const val URL_NAME = "grit-x2"
    private val deviceModelName = "Polar_INW6G"
    private val deviceModelNameNoUnderscore = "Polar INW6G"
    private val deviceModelNameDevelopment = "INW6G"
    private val deviceMarketingName = "Polar Grit X2"

    override val deviceImageResource: Int get() {
        return DeviceResources.drawable.grit_x2_black
    }

    /**
     * Matching is exact and case-sensitive. "Copper" selects the copper image, while "copper" or
     * any unlisted color falls to else and yields the black image, the same as "Black" and
     * deviceImageResource.
     */
    override fun getDeviceImageByColor(color: String): Int {
        return when (color) {
            "Copper" -> {
                DeviceResources.drawable.grit_x2_copper
            }
            "Black" -> {
                DeviceResources.drawable.grit_x2_black
            }
            else -> {
                DeviceResources.drawable.grit_x2_black
            }
        }
    }

    /**
     * A new OrbitDeviceCapabilitiesBuilder is made from deviceVersion on each call, so the result
     * can differ between firmware versions.
     */
    override fun getDefaultCapabilitiesBuilder(deviceVersion: Structures.PbVersion): DeviceCapabilities.PbDeviceCapabilities.Builder? {
        return OrbitDeviceCapabilitiesBuilder(deviceVersion).getPbDeviceCapabilitiesBuilder()
    }

    /**
     * All four tests ignore case, so "polar inw6g" matches through deviceModelNameNoUnderscore.
     * The last test reads marketingName, which means it follows deviceMarketingName. Unlike the
     * OH1 spec, there is no substring test, so a longer name that merely contains an alias does
     * not match.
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
     * Delegates to PolarDeviceUtils.removePolarPrefix on marketingName, so it changes whenever
     * deviceMarketingName changes.
     */
    override val shortMarketingName: String get() {
        return PolarDeviceUtils.removePolarPrefix(marketingName)
    }

    override val whatsNewLink: String get() {
        return "https://support.velvotro.com/en/$URL_NAME?blredir&utm_source=Flow_InApp_Link&utm_medium=app"
    }

    override val sportProfileSettings: SportProfileSettings get() {
        return OrbitSportProfileSettings()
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
     * The flags are positional and must follow the constructor's parameter order. Only the third
     * of the thirteen flags is false.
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
     * Every sport id is reported as supported, whatever the firmware version.
     */
    override fun isSupportedSport(sportId: Int, firmwareVersion: String): Boolean {
        return true
    }

    override val isFtuSupportedDevice: Boolean get() = true

    /**
     * productUrl and connectHelpUrl reuse both base and utm. featuresUrl writes its own query
     * string instead of reusing utm, so edits to utm do not reach it.
     */
    override val supportLinks: DeviceSupportLinks get() {
        val base = "https://support.velvotro.com/en/"
        val utm = "?blredir&utm_source=Flow_InApp_Link&utm_medium=app"
        val productUrl = "$base$URL_NAME$utm"
        val connectHelpUrl = "${base}syncing-data-between-vantage-m-vantage-v-and-polar-flow-app-fails$utm"
        val featuresUrl = "$base$URL_NAME?category=features&ftredir&utm_source=Flow_InApp_Link&utm_medium=app"
        return DeviceSupportLinks(productUrl, connectHelpUrl, featuresUrl)
    }

    override val isZoneLockAlwaysOn: Boolean get() = true

    override val isAlleroSupported: Boolean get() = true

    override val isPublishedDevice: Boolean get() = true
}
