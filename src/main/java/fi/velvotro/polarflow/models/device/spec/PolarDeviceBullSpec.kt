/*
 * Describes one watch model to the rest of the app as a singleton DeviceSpec. It recognises the
 * device from a reported model name and supplies its images, help texts, links and default
 * capabilities builder, along with fixed feature flags. Callers pick a spec through
 * isMatchingDeviceWithModelName and then read its properties. Most getters build a fresh object on
 * every read, so no state is kept between calls.
 */
package fi.velvotro.polarflow.models.device.spec

import android.content.Context
import fi.velvotro.polarflow.data.devicecapabilities.BullDeviceCapabilitiesBuilder
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.R
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.BullSportProfileSettings
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.SportProfileSettings
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities
import fi.velvotro.remote.representation.protobuf.Structures

/**
 * Spec for Vantage M3 (INW6J), also matching Polar Pacer X
 */
object PolarDeviceBullSpec : DeviceSpec(DeviceModel.BULL) {
    private const val deviceModelName = "Polar_INW6J"
    private const val deviceModelNameNoUnderscore = "Polar INW6J"
    private const val deviceModelNameDevelopment = "INW6J"
    private const val deviceMarketingName = "Vantage M3"

    /**
     * Every comparison ignores case. A name matches if it equals one of the three model-name
     * constants or the fourth literal in any letter case, so the lowercase form of
     * deviceModelNameNoUnderscore matches. A longer name that only starts with a constant does not
     * match.
     */
    override fun isMatchingDeviceWithModelName(modelName: String): Boolean =
        modelName.equals(deviceModelName, true) || modelName.equals(deviceModelNameDevelopment, true) ||
                modelName.equals(deviceModelNameNoUnderscore, true) || modelName.equals("Polar Pacer X", true)

    override val deviceImageResource: Int get() {
        return R.drawable.img_unknown_device
    }

    /**
     * The color argument is ignored, so every color maps to the same unknown-device image that
     * deviceImageResource returns.
     */
    override fun getDeviceImageByColor(color: String): Int = R.drawable.img_unknown_device

    override val modelName: String get() {
        return deviceModelName
    }

    override val marketingName: String get() = deviceMarketingName

    override val shortMarketingName: String get() = PolarDeviceUtils.removePolarPrefix(marketingName)

    override val isPublishedDevice: Boolean get() = false

    override val isFtuSupportedDevice: Boolean get() = true

    override val isPolarOsDevice: Boolean get() = true

    /**
     * Accepts every sport id with any firmware string, so no version gate applies.
     */
    override fun isSupportedSport(sportId: Int, firmwareVersion: String): Boolean {
        return true
    }

    override val supportsUserPhysicalInformationSnapshot: Boolean get() = true

    override val isHeartRateSensor: Boolean get() = false

    /**
     * Creates a new BullDeviceCapabilitiesBuilder from the version passed in on each call and
     * returns its builder.
     */
    override fun getDefaultCapabilitiesBuilder(deviceVersion: Structures.PbVersion): DeviceCapabilities.PbDeviceCapabilities.Builder =
        BullDeviceCapabilitiesBuilder(deviceVersion).getPbDeviceCapabilitiesBuilder()

    override val isZoneLockAlwaysOn get() = true

    override val isAlleroSupported: Boolean get() = true

    /**
     * Fills the connect string resource with productName and then deviceId, so the resource's
     * placeholders must expect them in that order.
     */
    override fun getHowToConnectText(context: Context, deviceId: String, productName: String?): String =
        String.format(context.getString(R.string.connect_polar_watch_start, productName, deviceId))

    /**
     * hasAutoSync does not change the result; the same sync text is returned either way.
     */
    override fun getHowToSyncText(context: Context, hasAutoSync: Boolean): String =
        context.getString(R.string.support_item_how_to_sync_polar_watch)

    /**
     * Thirteen positional flags in which only the third is false. A new instance is built on every
     * read, and the order must follow the FirmwareUpdateBackupsNeeded constructor.
     */
    override val firmwareUpdateBackupsNeeded get() = FirmwareUpdateBackupsNeeded(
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

    override val sportProfileSettings: SportProfileSettings get() = BullSportProfileSettings()

    override val supportLinks: DeviceSupportLinks get() {
        return DeviceSupportLinks(
            "https://help.example/en/vantage-m3?blredir&utm_source=Flow_InApp_Link&utm_medium=app",
            "https://help.example/en/syncing-data-between-vantage-m-vantage-v-and-flow-app-fails?blredir&utm_source=Flow_InApp_Link&utm_medium=app",
            "https://help.example/en/vantage-m3?category=features&ftredir&utm_source=Flow_InApp_Link&utm_medium=app"
        )
    }

    override val whatsNewLink: String get() = "https://help.example/en/vantage-m3?blredir&utm_source=Flow_InApp_Link&utm_medium=app"
}
