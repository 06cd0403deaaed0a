/*
 * Describes a watch whose name matching and sport support are looser or firmware-dependent
 * compared with the other specs. Name matching accepts prefixes and substrings, and some sports
 * depend on the firmware version. A single model-name constant serves both as the reported
 * modelName and as the prefix for matching. Like the other specs, it exposes fixed flags and help
 * texts, and it returns a fresh capabilities builder per call, built here by
 * AbarthDeviceCapabilitiesBuilder.
 */
package fi.velvotro.polarflow.models.device.spec

import android.content.Context
import fi.velvotro.polarflow.core.utils.VersionUtils
import fi.velvotro.polarflow.data.devicecapabilities.AbarthDeviceCapabilitiesBuilder
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.R
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.AbarthSportProfileSettings
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.SportProfileSettings
import fi.velvotro.polarflow.models.sports.SportId
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities
import fi.velvotro.remote.representation.protobuf.Structures

object PolarDeviceUniteSpec : DeviceSpec(DeviceModel.ABARTH) {
    private val deviceModelName = "Polar INW4B"
    private val deviceMarketingName = "Polar Unite"

    override val sportProfileSettings: SportProfileSettings get() = AbarthSportProfileSettings()

    /**
     * Sports outside the BrabusEra group are always allowed and never reach the version check. A
     * sport in that group is allowed unless compareVersionStrings(firmwareVersion, "2.0.7")
     * returns -1.
     */
    override fun isSupportedSport(sportId: Int, firmwareVersion: String): Boolean {
        return !SportId.isBrabusEraSport(sportId) || VersionUtils.compareVersionStrings(firmwareVersion, "2.0.7") != -1
    }

    override val shortMarketingName: String get() {
        return PolarDeviceUtils.removePolarPrefix(marketingName)
    }

    override val deviceImageResource: Int get() = R.drawable.unite_black

    override val isHeartRateSensor: Boolean get() {
        return false
    }

    /**
     * Passes a fourth link that the other specs shown omit.
     */
    override val supportLinks: DeviceSupportLinks get() {
        return DeviceSupportLinks(
            "https://support.vendor.example/en/" + "unite?blredir&utm_source=Flow_InApp_Link&utm_medium=app",
            "https://support.vendor.example/en/" + "syncing-data-between-unite-and-vendor-flow-app-fails?blredir&utm_source=Flow_InApp_Link&utm_medium=app",
            "https://support.vendor.example/en/" + "unite?category=features&ftredir&utm_source=Flow_InApp_Link&utm_medium=app",
            "https://support.vendor.example/en/" + "how-can-i-use-gps-in-my-training-sessions?blredir&utm_source=Flow_InApp_Link&utm_medium=app"
        )
    }

    override val whatsNewLink: String get() {
        return "https://support.vendor.example/en/unite?blredir&utm_source=Flow_InApp_Link&utm_medium=app"
    }

    /**
     * The prefix check ignores case, but the two contains checks are case-sensitive. A name that
     * starts with the model name and carries a trailing device id still matches, as does any name
     * containing the bare model code in upper case.
     */
    override fun isMatchingDeviceWithModelName(modelName: String): Boolean {
        return modelName.startsWith(deviceModelName, true) || modelName.contains("Polar Unite") || modelName.contains("INW4B")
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
     * Only deviceId is given to the template, and the model argument is ignored for this device.
     */
    override fun getHowToConnectText(context: Context, deviceId: String, model: String?): String {
        return String.format(
            context.getString(
                R.string.connect_polar_unite, deviceId
            )
        )
    }

    override fun getHowToSyncText(context: Context, mobileSyncSupported: Boolean): String {
        return context.getString(R.string.how_to_sync_polar_unite)
    }

    /**
     * Positional flags in FirmwareUpdateBackupsNeeded's parameter order. Unlike the other watch
     * spec, the last two are false here.
     */
    override val firmwareUpdateBackupsNeeded: FirmwareUpdateBackupsNeeded get() {
        return FirmwareUpdateBackupsNeeded(
            true,
            false,
            false,
            true,
            false,
            true,
            true,
            true,
            true,
            true,
            true,
            false,
            false,
        )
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

    internal override fun getDefaultCapabilitiesBuilder(deviceVersion: Structures.PbVersion): DeviceCapabilities.PbDeviceCapabilities.Builder {
        return AbarthDeviceCapabilitiesBuilder(deviceVersion).getPbDeviceCapabilitiesBuilder()
    }

    /**
     * Every color maps to the same image.
     */
    override fun getDeviceImageByColor(color: String): Int = R.drawable.unite_black
}
