/*
 * Holds the fixed description of one watch model as a singleton DeviceSpec: names, one image for
 * every colour, feature flags, sync instructions, support links and a preset capabilities builder.
 * Callers select this object by passing a reported name to isMatchingDeviceWithModelName, then
 * read its other members. A new sport profile settings object, a new backup flag set and a new
 * links object are created on each read. The model name string is the only stored field.
 */
package fi.velvotro.polarflow.models.device.spec

import android.content.Context

import fi.velvotro.polarflow.data.devicecapabilities.DefaultDeviceCapabilitiesBuilder
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.R
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.SniperSportProfileSettings
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.SportProfileSettings
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities
import fi.velvotro.remote.representation.protobuf.Structures

object PolarDeviceM460Spec : DeviceSpec(DeviceModel.M460) {
    /**
     * Used as modelName, as marketingName and as the reference for name matching.
     */
    private val deviceModelName: String = "Polar M460"

    override val sportProfileSettings: SportProfileSettings
        get() = SniperSportProfileSettings()

    /**
     * Every one of the thirteen positional backup flags is false for this model.
     */
    override val firmwareUpdateBackupsNeeded: FirmwareUpdateBackupsNeeded
        get() = FirmwareUpdateBackupsNeeded(false,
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
     * Returns one image whatever colour string is given, matching deviceImageResource.
     */
    override fun getDeviceImageByColor(color: String): Int {
        return R.drawable.m460
    }

    override val deviceImageResource: Int
        get() = R.drawable.m460

    override val modelName: String
        get() = deviceModelName

    override val marketingName: String
        get() = deviceModelName

    override val shortMarketingName: String
        get() = PolarDeviceUtils.removePolarPrefix(marketingName)

    /**
     * Whole-string comparison with letter case ignored; a longer string with this name as its
     * prefix is rejected.
     */
    override fun isMatchingDeviceWithModelName(modelName: String): Boolean {
        return modelName.equals(deviceModelName, true)
    }

    override val isZoneLockAlwaysOn: Boolean
        get() = false

    override val isPolarOsDevice: Boolean
        get() = false

    override val isAlleroSupported: Boolean
        get() = false

    /**
     * Neither the category nor the firmware version affects the answer; it is always true.
     */
    override fun isSupportedSport(category: Int, firmwareVersion: String): Boolean = true

    override val supportsUserPhysicalInformationSnapshot: Boolean
        get() = true

    override val isPublishedDevice: Boolean
        get() = true

    override val isFtuSupportedDevice: Boolean
        get() = false

    override fun getHowToConnectText(context: Context, deviceId: String, firmwareVersion: String?): String = ""

    /**
     * Gives the same text whether or not this is the initial sync.
     */
    override fun getHowToSyncText(context: Context, isInitialSync: Boolean): String =
            context.getString(R.string.how_to_sync_polar_M460)

    /**
     * Created fresh on each read; DeviceSupportLinks takes support, troubleshooting and
     * feature-help links in that order.
     */
    override val supportLinks: DeviceSupportLinks
        get() {
            val deviceSupportLink = "https://support.vendor.example/en/support/" +
                    "M460?blredir&utm_source=Flow_InApp_Link&utm_medium=app"
            val troubleShootingLink = "https://support.vendor.example/en/support/" +
                    "syncing_data_between_vendor_device_and_vendor_flow_app_fails_what_should_i_do?blredir&utm_source=Flow_InApp_Link&utm_medium=app"
            val featureHelpLink = "https://support.vendor.example/en/support/" +
                    "M460?category=features&ftredir&utm_source=Flow_InApp_Link&utm_medium=app"
            return DeviceSupportLinks(deviceSupportLink, troubleShootingLink, featureHelpLink)
        }

    override val isHeartRateSensor: Boolean
        get() = false

    override val whatsNewLink: String
        get() = ""

    /**
     * The preset builder does not depend on deviceVersion, which is not read.
     */
    override fun getDefaultCapabilitiesBuilder(
        deviceVersion: Structures.PbVersion
    ): DeviceCapabilities.PbDeviceCapabilities.Builder = DefaultDeviceCapabilitiesBuilder.getDefaultBuilderForM460()
}
