/*
 * Describes another wearable as a DeviceSpec singleton. It differs from the watch specs in its
 * sport filter, a single-connection limit, a fixed minimum RSSI for FTU, and isKonaOsDevice in
 * place of isPolarOsDevice. As in the other specs, the private name constants drive both the
 * reported names and isMatchingDeviceWithModelName. Getters build new settings, backup flag sets
 * and capabilities builders each time they are read.
 */
package fi.velvotro.polarflow.models.device.spec

import android.content.Context
import fi.velvotro.polarflow.data.devicecapabilities.TriumphDeviceCapabilitiesBuilder
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.R
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.SportProfileSettings
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.SportProfileSettingsTriumph
import fi.velvotro.polarflow.models.sports.SportId
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities
import fi.velvotro.remote.representation.protobuf.Structures

object PolarDeviceTriumphSpec : DeviceSpec(DeviceModel.TRIUMPH) {
    private val deviceModelName = "Polar_INW6F"
    private val deviceModelNameNoUnderscore = "Polar INW6F"
    private val deviceModelNameDevelopment = "INW6F"
    private val deviceMarketingName = "Polar Loop Gen 2"

    override val sportProfileSettings: SportProfileSettings get() = SportProfileSettingsTriumph()

    override fun hasOneConnectionLimit(): Boolean {
        return true
    }

    /**
     * A sport is rejected if it is a multisport, a multisport subsport or a swimming sport.
     * firmwareVersion is ignored, so the answer is the same on every firmware.
     */
    override fun isSupportedSport(sportId: Int, firmwareVersion: String): Boolean {
        return !SportId.isMultiSport(sportId) && !SportId.isMultiSportSubsport(sportId) &&
            !SportId.isSwimmingSport(sportId)
    }

    override val supportLinks: DeviceSupportLinks get() {
        return DeviceSupportLinks(
            "https://support.vendor.example/en/" + "vendor-loop?blredir&utm_source=Flow_InApp_Link&utm_medium=app",
            "https://support.vendor.example/e_manuals/sync-vendor-loop-with-flow-app?blredir&utm_source=Flow_InApp_Link&utm_medium=app",
            "https://support.vendor.example/en/" + "vendor-loop?category=features&ftredir&utm_source=Flow_InApp_Link&utm_medium=app"
        )
    }

    override val whatsNewLink: String get() = "https://support.vendor.example/en/vendor-loop?blredir&utm_source=Flow_InApp_Link&utm_medium=app"

    /**
     * Whole-string, case-insensitive comparison against four spellings: the underscore model name,
     * the development code, the space-separated model name and marketingName. Partial or suffixed
     * names fail.
     */
    override fun isMatchingDeviceWithModelName(modelName: String): Boolean {
        return modelName.equals(deviceModelName, true) ||
            modelName.equals(deviceModelNameDevelopment, true) ||
            modelName.equals(deviceModelNameNoUnderscore, true) ||
            modelName.equals(marketingName, true)
    }

    override val shortMarketingName: String get() = PolarDeviceUtils.removePolarPrefix(marketingName)

    override val deviceImageResource: Int get() = R.drawable.loop_gen2_black

    override val isHeartRateSensor: Boolean get() {
        return false
    }

    override val modelName: String get() = deviceModelName

    override val marketingName: String get() = deviceMarketingName

    /**
     * Fixed to true here, while the watch specs alongside return false.
     */
    override val isZoneLockAlwaysOn: Boolean get() = true

    override val isAlleroSupported: Boolean get() {
        return true
    }

    override val isPolarOsDevice: Boolean get() {
        return false
    }

    override val isKonaOsDevice: Boolean get() {
        return true
    }

    /**
     * Here getString returns the raw template, and String.format fills in model and deviceId using
     * the default locale.
     */
    override fun getHowToConnectText(context: Context, deviceId: String, model: String?): String {
        return String.format(
            context.getString(
                R.string.connect_polar_watch_start
            ), model, deviceId
        )
    }

    override fun getHowToSyncText(context: Context, mobileSyncSupported: Boolean): String {
        return context.getString(R.string.honda_how_to_sync)
    }

    /**
     * Positional flags in FirmwareUpdateBackupsNeeded's parameter order. Only the third is false,
     * so reordering would move that exclusion onto a different backup.
     */
    override val firmwareUpdateBackupsNeeded: FirmwareUpdateBackupsNeeded get() =
        FirmwareUpdateBackupsNeeded(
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
     * Compared inclusively when passed to PolarDeviceUtils.isRssiValueGoodEnoughForFtu, so -60 and
     * -55 pass and -61 fails. It equals DEFAULT_FTU_RSSI_MINIMUM_LIMIT_FOR_SCREENLESS_DEVICES but
     * is written as a literal, so changing that constant does not change this value.
     */
    override val minimumRssiForFtu: Int get() {
        return -60
    }

    internal override fun getDefaultCapabilitiesBuilder(deviceVersion: Structures.PbVersion): DeviceCapabilities.PbDeviceCapabilities.Builder {
        return TriumphDeviceCapabilitiesBuilder(deviceVersion).getPbDeviceCapabilitiesBuilder()
    }

    /**
     * Trimmed, case-sensitive lookup. Any other color, including lower-case spellings, gets the
     * black image that deviceImageResource also uses.
     */
    override fun getDeviceImageByColor(color: String): Int {
        return when (color.trim()) {
            "Black" -> R.drawable.loop_gen2_black
            "Gold" -> R.drawable.loop_gen2_gold
            "Copper" -> R.drawable.loop_gen2_copper
            else -> R.drawable.loop_gen2_black
        }
    }
}
