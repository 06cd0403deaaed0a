/*
 * Supplies the fixed description of one watch model as a singleton DeviceSpec: names, a single
 * device image, feature flags, sync help, support links and a default capabilities builder. A
 * caller recognises the model through isMatchingDeviceWithModelName and then reads the remaining
 * members from the same object. Sport profile settings, backup flags and support links are rebuilt
 * on every read. Apart from the model name string, nothing is stored and nothing changes at run
 * time.
 */
package fi.velvotro.polarflow.models.device.spec

import android.content.Context

import fi.velvotro.polarflow.data.devicecapabilities.DefaultDeviceCapabilitiesBuilder
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.R
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.ArcherSportProfileSettings
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.SportProfileSettings
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities
import fi.velvotro.remote.representation.protobuf.Structures

object PolarDeviceM450Spec : DeviceSpec(DeviceModel.M450) {

    /**
     * This value is reported both as the model name and as the marketing name, and it is what
     * incoming names are compared against.
     */
    private val deviceModelName: String = "Polar M450"

    override val sportProfileSettings: SportProfileSettings
        get() = ArcherSportProfileSettings()

    /**
     * All thirteen positional flags are false, so this model asks for none of the listed backups
     * around a firmware update.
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
     * The colour is ignored: every colour, known or not, gets the same image that
     * deviceImageResource returns.
     */
    override fun getDeviceImageByColor(color: String): Int {
        return R.drawable.m450
    }

    override val deviceImageResource: Int
        get() = R.drawable.m450

    override val modelName: String
        get() = deviceModelName

    override val marketingName: String
        get() = deviceModelName

    override val shortMarketingName: String
        get() = PolarDeviceUtils.removePolarPrefix(marketingName)

    /**
     * Case-insensitive equality on the whole string, so a name that only starts with this value is
     * not accepted.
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
     * Accepts every category regardless of firmware version.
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
     * isInitialSync is not read, so the first sync and later syncs show the same instructions.
     */
    override fun getHowToSyncText(context: Context, isInitialSync: Boolean): String =
            context.getString(R.string.how_to_sync_polar_M450)

    /**
     * Rebuilt on each read; the arguments are positional, in the order support, troubleshooting,
     * feature help.
     */
    override val supportLinks: DeviceSupportLinks
        get() {
            val deviceSupportLink = "https://support.vendor.example/en/support/" +
                    "vendor_m450_product_support?blredir&utm_source=Flow_InApp_Link&utm_medium=app"
            val troubleShootingLink = "https://support.vendor.example/en/support/" +
                    "syncing_data_between_vendor_device_and_vendor_flow_app_fails_what_should_i_do?blredir&utm_source=Flow_InApp_Link&utm_medium=app"
            val featureHelpLink = "https://support.vendor.example/en/support/" +
                    "vendor_m450_product_support?category=features&ftredir&utm_source=Flow_InApp_Link&utm_medium=app"
            return DeviceSupportLinks(deviceSupportLink, troubleShootingLink, featureHelpLink)
        }

    override val isHeartRateSensor: Boolean
        get() = false

    override val whatsNewLink: String
        get() = ""

    /**
     * deviceVersion is not read; the preset builder is the same for every firmware version.
     */
    override fun getDefaultCapabilitiesBuilder(
        deviceVersion: Structures.PbVersion
    ): DeviceCapabilities.PbDeviceCapabilities.Builder = DefaultDeviceCapabilitiesBuilder.getDefaultBuilderForM450()
}
