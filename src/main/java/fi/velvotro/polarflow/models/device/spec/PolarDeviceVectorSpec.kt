/*
 * Describes one watch model as a singleton DeviceSpec bound to DeviceModel.VECTOR. Four stored
 * names are accepted when a connected device is recognised, while modelName reports only the
 * underscored one. Every sport is reported as supported at any firmware. Unlike the Bugatti specs,
 * capabilities come from a dedicated builder object created for each call with the device version.
 */
package fi.velvotro.polarflow.models.device.spec

import android.content.Context
import fi.velvotro.polarflow.data.devicecapabilities.VectorDeviceCapabilitiesBuilder
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.R
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.SportProfileSettings
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.VectorSportProfileSettings
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities
import fi.velvotro.remote.representation.protobuf.Structures

object PolarDeviceVectorSpec : DeviceSpec(DeviceModel.VECTOR) {

    /**
     * Declared before the private names, and used both for matching and as the source of
     * shortMarketingName.
     */
    override val marketingName: String = "Polar Grit X2 Pro"
    private val deviceModelName = "Polar_INW5S"
    private val deviceModelNameNoUnderscore = "Polar INW5S"
    private val deviceModelNameDevelopment = "INW5S"

    /**
     * Accepts the underscored, spaced and bare model names and the marketing name, each compared
     * as a whole string ignoring case; any other spelling, such as one with extra suffix text, is
     * rejected.
     */
    override fun isMatchingDeviceWithModelName(modelName: String): Boolean {
        return modelName.equals(deviceModelName, ignoreCase = true) ||
            modelName.equals(deviceModelNameDevelopment, ignoreCase = true) ||
            modelName.equals(deviceModelNameNoUnderscore, ignoreCase = true) ||
            modelName.equals(marketingName, ignoreCase = true)
    }

    /**
     * Ignores both arguments, so no sport id is filtered by firmware version.
     */
    override fun isSupportedSport(sportId: Int, firmwareVersion: String): Boolean {
        return true
    }

    /**
     * The input is trimmed before an exact, case-sensitive match, so " Silver " selects the silver
     * image, while "silver" falls back to black.
     */
    override fun getDeviceImageByColor(color: String): Int {
        return when (color.trim()) {
            "Black" -> R.drawable.grit_x2_pro_black
            "Silver" -> R.drawable.grit_x2_pro_silver
            "Titan" -> R.drawable.grit_x2_pro_titan
            else -> R.drawable.grit_x2_pro_black
        }
    }

    override val deviceImageResource: Int
        get() = R.drawable.grit_x2_pro_black

    /**
     * Thirteen positional flags in constructor order; compared with the Vantage V list, positions
     * 3, 10, 12 and 13 are true here.
     */
    override val firmwareUpdateBackupsNeeded: FirmwareUpdateBackupsNeeded
        get() = FirmwareUpdateBackupsNeeded(
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            false,
            true,
            true
        )

    /**
     * Reports the underscored name, not the marketing name.
     */
    override val modelName: String
        get() = deviceModelName

    override val shortMarketingName: String
        get() = PolarDeviceUtils.removePolarPrefix(marketingName)

    override val sportProfileSettings: SportProfileSettings
        get() = VectorSportProfileSettings()

    /**
     * Built anew on each read; the sync link reuses the same article path as the Vantage specs.
     */
    override val supportLinks: DeviceSupportLinks
        get() {
            val baseUrl = "https://support.vendor.example/en/"
            val supportLink = baseUrl + "grit-x2-pro?blredir&utm_source=Flow_InApp_Link&utm_medium=app"
            val syncLink = baseUrl + "syncing-data-between-vantage-m-vantage-v-and-the-app-fails?blredir" +
                "&utm_source=Flow_InApp_Link&utm_medium=app"
            val featuresLink = baseUrl + "grit-x2-pro?category=features&ftredir" +
                "&utm_source=Flow_InApp_Link&utm_medium=app"
            return DeviceSupportLinks(supportLink, syncLink, featuresLink)
        }

    override val whatsNewLink: String
        get() = "https://support.vendor.example/en/grit-x2-pro?blredir&utm_source=Flow_InApp_Link&utm_medium=app"

    override val isPublishedDevice = true
    override val isHeartRateSensor = false
    override val isFtuSupportedDevice = true

    override val isPolarOsDevice = true

    override val supportsUserPhysicalInformationSnapshot: Boolean = true

    override fun getHowToSyncText(context: Context, isDirectSync: Boolean): String {
        return context.getString(R.string.support_item_how_to_sync_polar_watch)
    }

    /**
     * The format arguments are deviceName, which may be null, followed by deviceId, in the order
     * the resource's placeholders expect.
     */
    override fun getHowToConnectText(context: Context, deviceId: String, deviceName: String?): String {
        return context.getString(R.string.connect_polar_watch_start, deviceName, deviceId).format()
    }

    override val isZoneLockAlwaysOn: Boolean
        get() = true

    override val isAlleroSupported: Boolean
        get() = true

    /**
     * A new builder is constructed for each call, so nothing is kept between calls.
     */
    override fun getDefaultCapabilitiesBuilder(deviceVersion: Structures.PbVersion): DeviceCapabilities.PbDeviceCapabilities.Builder {
        return VectorDeviceCapabilitiesBuilder(deviceVersion).getPbDeviceCapabilitiesBuilder()
    }
}
