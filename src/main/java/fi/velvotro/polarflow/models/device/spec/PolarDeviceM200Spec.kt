/*
 * Describes the model tied to DeviceModel.M200: exact name matching, one black image for every
 * colour, and connect text built with the device id. Unlike the Loop specs it reports
 * isFtuSupportedDevice as true and accepts every sport, with profiles from
 * AustinSportProfileSettings. Members return constants or freshly built objects. Only
 * deviceModelName must be initialised before marketingName.
 */
package fi.velvotro.polarflow.models.device.spec

import android.content.Context
import fi.velvotro.polarflow.data.devicecapabilities.DefaultDeviceCapabilitiesBuilder
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.DeviceResources
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.AustinSportProfileSettings
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.SportProfileSettings
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities
import fi.velvotro.remote.representation.protobuf.Structures

object PolarDeviceM200Spec : DeviceSpec(DeviceModel.M200) {
    private val deviceModelName: String = "Polar M200"

    override fun getDefaultCapabilitiesBuilder(deviceVersion: Structures.PbVersion)
        : DeviceCapabilities.PbDeviceCapabilities.Builder {
        // The builder call takes no version, so deviceVersion is not used.
        return DefaultDeviceCapabilitiesBuilder.getDefaultBuilderForM200()
    }

    /**
     * Any colour code, known or not, yields the same black image as deviceImageResource.
     */
    override fun getDeviceImageByColor(color: String): Int = DeviceResources.drawable.m200_black

    override val deviceImageResource: Int
        get() = DeviceResources.drawable.m200_black

    override val firmwareUpdateBackupsNeeded: FirmwareUpdateBackupsNeeded
        get() = FirmwareUpdateBackupsNeeded(
            true,
            false,
            false,
            true,
            false,
            true,
            false,
            false,
            false,
            false,
            false,
            false,
            false)

    /**
     * The resource string is looked up with deviceId as its format argument, so the id appears in
     * the text only where the resource has a placeholder. extra is not used.
     */
    override fun getHowToConnectText(context: Context, deviceId: String, extra: String?): String {
        // The resolved text is passed through String.format once more without arguments
        return String.format(context.getString(DeviceResources.string.connect_polar_M200_start, deviceId))
    }

    override fun getHowToSyncText(context: Context, isBleSync: Boolean): String {
        // The same text is returned whether or not isBleSync is set.
        return context.getString(DeviceResources.string.how_to_sync_polar_M200)
    }

    override val isFtuSupportedDevice: Boolean get() {
        return true
    }

    override val isHeartRateSensor: Boolean get() {
        return false
    }

    override fun isMatchingDeviceWithModelName(modelName: String): Boolean {
        // A whole-name match ignoring case, so the stored name in any casing matches. The model
        // code without its prefix does not.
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
        // Returns true for every sport id and firmware version, with no check.
        return true
    }

    override val isZoneLockAlwaysOn: Boolean get() {
        return false
    }

    /**
     * Copies deviceModelName during initialisation, which is why that field is declared first.
     */
    override val marketingName: String = deviceModelName

    override val modelName: String
        get() = deviceModelName

    override val shortMarketingName: String
        get() = PolarDeviceUtils.removePolarPrefix(marketingName)

    override val sportProfileSettings: SportProfileSettings
        get() = AustinSportProfileSettings()

    override val supportLinks: DeviceSupportLinks
        get() {
            // A new DeviceSupportLinks is built on each read, with general support, sync help and
            // features in that order.
            return DeviceSupportLinks(
                "https://support.vendor.example/en/support/M200?blredir" + "&utm_source=Flow_InApp_Link&utm_medium=app",
                "https://support.vendor.example/en/support/having-problems-syncing-your-m200-with-the-flow-app?blredir"
                        + "&utm_source=Flow_InApp_Link&utm_medium=app",
                "https://support.vendor.example/en/support/M200?category=features&ftredir" +
                        "&utm_source=Flow_InApp_Link&utm_medium=app")
        }

    override val supportsUserPhysicalInformationSnapshot: Boolean get() {
        return true
    }

    override val whatsNewLink: String get() {
        return ""
    }
}
