/*
 * Describes one watch model as a singleton DeviceSpec, with several accepted spellings of its
 * name, a marketing name that differs from its model name, colour images, feature flags, help
 * texts, support links and a version-aware capabilities builder. A caller identifies the model
 * with isMatchingDeviceWithModelName and then reads the other members from this object. Sport
 * profile settings, backup flags and links are built anew on each read. The capabilities builder
 * is created from the device's version on every call rather than taken from a preset.
 */
package fi.velvotro.polarflow.models.device.spec

import android.content.Context

import fi.velvotro.polarflow.data.devicecapabilities.MessiDeviceCapabilitiesBuilder
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.R
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.MessiSportProfileSettings
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.SportProfileSettings
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities
import fi.velvotro.remote.representation.protobuf.Structures

object PolarDeviceMessiSpec : DeviceSpec(DeviceModel.MESSI) {
    /**
     * modelName reports this underscore form, while isMatchingDeviceWithModelName accepts it and
     * the three names below, ignoring case.
     */
    private val deviceModelName: String = "Polar_INW5A"
    private val deviceModelNameNoUnderscore: String = "Polar INW5A"
    private val deviceModelNameDevelopment = "INW5A"
    /**
     * Reported as marketingName and also accepted as a model name when matching, so a device
     * announcing itself by this name is recognised.
     */
    private val marketingNameText = "Polar Pacer"

    override val sportProfileSettings: SportProfileSettings
        get() = MessiSportProfileSettings()

    /**
     * Positional flags whose meaning depends on the parameter order of
     * FirmwareUpdateBackupsNeeded; only the third flag is false.
     */
    override val firmwareUpdateBackupsNeeded: FirmwareUpdateBackupsNeeded
        get() = FirmwareUpdateBackupsNeeded(true,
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
                true)

    /**
     * Case-sensitive exact match; "Black", lowercase "black" and any unknown colour all give the
     * black image, which is also deviceImageResource.
     */
    override fun getDeviceImageByColor(color: String): Int {
        return when (color) {
            "Black" -> R.drawable.messi_black
            "White" -> R.drawable.messi_white
            "Lila" -> R.drawable.messi_lila
            "Teal" -> R.drawable.messi_teal
            else -> R.drawable.messi_black
        }
    }

    override val deviceImageResource: Int
        get() = R.drawable.messi_black

    override val modelName: String
        get() = deviceModelName

    override val marketingName: String
        get() = marketingNameText

    /**
     * Derived from the marketing name, not from modelName, so it follows changes to
     * marketingNameText.
     */
    override val shortMarketingName: String
        get() = PolarDeviceUtils.removePolarPrefix(marketingName)

    /**
     * True if the reported name equals any of the four names, ignoring letter case; for example,
     * the bare development name typed in lowercase matches, but a name with a suffix added does
     * not.
     */
    override fun isMatchingDeviceWithModelName(modelName: String): Boolean {
        return modelName.equals(deviceModelName, true) ||
                modelName.equals(deviceModelNameDevelopment, true) ||
                modelName.equals(deviceModelNameNoUnderscore, true) ||
                modelName.equals(marketingNameText, true)
    }

    /**
     * All three capability flags here are true for this model: zone lock stays on, it runs the OS
     * flagged by isPolarOsDevice, and the feature flagged by isAlleroSupported is available.
     */
    override val isZoneLockAlwaysOn: Boolean
        get() = true

    override val isPolarOsDevice: Boolean
        get() = true

    override val isAlleroSupported: Boolean
        get() = true

    override val supportsUserPhysicalInformationSnapshot: Boolean
        get() = true

    override val isPublishedDevice: Boolean
        get() = true

    override val isFtuSupportedDevice: Boolean
        get() = true

    /**
     * The format arguments are firmwareVersion and then deviceId, in that order; a null
     * firmwareVersion is passed to the formatter unchanged.
     */
    override fun getHowToConnectText(context: Context, deviceId: String, firmwareVersion: String?): String = context.getString(R.string.connect_polar_watch_start, firmwareVersion, deviceId).format()

    /**
     * isInitialSync is not read, so the first sync and later syncs get the same text.
     */
    override fun getHowToSyncText(context: Context, isInitialSync: Boolean): String = context.getString(R.string.support_item_how_to_sync_polar_watch)

    /**
     * Rebuilt on each read; the constructor takes the support, troubleshooting and feature-help
     * links in that order.
     */
    override val supportLinks: DeviceSupportLinks
        get() {
            val deviceSupportLink = "https://support.vendor.example/en/" +
                    "pacer?blredir&utm_source=Flow_InApp_Link&utm_medium=app"
            val troubleShootingLink = "https://support.vendor.example/en/" +
                    "syncing-data-between-vantage-m-vantage-v-and-vendor-flow-app-fails?blredir&utm_source=Flow_InApp_Link&utm_medium=app"
            val featureHelpLink = "https://support.vendor.example/en/" +
                    "pacer?category=features&ftredir&utm_source=Flow_InApp_Link&utm_medium=app"
            return DeviceSupportLinks(deviceSupportLink, troubleShootingLink, featureHelpLink)
        }

    override val isHeartRateSensor: Boolean
        get() = false

    override val whatsNewLink: String
        get() = "https://support.vendor.example/updates?product=Pacer"

    /**
     * Every category is accepted, whatever the firmware version.
     */
    override fun isSupportedSport(category: Int, firmwareVersion: String): Boolean = true

    /**
     * A new MessiDeviceCapabilitiesBuilder is built from deviceVersion on each call and its
     * builder is returned, so the defaults follow the version passed in.
     */
    override fun getDefaultCapabilitiesBuilder(
        deviceVersion: Structures.PbVersion
    ): DeviceCapabilities.PbDeviceCapabilities.Builder = MessiDeviceCapabilitiesBuilder(deviceVersion).getPbDeviceCapabilitiesBuilder()
}
