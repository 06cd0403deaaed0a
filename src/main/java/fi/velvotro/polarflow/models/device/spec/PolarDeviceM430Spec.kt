/*
 * Describes one watch model to the rest of the app as a singleton DeviceSpec: fixed names, colour
 * images, feature flags, connect and sync help texts, support links and a default capabilities
 * builder. A caller first identifies the model with isMatchingDeviceWithModelName, then reads the
 * other members from the same object. Three getters (sport profile settings, backup flags and
 * support links) build a new object on every read, so no caller shares an instance with another.
 * The only stored field is the model name string, and there is no mutable state.
 */
package fi.velvotro.polarflow.models.device.spec

import android.content.Context

import fi.velvotro.polarflow.data.devicecapabilities.DefaultDeviceCapabilitiesBuilder
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.R
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.MetroSportProfileSettings
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.SportProfileSettings
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities
import fi.velvotro.remote.representation.protobuf.Structures

object PolarDeviceM430Spec : DeviceSpec(DeviceModel.M430) {
    /**
     * This one value drives modelName, marketingName and name matching, and the short name is
     * derived from marketingName, so changing it changes all four.
     */
    private val deviceModelName: String = "Polar M430"

    override val sportProfileSettings: SportProfileSettings
        get() = MetroSportProfileSettings()

    /**
     * The thirteen flags are positional, so each flag's meaning depends on the parameter order of
     * FirmwareUpdateBackupsNeeded; reordering that constructor would silently change which backups
     * this model asks for.
     */
    override val firmwareUpdateBackupsNeeded: FirmwareUpdateBackupsNeeded
        get() = FirmwareUpdateBackupsNeeded(true,
                false,
                true,
                true,
                false,
                true,
                false,
                true,
                false,
                false,
                false,
                false,
                false)

    /**
     * The match is exact and case-sensitive: lowercase "black" or any unlisted colour falls to the
     * orange image, which is also the colourless default in deviceImageResource.
     */
    override fun getDeviceImageByColor(color: String): Int {
        return when (color) {
            "Black" -> R.drawable.m430_black
            "Blue" -> R.drawable.m430_blue
            "Grey" -> R.drawable.m430_grey
            "Green" -> R.drawable.m430_green
            "White" -> R.drawable.m430_white
            else -> R.drawable.m430_orange
        }
    }

    override val deviceImageResource: Int
        get() = R.drawable.m430_orange

    override val modelName: String
        get() = deviceModelName

    override val marketingName: String
        get() = deviceModelName

    override val shortMarketingName: String
        get() = PolarDeviceUtils.removePolarPrefix(marketingName)

    /**
     * Whole-string comparison that ignores case: "POLAR M430" matches, but the same name with any
     * extra text after it does not.
     */
    override fun isMatchingDeviceWithModelName(modelName: String): Boolean {
        return modelName.equals(deviceModelName, true)
    }

    override val isZoneLockAlwaysOn: Boolean
        get() = false

    override val isPolarOsDevice: Boolean
        get() = false

    override val isAlleroSupported: Boolean
        get() = false

    /**
     * Every category is accepted on every firmware version; neither argument is read.
     */
    override fun isSupportedSport(category: Int, firmwareVersion: String): Boolean = true

    override val supportsUserPhysicalInformationSnapshot: Boolean
        get() = true

    override val isPublishedDevice: Boolean
        get() = true

    override val isFtuSupportedDevice: Boolean
        get() = true

    /**
     * deviceId fills the format argument of the resource string before the text is returned.
     */
    override fun getHowToConnectText(context: Context, deviceId: String, firmwareVersion: String?): String {
        return context.getString(R.string.connect_polar_M430_start, deviceId).format()
    }

    override fun getHowToSyncText(context: Context, isInitialSync: Boolean): String =
            context.getString(R.string.how_to_sync_polar_M430)

    /**
     * The three strings are passed to DeviceSupportLinks positionally, in the order support,
     * troubleshooting, feature help.
     */
    override val supportLinks: DeviceSupportLinks
        get() {
            val deviceSupportLink = "https://support.vendor.example/en/support/" +
                    "M430?blredir&utm_source=Flow_InApp_Link&utm_medium=app"
            val troubleShootingLink = "https://support.vendor.example/en/support/" +
                    "having-problems-syncing-your-m430-with-the-flow-app?blredir&utm_source=Flow_InApp_Link&utm_medium=app"
            val featureHelpLink = "https://support.vendor.example/en/support/" +
                    "M430?category=features&ftredir&utm_source=Flow_InApp_Link&utm_medium=app"
            return DeviceSupportLinks(deviceSupportLink, troubleShootingLink, featureHelpLink)
        }

    override val isHeartRateSensor: Boolean
        get() = false

    override val whatsNewLink: String
        get() = ""

    /**
     * deviceVersion is not read, so every firmware version of this model gets the same preset
     * builder.
     */
    override fun getDefaultCapabilitiesBuilder(
        deviceVersion: Structures.PbVersion
    ): DeviceCapabilities.PbDeviceCapabilities.Builder = DefaultDeviceCapabilitiesBuilder.getDefaultBuilderForM430()

}
