/*
 * Describes one watch model as a singleton DeviceSpec that shared device code reads for constant
 * traits, links, texts and images. It is the only one of these specs whose sport support depends
 * on the firmware version: a whole group of sports is held back on older firmware through
 * VersionUtils. Capabilities come from a shared default builder method rather than a
 * model-specific builder class. The model name doubles as the marketing name, so the same string
 * serves for matching and for display.
 */
package fi.velvotro.polarflow.models.device.spec

import android.content.Context
import fi.velvotro.polarflow.core.utils.VersionUtils
import fi.velvotro.polarflow.data.devicecapabilities.DefaultDeviceCapabilitiesBuilder
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.R
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.AmperaSportProfileSettings
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.SportProfileSettings
import fi.velvotro.polarflow.models.sports.SportId
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities
import fi.velvotro.remote.representation.protobuf.Structures

@Suppress("MagicNumber")
object PolarDeviceIgniteSpec : DeviceSpec(DeviceModel.AMPERA) {
    /**
     * Positional flags in FirmwareUpdateBackupsNeeded constructor order. Only the first, fourth
     * and sixth through ninth are true.
     */
    override val firmwareUpdateBackupsNeeded: FirmwareUpdateBackupsNeeded get() = FirmwareUpdateBackupsNeeded(
        true,
        false,
        false,
        true,
        false,
        true,
        true,
        true,
        true,
        false,
        false,
        false,
        false,
    )

    private val deviceModelName = "Polar Ignite"

    override val modelName: String
        get() = deviceModelName

    /**
     * The same string as modelName, so shortMarketingName is derived from the model name itself.
     */
    override val marketingName: String
        get() = deviceModelName

    override val shortMarketingName: String
        get() = PolarDeviceUtils.removePolarPrefix(marketingName)

    override val isPolarOsDevice: Boolean
        get() = true

    override val isFtuSupportedDevice: Boolean
        get() = true

    override val supportsUserPhysicalInformationSnapshot: Boolean
        get() = true

    override val isPublishedDevice: Boolean
        get() = true

    /**
     * The first check ignores case, but the second needs exactly "Ignite". "ignite" is therefore
     * rejected, and so is "Polar Ignite 2", because neither check looks for substrings.
     */
    override fun isMatchingDeviceWithModelName(modelName: String): Boolean =
        modelName.equals(deviceModelName, true) || modelName == "Ignite"

    override val isHeartRateSensor: Boolean
        get() = false

    override val isAlleroSupported: Boolean
        get() = true

    override val isZoneLockAlwaysOn: Boolean
        get() = false

    override val sportProfileSettings: SportProfileSettings
        get() = AmperaSportProfileSettings()

    override val supportLinks: DeviceSupportLinks
        get() = DeviceSupportLinks(
            "https://support.vendor.example/en/" +
                "ignite?blredir&utm_source=Flow_InApp_Link&utm_medium=app",
            "https://support.vendor.example/en/" +
                "syncing-data-between-ignite-and-flow-app-fails?blredir&utm_source=Flow_InApp_Link&utm_medium=app",
            "https://support.vendor.example/en/" +
                "ignite?category=features&ftredir&utm_source=Flow_InApp_Link&utm_medium=app",
        )

    /**
     * A shared default builder method supplies the capabilities here rather than a model-specific
     * builder class. The firmware version is passed to it unchanged.
     */
    override fun getDefaultCapabilitiesBuilder(
        deviceVersion: Structures.PbVersion
    ): DeviceCapabilities.PbDeviceCapabilities.Builder =
        DefaultDeviceCapabilitiesBuilder.getDefaultBuilderForAmpera(deviceVersion)

    override val whatsNewLink: String get() =
        "https://support.vendor.example/en/ignite?blredir&utm_source=Flow_InApp_Link&utm_medium=app"

    override fun isSupportedSport(sportId: Int, firmwareVersion: String): Boolean {
        // Sports outside the Brabus era group keep this true value whatever the firmware is.
        var isSupported = true
        // Brabus era sports need firmware 2.1.5 or newer
        if (SportId.isBrabusEraSport(sportId)) {
            // Only a comparison result of exactly -1 marks the firmware as older. "2.1.4" gives
            // false, while "2.1.5" and "2.2.0" keep true.
            if (VersionUtils.compareVersionStrings(firmwareVersion, "2.1.5") == -1) isSupported = false
        }
        return isSupported
    }

    override fun getHowToConnectText(context: Context, deviceId: String, optDeviceName: String?): String {
        // Only the device id goes into the resource, and optDeviceName is not used. getString does
        // the substitution before the outer String.format sees the text.
        return String.format(context.getString(R.string.connect_polar_ignite_start, deviceId))
    }

    override fun getHowToSyncText(context: Context, settingsAreValidated: Boolean): String {
        // settingsAreValidated is ignored, and the same resource is always returned.
        return context.getString(R.string.how_to_sync_polar_ignite)
    }

    /**
     * The strings are matched exactly as colour codes. Any other value, including an empty or
     * differently cased code, gets the white and silver image that deviceImageResource also uses.
     */
    override fun getDeviceImageByColor(color: String): Int {
        return when (color) {
            "BLK/SLR" -> R.drawable.ignite_blk_slr
            "BLK/BLK" -> R.drawable.ignite_blk_blk
            "BLK/COP" -> R.drawable.ignite_blk_cop
            "PNK/ROSE" -> R.drawable.ignite_pnk_rose
            else -> R.drawable.ignite_whi_slr
        }
    }

    override val deviceImageResource: Int get() = R.drawable.ignite_whi_slr
}
