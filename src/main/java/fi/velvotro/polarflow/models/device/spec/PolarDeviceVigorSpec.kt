/*
 * Describes one watch model to the app as a stateless DeviceSpec singleton. It holds fixed names,
 * feature flags, images, help texts and support links, and it maps an advertised model name or a
 * colour string to a match result or a drawable. Several getters build a new object on every read,
 * so callers get separate instances. Default device capabilities come from
 * VigorDeviceCapabilitiesBuilder for the given firmware version, whereas the sensor specs return
 * null there.
 */
package fi.velvotro.polarflow.models.device.spec

import android.content.Context
import fi.velvotro.polarflow.data.devicecapabilities.VigorDeviceCapabilitiesBuilder
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.R
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.SportProfileSettings
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.VigorSportProfileSettings
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities
import fi.velvotro.remote.representation.protobuf.Structures

object PolarDeviceVigorSpec : DeviceSpec(DeviceModel.VIGOR) {
    override val marketingName: String
        get() = "Polar Vantage V3"

    /**
     * Reports the underscore form. The other two model-name forms are used when matching names,
     * not when reporting one.
     */
    override val modelName: String
        get() = deviceModelName
    private val deviceModelName = "Polar_INW5P"
    private val deviceModelNameDevelopment = "INW5P"
    private val deviceModelNameNoUnderscore = "Polar INW5P"

    /**
     * Computed from marketingName on each read, so changing marketingName changes this value too.
     */
    override val shortMarketingName: String
        get() = PolarDeviceUtils.removePolarPrefix(marketingName)

    override val isZoneLockAlwaysOn: Boolean
        get() = true

    override val isFtuSupportedDevice: Boolean
        get() = true

    override val isPublishedDevice: Boolean
        get() = true

    override val isHeartRateSensor: Boolean
        get() = false

    override val isPolarOsDevice: Boolean
        get() = true

    override val isAlleroSupported: Boolean
        get() = true

    override val supportsUserPhysicalInformationSnapshot: Boolean
        get() = true

    /**
     * Ignores case and accepts four names: the three model-name forms and marketingName. For
     * example, "polar_inw5p" and "INW5P" both match, but "Polar-INW5P" does not.
     */
    override fun isMatchingDeviceWithModelName(modelName: String): Boolean {
        return modelName.equals(deviceModelName, ignoreCase = true) || modelName.equals(deviceModelNameDevelopment, ignoreCase = true) || modelName.equals(deviceModelNameNoUnderscore, ignoreCase = true) || modelName.equals(marketingName, ignoreCase = true)
    }

    override fun getDefaultCapabilitiesBuilder(deviceVersion: Structures.PbVersion): DeviceCapabilities.PbDeviceCapabilities.Builder? {
        return VigorDeviceCapabilitiesBuilder(deviceVersion).getPbDeviceCapabilitiesBuilder()
    }

    /**
     * Only surrounding whitespace is removed. " Silver " gives the silver image, but "silver", an
     * empty string or an unknown colour falls back to the black image, the same drawable as
     * deviceImageResource.
     */
    override fun getDeviceImageByColor(color: String): Int {
        return when (color.trim()) {
            "Black" -> R.drawable.vigor_black
            "Silver" -> R.drawable.vigor_silver
            else -> R.drawable.vigor_black
        }
    }

    override val deviceImageResource: Int
        get() = R.drawable.vigor_black

    /**
     * Thirteen positional flags, all true except the third. The constructor's parameter order
     * fixes what each one means, so inserting a flag shifts every later one. A new instance is
     * built on each read.
     */
    override val firmwareUpdateBackupsNeeded: FirmwareUpdateBackupsNeeded
        get() = FirmwareUpdateBackupsNeeded(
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

    /**
     * Accepts every sport on every firmware version without examining either argument.
     */
    override fun isSupportedSport(sport: Int, firmwareVersion: String): Boolean {
        return true
    }

    override fun getHowToSyncText(context: Context, forConnection: Boolean): String {
        return context.getString(R.string.support_item_how_to_sync_polar_watch)
    }

    /**
     * productName and deviceId go to getString as format arguments in that order, so they must
     * follow the placeholder order of the resource.
     */
    override fun getHowToConnectText(context: Context, deviceId: String, productName: String?): String {
        return String.format(context.getString(R.string.connect_polar_watch_start, productName, deviceId))
    }

    override val sportProfileSettings: SportProfileSettings
        get() = VigorSportProfileSettings()

    override val whatsNewLink: String
        get() = "https://support.vendor.example/en/vantage-v3?blredir&utm_source=Flow_InApp_Link&utm_medium=app"

    /**
     * Three positional links, in DeviceSupportLinks constructor order. The first one is the same
     * as whatsNewLink.
     */
    override val supportLinks: DeviceSupportLinks
        get() = DeviceSupportLinks(
            "https://support.vendor.example/en/vantage-v3?blredir&utm_source=Flow_InApp_Link&utm_medium=app",
            "https://support.vendor.example/en/syncing-data-between-vantage-m-vantage-v-and-flow-app-fails?blredir&utm_source=Flow_InApp_Link&utm_medium=app",
            "https://support.vendor.example/en/vantage-v3?category=features&ftredir&utm_source=Flow_InApp_Link&utm_medium=app"
        )
}
