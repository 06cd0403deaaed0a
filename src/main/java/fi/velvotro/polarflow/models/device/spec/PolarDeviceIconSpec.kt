/*
 * Describes one watch model as a singleton DeviceSpec that shared device code queries for fixed
 * model traits. Most members are constant getters, while firmwareUpdateBackupsNeeded and
 * sportProfileSettings create new objects on each access. Name matching here combines one
 * case-insensitive equality with case-sensitive substring checks, so it is looser than an exact
 * lookup. The image choice depends on a colour string, and capabilities come from a model-specific
 * builder seeded with the device's firmware version.
 */
package fi.velvotro.polarflow.models.device.spec

import android.content.Context
import fi.velvotro.polarflow.data.devicecapabilities.IconDeviceCapabilitiesBuilder
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.R
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.IconSportProfileSettings
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.SportProfileSettings
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities
import fi.velvotro.remote.representation.protobuf.Structures

object PolarDeviceIconSpec : DeviceSpec(DeviceModel.ICON) {

    /**
     * Positional flags in FirmwareUpdateBackupsNeeded constructor order. Only the third one is
     * false.
     */
    override val firmwareUpdateBackupsNeeded: FirmwareUpdateBackupsNeeded get() = FirmwareUpdateBackupsNeeded(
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
        true,
    )

    private val deviceModelName = "Polar INW3N_V2"

    override val modelName: String
        get() = deviceModelName

    override val marketingName: String
        get() = "Polar Grit X Pro"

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
     * Only the first test ignores case. The substring tests are case-sensitive, so "polar grit x
     * pro" matches neither of them, while any name that contains "INW3N_V2" as written is
     * accepted.
     */
    override fun isMatchingDeviceWithModelName(modelName: String): Boolean {
        return modelName.equals(deviceModelName, true) ||
            modelName.contains("Grit X Pro") ||
            modelName.contains("INW3N_V2")
    }

    override val isHeartRateSensor: Boolean
        get() = false

    override val isAlleroSupported: Boolean
        get() = true

    override val isZoneLockAlwaysOn: Boolean
        get() = true

    override val sportProfileSettings: SportProfileSettings
        get() = IconSportProfileSettings()

    override val supportLinks: DeviceSupportLinks
        get() = DeviceSupportLinks(
            "https://support.vendor.example/en/" +
                "grit-x-pro?blredir&utm_source=Flow_InApp_Link&utm_medium=app",
            "https://support.vendor.example/en/" +
                "syncing-data-between-vantage-m-vantage-v-and-flow-app-fails?blredir&utm_source=Flow_InApp_Link&utm_medium=app",
            "https://support.vendor.example/en/" +
                "grit-x-pro?category=features&ftredir&utm_source=Flow_InApp_Link&utm_medium=app",
        )

    override val whatsNewLink: String get() =
        "https://support.vendor.example/grit-x-pro?blredir&utm_source=Flow_InApp_Link&utm_medium=app"

    /**
     * Every sport id is accepted, on any firmware version.
     */
    override fun isSupportedSport(sportId: Int, firmwareVersion: String): Boolean = true

    /**
     * context.getString substitutes the optional name and the device id into the resource. The
     * outer String.format then gets that finished text as its only argument.
     */
    override fun getHowToConnectText(context: Context, deviceId: String, optDeviceName: String?): String {
        return String.format(context.getString(R.string.connect_polar_watch_start, optDeviceName, deviceId))
    }

    /**
     * The sync text is a fixed resource whatever settingsAreValidated is.
     */
    override fun getHowToSyncText(context: Context, settingsAreValidated: Boolean): String {
        return context.getString(R.string.support_item_how_to_sync_polar_watch)
    }

    /**
     * Each call builds a new capabilities builder from the given firmware version.
     */
    override fun getDefaultCapabilitiesBuilder(
        deviceVersion: Structures.PbVersion
    ): DeviceCapabilities.PbDeviceCapabilities.Builder =
        IconDeviceCapabilitiesBuilder(deviceVersion).getPbDeviceCapabilitiesBuilder()

    /**
     * The colour must match exactly, including case. "Grey" picks the grey image, but "grey" or an
     * unknown or empty colour falls through to the black image, which is also deviceImageResource.
     */
    override fun getDeviceImageByColor(color: String): Int {
        return when (color) {
            "Copper" -> R.drawable.grit_x_pro_copper
            "Gold" -> R.drawable.grit_x_pro_gold
            "Grey" -> R.drawable.grit_x_pro_grey
            else -> R.drawable.grit_x_pro_black
        }
    }

    override val deviceImageResource: Int get() = R.drawable.grit_x_pro_black
}
