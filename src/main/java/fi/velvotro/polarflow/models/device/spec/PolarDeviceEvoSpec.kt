/*
 * Describes another watch model as a singleton DeviceSpec with the same shape as the other spec
 * objects. It provides a model-name matcher, a color-based image lookup, fixed feature flags, help
 * texts, links and a capabilities builder for the firmware version. Unlike the Bull spec it is
 * marked as published and offers two color-specific images. Getters that return objects create
 * them anew on each read.
 */
package fi.velvotro.polarflow.models.device.spec

import android.content.Context
import fi.velvotro.polarflow.data.devicecapabilities.EvoDeviceCapabilitiesBuilder
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.R
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.EvoSportProfileSettings
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.SportProfileSettings
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities
import fi.velvotro.remote.representation.protobuf.Structures

object PolarDeviceEvoSpec : DeviceSpec(DeviceModel.EVO) {
    private const val deviceModelName = "Polar_INW6B"
    private const val deviceModelNameNoUnderscore = "Polar INW6B"
    private const val deviceModelNameDevelopment = "INW6B"
    private const val deviceMarketingName = "Polar Vantage M3"

    override val marketingName: String get() = deviceMarketingName

    /**
     * All four comparisons ignore case. The last one reads the marketingName property, so a device
     * that reports its marketing name instead of a model code is still recognised.
     */
    override fun isMatchingDeviceWithModelName(modelName: String): Boolean =
        modelName.equals(deviceModelName, true) || modelName.equals(deviceModelNameDevelopment, true) ||
            modelName.equals(deviceModelNameNoUnderscore, true) || modelName.equals(marketingName, true)

    override val deviceImageResource: Int get() {
        return R.drawable.evo_black
    }

    /**
     * Leading and trailing whitespace is trimmed before the exact, case-sensitive match. " Greige
     * " gives the greige image, while "greige" or any unknown color falls back to the black image,
     * which is also what deviceImageResource returns.
     */
    override fun getDeviceImageByColor(color: String): Int =
        when (color.trim()) {
            PolarDeviceColors.DEVICE_COLOR_BLACK -> R.drawable.evo_black
            PolarDeviceColors.DEVICE_COLOR_GREIGE -> R.drawable.evo_greige
            else -> R.drawable.evo_black
        }

    override val modelName get() = deviceModelName

    override val shortMarketingName: String get() = PolarDeviceUtils.removePolarPrefix(marketingName)

    override val isPublishedDevice: Boolean get() = true

    override val isFtuSupportedDevice: Boolean get() = true

    override val isPolarOsDevice: Boolean get() = true

    /**
     * Every sport id is accepted for any firmware string.
     */
    override fun isSupportedSport(sportId: Int, firmwareVersion: String): Boolean {
        return true
    }

    override val supportsUserPhysicalInformationSnapshot: Boolean get() = true

    override val isHeartRateSensor: Boolean get() = false

    /**
     * A new EvoDeviceCapabilitiesBuilder is made on each call from the version passed in.
     */
    override fun getDefaultCapabilitiesBuilder(deviceVersion: Structures.PbVersion): DeviceCapabilities.PbDeviceCapabilities.Builder =
        EvoDeviceCapabilitiesBuilder(deviceVersion).getPbDeviceCapabilitiesBuilder()

    override val isZoneLockAlwaysOn get() = true

    override val isAlleroSupported: Boolean get() = true

    /**
     * productName is passed before deviceId as format arguments to the connect string resource.
     */
    override fun getHowToConnectText(context: Context, deviceId: String, productName: String?): String =
        String.format(context.getString(R.string.connect_polar_watch_start, productName, deviceId))

    /**
     * hasAutoSync does not change the result; the same sync text is returned either way.
     */
    override fun getHowToSyncText(context: Context, hasAutoSync: Boolean): String =
        context.getString(R.string.support_item_how_to_sync_polar_watch)

    /**
     * Same thirteen positional flags as the Bull spec, with only the third false. The object is
     * built anew on every read.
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

    override val sportProfileSettings: SportProfileSettings get() = EvoSportProfileSettings()

    override val supportLinks: DeviceSupportLinks get() {
        return DeviceSupportLinks(
            "https://help.example/en/vantage-m3?blredir&utm_source=Flow_InApp_Link&utm_medium=app",
            "https://help.example/en/syncing-data-between-vantage-m-vantage-v-and-flow-app-fails?blredir&utm_source=Flow_InApp_Link&utm_medium=app",
            "https://help.example/en/vantage-m3?category=features&ftredir&utm_source=Flow_InApp_Link&utm_medium=app"
        )
    }

    override val whatsNewLink: String get() = "https://help.example/en/vantage-m3?blredir&utm_source=Flow_InApp_Link&utm_medium=app"
}
