/*
 * Describes one watch model to the rest of the app as a DeviceSpec singleton, made of fixed
 * identity strings, feature flags, help texts, image choices and a capabilities builder. The
 * private name constants feed both modelName/marketingName and isMatchingDeviceWithModelName, so
 * editing one changes which device names are recognised. Most members are getters, so
 * sportProfileSettings, firmwareUpdateBackupsNeeded and the capabilities builder are created fresh
 * on each access, and callers share no state through this object.
 */
package fi.velvotro.polarflow.models.device.spec

import android.content.Context
import fi.velvotro.polarflow.data.devicecapabilities.ScarletDeviceCapabilitiesBuilder
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.R
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.ScarletSportProfileSettings
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.SportProfileSettings
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities
import fi.velvotro.remote.representation.protobuf.Structures

object PolarDeviceScarletSpec : DeviceSpec(DeviceModel.SCARLET) {
    private val deviceModelName = "Polar_INW5J"
    private val deviceModelNameNoUnderscore = "Polar INW5J"
    private val deviceModelNameDevelopment = "INW5J"
    private val deviceMarketingName = "Polar Ignite 3"

    override val sportProfileSettings: SportProfileSettings get() = ScarletSportProfileSettings()
    /**
     * Thirteen positional flags, each tied to a backup by the parameter order of
     * FirmwareUpdateBackupsNeeded, so inserting or reordering a value silently shifts every later
     * flag.
     */
    override val firmwareUpdateBackupsNeeded: FirmwareUpdateBackupsNeeded get() =
        FirmwareUpdateBackupsNeeded(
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
            true
        )

    /**
     * Every sport id is accepted, and firmwareVersion is never consulted.
     */
    override fun isSupportedSport(sportId: Int, firmwareVersion: String): Boolean {
        return true
    }

    /**
     * Derived from marketingName, so it follows any change to the marketing constant.
     */
    override val shortMarketingName: String get() {
        return PolarDeviceUtils.removePolarPrefix(marketingName)
    }

    override val deviceImageResource: Int get() = R.drawable.scarlet_black

    override val isHeartRateSensor: Boolean get() {
        return false
    }

    override val supportLinks: DeviceSupportLinks get() {
        return DeviceSupportLinks(
            "https://support.vendor.example/en/ignite-3?blredir&utm_source=Flow_InApp_Link&utm_medium=app",
            "https://support.vendor.example/en/syncing-data-between-ignite-3-and-vendor-flow-app-fails?blredir&utm_source=Flow_InApp_Link&utm_medium=app",
            "https://support.vendor.example/en/ignite-3?category=features&ftredir&utm_source=Flow_InApp_Link&utm_medium=app"
        )
    }

    override val whatsNewLink: String get() {
        return "https://support.vendor.example/en/ignite-3?blredir&utm_source=Flow_InApp_Link&utm_medium=app"
    }

    /**
     * Whole-string, case-insensitive equality against four accepted spellings. For example, the
     * space-separated model name in lower case matches, but a name with extra text, such as a
     * trailing device id, does not.
     */
    override fun isMatchingDeviceWithModelName(modelName: String): Boolean {
        return (
            modelName.equals(deviceModelName, true) ||
                modelName.equals(deviceModelNameDevelopment, true) ||
                modelName.equals(deviceModelNameNoUnderscore, true) ||
                modelName.equals(marketingName, true)
            )
    }

    override val modelName: String get() = deviceModelName

    override val marketingName: String get() = deviceMarketingName

    override val isZoneLockAlwaysOn: Boolean get() {
        return false
    }

    override val isAlleroSupported: Boolean get() {
        return true
    }

    override val isPolarOsDevice: Boolean get() {
        return true
    }

    /**
     * getString substitutes model and deviceId into the template itself, and the outer
     * String.format receives no arguments.
     */
    override fun getHowToConnectText(context: Context, deviceId: String, model: String?): String {
        return String.format(
            context.getString(
                R.string.connect_polar_watch_start,
                model,
                deviceId
            )
        )
    }

    override fun getHowToSyncText(context: Context, mobileSyncSupported: Boolean): String {
        return context.getString(R.string.support_item_how_to_sync_polar_watch)
    }

    override val isPublishedDevice: Boolean get() {
        return true
    }

    override val isFtuSupportedDevice: Boolean get() {
        return true
    }

    override val supportsUserPhysicalInformationSnapshot: Boolean get() {
        return true
    }

    /**
     * Builds a new capabilities builder from the reported version on every call.
     */
    internal override fun getDefaultCapabilitiesBuilder(deviceVersion: Structures.PbVersion): DeviceCapabilities.PbDeviceCapabilities.Builder {
        return ScarletDeviceCapabilitiesBuilder(deviceVersion).getPbDeviceCapabilitiesBuilder()
    }

    /**
     * Matching uses the trimmed color and is case-sensitive, so " Lilac " gives the lilac image,
     * while "lilac" or an unknown color falls back to the black image that deviceImageResource
     * also returns.
     */
    override fun getDeviceImageByColor(color: String): Int {
        return when (color.trim()) {
            "Titanium" -> R.drawable.scarlet_titanium
            "Black" -> R.drawable.scarlet_black
            "Brown" -> R.drawable.scarlet_brown
            "Lilac" -> R.drawable.scarlet_lilac
            "Greige" -> R.drawable.scarlet_greige
            else ->  R.drawable.scarlet_black
        }
    }
}
