/*
 * Describes the model tied to DeviceModel.M400: exact name matching, a version-aware default
 * capability builder, colour-specific images, sync text and support links, with sport profiles
 * from AceSportProfileSettings. Like PolarDeviceM200Spec it accepts every sport. It gives no
 * connect text, reports isFtuSupportedDevice as false, and sets all backup flags false. Members
 * are constants or rebuilt objects, with no shared mutable state.
 */
package fi.velvotro.polarflow.models.device.spec

import android.content.Context
import fi.velvotro.polarflow.data.devicecapabilities.DefaultDeviceCapabilitiesBuilder
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.DeviceResources
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.AceSportProfileSettings
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.SportProfileSettings
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities
import fi.velvotro.remote.representation.protobuf.Structures

object PolarDeviceM400Spec : DeviceSpec(DeviceModel.M400) {
    private val deviceModelName = "Polar M400"

    override fun getDefaultCapabilitiesBuilder(deviceVersion: Structures.PbVersion)
        : DeviceCapabilities.PbDeviceCapabilities.Builder {
        // Passes the firmware version through, as PolarDeviceLoop2Spec does, so the defaults may
        // vary with it.
        return DefaultDeviceCapabilitiesBuilder.getDefaultBuilderForM400(deviceVersion)
    }

    override fun getDeviceImageByColor(color: String): Int {
        // A case-sensitive exact lookup. An unknown code, such as a lower-case spelling of a
        // listed one, falls back to the black image rather than the generic image from
        // deviceImageResource.
        return when (color) {
            "White" -> DeviceResources.drawable.m400_white
            "Pink" -> DeviceResources.drawable.m400_pink
            "Red" -> DeviceResources.drawable.m400_red
            "Blue" -> DeviceResources.drawable.m400_blue
            else -> DeviceResources.drawable.m400_black
        }
    }

    override val deviceImageResource: Int
        get() = DeviceResources.drawable.m400

    override val firmwareUpdateBackupsNeeded: FirmwareUpdateBackupsNeeded
        get() = FirmwareUpdateBackupsNeeded(
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            false)

    /**
     * No connect instructions; unlike PolarDeviceM200Spec, deviceId is not used.
     */
    override fun getHowToConnectText(context: Context, deviceId: String, extra: String?): String {
        return ""
    }

    override fun getHowToSyncText(context: Context, isBleSync: Boolean): String {
        return context.getString(DeviceResources.string.how_to_sync_polar_M400)
    }

    override val isFtuSupportedDevice: Boolean get() {
        return false
    }

    override val isHeartRateSensor: Boolean get() {
        return false
    }

    override fun isMatchingDeviceWithModelName(modelName: String): Boolean {
        // A whole-name comparison ignoring case, so the stored name in lower case matches. The
        // model code without its prefix does not.
        return modelName.equals(deviceModelName, ignoreCase = true)
    }

    override val isPolarOsDevice: Boolean get() {
        return false
    }

    override val isAlleroSupported: Boolean get() {
        return false
    }

    override val isPublishedDevice: Boolean get() {
        return true
    }

    override fun isSupportedSport(sportId: Int, firmwareVersion: String): Boolean {
        // Every sport id and firmware version is accepted.
        return true
    }

    override val isZoneLockAlwaysOn: Boolean get() {
        return false
    }

    /**
     * Set once from deviceModelName during initialisation, so deviceModelName must stay declared
     * above it.
     */
    override val marketingName: String = deviceModelName

    override val modelName: String
        get() = deviceModelName

    override val shortMarketingName: String
        get() = PolarDeviceUtils.removePolarPrefix(marketingName)

    override val sportProfileSettings: SportProfileSettings
        get() = AceSportProfileSettings()

    override val supportLinks: DeviceSupportLinks
        get() {
            // Rebuilt on each read. The arguments are general support, sync help and features, in
            // that order.
            return DeviceSupportLinks(
                "https://support.vendor.example/en/support/M400?blredir" + "&utm_source=Flow_InApp_Link&utm_medium=app",
                "https://support.vendor.example/en/support/syncing_data_between_vendor_device_and_vendor_flow_app_fails_what_should_i_do?blredir" + "&utm_source=Flow_InApp_Link&utm_medium=app",
                "https://support.vendor.example/en/support/M400?category=features&ftredir" +
                        "&utm_source=Flow_InApp_Link&utm_medium=app")
        }

    override val supportsUserPhysicalInformationSnapshot: Boolean get() {
        return true
    }

    override val whatsNewLink: String get() {
        return ""
    }
}
