/*
 * Describes one watch model as a singleton of fixed DeviceSpec values, derived names and per-read
 * objects. The marketing and short names follow modelName on each read. Name matching compares a
 * reported name with modelName, ignoring case. The default capabilities builder receives the
 * device version, and the connect text inserts the device id into a string resource. The sport
 * settings, backup flags and support links are rebuilt each time they are read.
 */
package fi.velvotro.polarflow.models.device.spec

import android.content.Context

import fi.velvotro.polarflow.data.devicecapabilities.DefaultDeviceCapabilitiesBuilder
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.R
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.AstraSportProfileSettings
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.SportProfileSettings
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities
import fi.velvotro.remote.representation.protobuf.Structures

object PolarDeviceA360Spec : DeviceSpec(DeviceModel.A360) {
    override val marketingName: String get() = modelName
    /**
     * Recomputed on each read from marketingName, which returns modelName.
     */
    override val shortMarketingName: String get() = PolarDeviceUtils.removePolarPrefix(marketingName)
    override val modelName = "Polar A360"

    override val deviceImageResource = R.drawable.a360_black
    override val isZoneLockAlwaysOn = false
    override val isHeartRateSensor = false
    override val isFtuSupportedDevice = true
    override val isAlleroSupported = false
    override val isPolarOsDevice = false
    override val isPublishedDevice = true

    override val supportsUserPhysicalInformationSnapshot = true

    override val sportProfileSettings: SportProfileSettings get() = AstraSportProfileSettings()

    /**
     * Positional flags where the first, fourth and sixth are true and the remaining ten are false;
     * a fresh instance is built on each read.
     */
    override val firmwareUpdateBackupsNeeded: FirmwareUpdateBackupsNeeded
        get() = FirmwareUpdateBackupsNeeded(
            true, false, false, true, false, true, false, false, false, false,
            false, false, false)

    /**
     * Passes the device version through to the default builder, so the defaults it produces can
     * depend on the reported version.
     */
    override fun getDefaultCapabilitiesBuilder(deviceVersion: Structures.PbVersion): DeviceCapabilities.PbDeviceCapabilities.Builder? = DefaultDeviceCapabilitiesBuilder.getDefaultBuilderForA360(deviceVersion)

    /**
     * Case-insensitive equality with modelName; a longer name that starts with it does not match.
     */
    override fun isMatchingDeviceWithModelName(modelName: String) = modelName.equals(this.modelName, true)
    override fun getHowToSyncText(context: Context, withHint: Boolean) = context.getString(R.string.how_to_sync_polar_A360)
    override fun isSupportedSport(sport: Int, firmwareVersion: String): Boolean = true
    /**
     * The color is ignored, so every color gets deviceImageResource.
     */
    override fun getDeviceImageByColor(color: String): Int = deviceImageResource
    /**
     * getString places deviceId into the resource's format placeholder; deviceDisplayName is not
     * used.
     */
    override fun getHowToConnectText(context: Context, deviceId: String, deviceDisplayName: String?): String =
            String.format(context.getString(R.string.connect_polar_A360_start, deviceId))

    /**
     * Three URLs built from one shared prefix, wrapped in a new DeviceSupportLinks on each read.
     */
    override val supportLinks: DeviceSupportLinks
        get() = DeviceSupportLinks(
            "https://support.velvotro.com/en/support/" + "A360?blredir&utm_source=Flow_InApp_Link&utm_medium=app",
            "https://support.velvotro.com/en/support/" + "having_problems_syncing_your_a360_with_the_flow_app?blredir&utm_source=Flow_InApp_Link&utm_medium=app",
            "https://support.velvotro.com/en/support/" + "A360?category=features&ftredir&utm_source=Flow_InApp_Link&utm_medium=app")

    override val whatsNewLink: String = ""
}
