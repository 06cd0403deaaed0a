/*
 * Describes one watch model as a singleton DeviceSpec, giving shared device code this model's
 * constant traits, support texts and image. Unlike the other specs, it maps DeviceModel.TAYCAN to
 * its own capabilities builder and its own sport profile settings class. A new instance of each is
 * made per call or access. Name matching accepts the stored model name in any case, or any name
 * that contains either of two case-sensitive fragments. Sport support places no restriction on
 * sport id or firmware.
 */
package fi.velvotro.polarflow.models.device.spec

import android.content.Context
import fi.velvotro.polarflow.data.devicecapabilities.TaycanDeviceCapabilitiesBuilder
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.R
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.SportProfileSettings
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.TaycanSportProfileSettings
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities
import fi.velvotro.remote.representation.protobuf.Structures

@Suppress("MagicNumber")
object PolarDeviceIgnite2Spec : DeviceSpec(DeviceModel.TAYCAN) {
    /**
     * Positional flags in FirmwareUpdateBackupsNeeded constructor order. The second, third, fourth
     * and twelfth are false and the rest are true.
     */
    override val firmwareUpdateBackupsNeeded: FirmwareUpdateBackupsNeeded get() = FirmwareUpdateBackupsNeeded(
        true,
        false,
        false,
        false,
        true,
        true,
        true,
        true,
        true,
        true,
        true,
        false,
        true,
    )

    private val deviceModelName = "Polar INW2Z_V2"

    override val modelName: String
        get() = deviceModelName

    override val marketingName: String
        get() = "Polar Ignite 2"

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
     * The substring checks are case-sensitive. "Polar Ignite 2" is accepted through "Ignite 2",
     * but "polar ignite 2" is accepted only if it equals deviceModelName ignoring case, which it
     * does not. PolarDeviceIgniteSpec uses equality, so it does not claim names such as "Polar
     * Ignite 2".
     */
    override fun isMatchingDeviceWithModelName(modelName: String): Boolean {
        return modelName.equals(this.deviceModelName, true) ||
            modelName.contains("Taycan") ||
            modelName.contains("Ignite 2")
    }

    override val isHeartRateSensor: Boolean
        get() = false

    override val isAlleroSupported: Boolean
        get() = true

    override val isZoneLockAlwaysOn: Boolean
        get() = false

    override val sportProfileSettings: SportProfileSettings
        get() = TaycanSportProfileSettings()

    override val supportLinks: DeviceSupportLinks
        get() = DeviceSupportLinks(
            "https://support.vendor.example/en/" +
                "ignite-2?blredir&utm_source=Flow_InApp_Link&utm_medium=app",
            "https://support.vendor.example/en/" +
                "syncing-data-between-ignite-2-and-flow-app-fails?blredir&utm_source=Flow_InApp_Link&utm_medium=app",
            "https://support.vendor.example/en/" +
                "ignite-2?category=features&ftredir&utm_source=Flow_InApp_Link&utm_medium=app",
        )

    override val whatsNewLink: String get() =
        "https://support.vendor.example/en/ignite-2?blredir&utm_source=Flow_InApp_Link&utm_medium=app"

    /**
     * Always true, and both arguments are ignored.
     */
    override fun isSupportedSport(sportId: Int, firmwareVersion: String): Boolean = true

    /**
     * getString substitutes the optional name and then the device id. The surrounding
     * String.format receives only the already formatted text.
     */
    override fun getHowToConnectText(context: Context, deviceId: String, optDeviceName: String?): String {
        return String.format(context.getString(R.string.connect_polar_watch_start, optDeviceName, deviceId))
    }

    override fun getHowToSyncText(context: Context, settingsAreValidated: Boolean): String {
        return context.getString(R.string.support_item_how_to_sync_polar_watch)
    }

    /**
     * The version is passed on unchanged, and a new builder is produced per call.
     */
    override fun getDefaultCapabilitiesBuilder(
        deviceVersion: Structures.PbVersion
    ): DeviceCapabilities.PbDeviceCapabilities.Builder =
        TaycanDeviceCapabilitiesBuilder(deviceVersion).getPbDeviceCapabilitiesBuilder()

    /**
     * Only the exact strings "Blue", "Champagne" and "Pink" pick a coloured image. Everything
     * else, including different casing, shows black, the same image as deviceImageResource.
     */
    override fun getDeviceImageByColor(color: String): Int {
        return when (color) {
            "Blue" -> R.drawable.ignite2_blue
            "Champagne" -> R.drawable.ignite2_champagne
            "Pink" -> R.drawable.ignite2_pink
            else -> R.drawable.ignite2_black
        }
    }

    override val deviceImageResource: Int get() = R.drawable.ignite2_black
}
