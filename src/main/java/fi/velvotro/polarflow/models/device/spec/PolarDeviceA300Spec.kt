/*
 * Describes one watch model as a singleton that fills in the DeviceSpec members with fixed values,
 * so callers can query it through the base type rather than branching on the model. The marketing
 * and short names are derived from modelName each time they are read. Name matching compares a
 * reported model name against modelName. Several members build a new object on every read: the
 * sport profile settings, the support links and the backup flags.
 */
package fi.velvotro.polarflow.models.device.spec

import android.content.Context

import fi.velvotro.polarflow.data.devicecapabilities.DefaultDeviceCapabilitiesBuilder
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.R
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.AvalonSportProfileSettings
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.SportProfileSettings
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities
import fi.velvotro.remote.representation.protobuf.Structures

object PolarDeviceA300Spec : DeviceSpec(DeviceModel.A300) {

    override val marketingName: String get() = modelName
    /**
     * Derived on every read from marketingName, which itself returns modelName, so editing
     * modelName changes all three names.
     */
    override val shortMarketingName: String get() = PolarDeviceUtils.removePolarPrefix(marketingName)
    override val modelName = "Polar A300"
    override val deviceImageResource = R.drawable.a300

    /**
     * Case-insensitive exact comparison: a name that differs only in letter case matches, but one
     * with extra characters does not.
     */
    override fun isMatchingDeviceWithModelName(modelName: String) = modelName.equals(this.modelName, true)
    /**
     * The device version is not passed on, so the default builder depends on the model alone.
     */
    override fun getDefaultCapabilitiesBuilder(deviceVersion: Structures.PbVersion): DeviceCapabilities.PbDeviceCapabilities.Builder? = DefaultDeviceCapabilitiesBuilder.getDefaultBuilderForA300()

    override fun getHowToSyncText(context: Context, withHint: Boolean): String = context.getString(R.string.how_to_sync_polar_A300)
    /**
     * The color argument is ignored, and the drawable returned differs from deviceImageResource.
     */
    override fun getDeviceImageByColor(color: String): Int = R.drawable.a300_black_transp
    /**
     * Returns an empty string whatever the arguments.
     */
    override fun getHowToConnectText(context: Context, deviceId: String, deviceDisplayName: String?): String = ""

    /**
     * A new DeviceSupportLinks is built on each read from three URLs that share one prefix.
     */
    override val supportLinks: DeviceSupportLinks
        get() = DeviceSupportLinks(
            "https://support.velvotro.com/en/support/" + "A300?blredir&utm_source=Flow_InApp_Link&utm_medium=app",
            "https://support.velvotro.com/en/support/" + "syncing_data_between_polar_device_and_polar_flow_app_fails_what_should_i_do?blredir&utm_source=Flow_InApp_Link&utm_medium=app",
            "https://support.velvotro.com/en/support/" + "A300?category=features&ftredir&utm_source=Flow_InApp_Link&utm_medium=app")
    override val whatsNewLink: String = ""

    override val supportsUserPhysicalInformationSnapshot = true

    override val isZoneLockAlwaysOn = false
    override val isHeartRateSensor = false
    override val isFtuSupportedDevice = false
    override val isAlleroSupported = false
    override val isPolarOsDevice = false
    override val isPublishedDevice = true

    /**
     * Creates a new settings instance on each read, so callers never share one instance.
     */
    override val sportProfileSettings: SportProfileSettings get() = AvalonSportProfileSettings()

    /**
     * Positional flags where only the first and fourth are true and the other eleven are false; a
     * new instance is built on each read.
     */
    override val firmwareUpdateBackupsNeeded: FirmwareUpdateBackupsNeeded
        get() = FirmwareUpdateBackupsNeeded(
            true, false, false, true, false, false, false, false, false, false,
            false, false, false)

    /**
     * Accepts every sport whatever the firmware version.
     */
    override fun isSupportedSport(sport: Int, firmwareVersion: String): Boolean = true
}
