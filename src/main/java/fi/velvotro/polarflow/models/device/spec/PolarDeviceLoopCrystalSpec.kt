/*
 * Describes a variant that shares DeviceModel.LOOP with PolarDeviceLoopSpec. Its
 * isMatchingDeviceWithModelName compares against its own full stored name. Every member is a
 * getter or function with no state besides that name, and answers fixed values: one image for all
 * colours, the same capability builder as PolarDeviceLoopSpec, all-false backup flags, no
 * physical-information snapshot and no supported sports.
 */
package fi.velvotro.polarflow.models.device.spec

import android.content.Context
import fi.velvotro.polarflow.data.devicecapabilities.DefaultDeviceCapabilitiesBuilder
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.DeviceResources
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.NoSportProfileSettings
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.SportProfileSettings
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities
import fi.velvotro.remote.representation.protobuf.Structures

object PolarDeviceLoopCrystalSpec : DeviceSpec(DeviceModel.LOOP) {
    private val deviceModelName = "Polar Loop Crystal"

    /**
     * Unlike the other specs, the marketing name is the stored name itself. That name already
     * carries the prefix that shortMarketingName hands to removePolarPrefix.
     */
    override val marketingName: String get() = deviceModelName
    override val modelName: String get() = deviceModelName

    override val deviceImageResource: Int get() = DeviceResources.drawable.loop_crystal
    /**
     * Ignores the colour code, so every colour maps to the single image also returned by
     * deviceImageResource.
     */
    override fun getDeviceImageByColor(color: String): Int = DeviceResources.drawable.loop_crystal

    override fun getDefaultCapabilitiesBuilder(deviceVersion: Structures.PbVersion)
        : DeviceCapabilities.PbDeviceCapabilities.Builder {
        // Ignores deviceVersion and uses the same default builder as PolarDeviceLoopSpec.
        return DefaultDeviceCapabilitiesBuilder.getDefaultBuilderForLoop()
    }

    override val firmwareUpdateBackupsNeeded: FirmwareUpdateBackupsNeeded
        get() {
            // All thirteen positional flags are false, unlike PolarDeviceLoopSpec where the fifth
            // is set.
            return FirmwareUpdateBackupsNeeded(false, false, false, false, false, false, false, false, false, false,
                false, false, false)
        }

    override fun getHowToConnectText(context: Context, deviceId: String, extra: String?): String {
        return ""
    }

    override fun getHowToSyncText(context: Context, isBleSync: Boolean): String {
        return context.getString(DeviceResources.string.how_to_sync_polar_loop)
    }

    /**
     * Differs from PolarDeviceLoopSpec, which returns true here.
     */
    override val supportsUserPhysicalInformationSnapshot: Boolean get() {
        return false
    }

    override val sportProfileSettings: SportProfileSettings
        get() {
            return NoSportProfileSettings()
        }

    override val isHeartRateSensor: Boolean get() {
        return false
    }

    override val isFtuSupportedDevice: Boolean get() {
        return false
    }

    /**
     * The whole string must match ignoring case, so the stored name in lower case matches. A name
     * with anything added or missing, including the prefix, does not.
     */
    override fun isMatchingDeviceWithModelName(modelName: String): Boolean {
        return modelName.equals(deviceModelName, ignoreCase = true)
    }

    override fun isSupportedSport(sportId: Int, firmwareVersion: String): Boolean {
        return false
    }

    override val isZoneLockAlwaysOn: Boolean get() {
        return false
    }

    override val isAlleroSupported: Boolean get() {
        return false
    }

    override val whatsNewLink: String get() {
        return ""
    }

    override val shortMarketingName: String
        get() {
            return PolarDeviceUtils.removePolarPrefix(marketingName)
        }

    override val isPublishedDevice: Boolean get() {
        return true
    }

    override val supportLinks: DeviceSupportLinks
        get() {
            // Built fresh on every read. Only the support and features entries differ from the
            // PolarDeviceLoopSpec links; the sync-help entry is the same string.
            val supportEntry = "https://support.vendor.example/en/support/Loop_Crystal?blredir" +
                "&utm_source=Flow_InApp_Link&utm_medium=app"
            val bluetoothHelpEntry =
                "https://support.vendor.example/en/support/syncing_data_between_vendor_loop_and_vendor" +
                    "_flow_app_fails_what_should_i_do?blredir" + "&utm_source=Flow_InApp_Link&utm_medium=app"
            val featuresEntry = "https://support.vendor.example/en/support" +
                "/Loop_Crystal?category=features&ftredir" +
                "&utm_source=Flow_InApp_Link&utm_medium=app"
            return DeviceSupportLinks(supportEntry, bluetoothHelpEntry, featuresEntry)
        }

    override val isPolarOsDevice: Boolean get() {
        return false
    }
}
