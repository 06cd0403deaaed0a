/*
 * Supplies the fixed per-model answers that a DeviceSpec needs for one watch model: display names,
 * an image resource per color label, help text, support links, feature flags and the default
 * capability builder. One private name string serves as the marketing name, the model name and the
 * name to match against. Most members are getters that rebuild their value on each read, so
 * callers get a new SportProfileSettings, FirmwareUpdateBackupsNeeded or DeviceSupportLinks every
 * time. Nothing here holds mutable state, and the calls can be made in any order.
 */
package fi.velvotro.polarflow.models.device.spec

import android.content.Context
import fi.velvotro.polarflow.data.devicecapabilities.DefaultDeviceCapabilitiesBuilder
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.R
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.GuitarSportProfileSettings
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.SportProfileSettings
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities
import fi.velvotro.remote.representation.protobuf.Structures

internal object PolarDeviceV800Spec : DeviceSpec(DeviceModel.V800) {

    /**
     * Shared by marketingName, modelName and the name match, so changing it changes all three at
     * once.
     */
    private val deviceModelName = "Polar V800"

    /**
     * This is a getter, not a stored value, so each read constructs a new
     * GuitarSportProfileSettings and two reads never return the same instance.
     */
    override val sportProfileSettings: SportProfileSettings
        get() = GuitarSportProfileSettings()

    override val deviceImageResource: Int
        get() = R.drawable.v800_black

    /**
     * Ignores the context, device id and firmware number and returns a constant, unlike the
     * sibling specs, which format a string resource.
     */
    override fun getHowToConnectText(context: Context, deviceId: String, firmwareNumber: String?): String {
        return ""
    }

    override fun getHowToSyncText(context: Context, isMobileSynced: Boolean): String {
        // isMobileSynced does not change the result, so the same resource comes back for both
        // values.
        return context.getString(R.string.how_to_sync_polar_V800)
    }

    override val marketingName: String
        get() = deviceModelName
    override val modelName: String
        get() = deviceModelName
    /**
     * Derived from marketingName on every read through PolarDeviceUtils, so it follows any change
     * to deviceModelName.
     */
    override val shortMarketingName: String
        get() = PolarDeviceUtils.removePolarPrefix(marketingName)

    /**
     * Labels must match exactly, including case: "Red" or "red" falls through to the default black
     * drawable, because only the upper-case label is listed.
     */
    override fun getDeviceImageByColor(color: String): Int =
        when (color) {
            "RED" -> R.drawable.v800_red
            "Blue/Red" -> R.drawable.v800_blue
            "BLK EDITION" -> R.drawable.v800_matt_black
            else -> R.drawable.v800_black
        }

    override val supportLinks: DeviceSupportLinks
        get() {
            // The three links are positional constructor arguments, and a new DeviceSupportLinks
            // is built on every read.
            return DeviceSupportLinks(
                "https://support.example/en/support/" +
                    "V800?blredir&utm_source=Flow_InApp_Link&utm_medium=app",
                "https://support.example/en/support/" +
                    "syncing_data_between_device_and_flow_app_fails_what_should_i_do?blredir&utm_source=Flow_InApp_Link&utm_medium=app",
                "https://support.example/en/support/" +
                    "V800?category=features&ftredir&utm_source=Flow_InApp_Link&utm_medium=app"
            )
        }

    override val isFtuSupportedDevice: Boolean
        get() = false

    // Firmware update backups
    override val firmwareUpdateBackupsNeeded: FirmwareUpdateBackupsNeeded
        get() = FirmwareUpdateBackupsNeeded(false, false, false, false, false, false, false, false, false, false, false, false, false)

    override fun isMatchingDeviceWithModelName(modelName: String): Boolean {
        // Accepts the full name in any case, or the bare code without the prefix only in exact
        // case; a lower-cased bare code fails both tests and returns false.
        return modelName.equals(deviceModelName, ignoreCase = true) || modelName == "V800"
    }

    override fun isSupportedSport(sportId: Int, firmwareVersion: String): Boolean {
        // Every sport id is accepted whatever the firmware, so the firmware string is never parsed
        // here.
        return true
    }

    override val isZoneLockAlwaysOn: Boolean
        get() = false
    override val isHeartRateSensor: Boolean
        get() = false
    override val isAlleroSupported: Boolean
        get() = false
    override val isPolarOsDevice: Boolean
        get() = false
    override val isPublishedDevice: Boolean
        get() = true
    override val supportsUserPhysicalInformationSnapshot: Boolean
        get() = true
    override val whatsNewLink: String
        get() = ""
    override fun getDefaultCapabilitiesBuilder(deviceVersion: Structures.PbVersion): DeviceCapabilities.PbDeviceCapabilities.Builder {
        // Delegates to a static factory for this model and passes deviceVersion straight through.
        return DefaultDeviceCapabilitiesBuilder.getDefaultBuilderForV800(deviceVersion)
    }
}
