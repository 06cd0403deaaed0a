/*
 * Describes one watch model as a singleton whose DeviceSpec members are mostly constants. Its
 * names are derived from modelName on each read, and name matching is an exact comparison that
 * ignores case. The default capabilities builder is chosen without looking at the device version.
 * The connect text substitutes the device id into a string resource. This spec supplies four
 * support links, and like the sport settings and backup flags, the links object is rebuilt on
 * every read.
 */
package fi.velvotro.polarflow.models.device.spec

import android.content.Context

import fi.velvotro.polarflow.data.devicecapabilities.DefaultDeviceCapabilitiesBuilder
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.R
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.SportProfileSettings
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.VectraSportProfileSettings
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities
import fi.velvotro.remote.representation.protobuf.Structures

object PolarDeviceA370Spec : DeviceSpec(DeviceModel.A370) {
    override val marketingName: String get() = modelName
    /**
     * Follows modelName through marketingName on each read, so the three names stay consistent.
     */
    override val shortMarketingName: String get() = PolarDeviceUtils.removePolarPrefix(marketingName)
    override val modelName = "Polar A370"

    override val deviceImageResource = R.drawable.a370_white
    override val isZoneLockAlwaysOn = false
    override val isHeartRateSensor = false

    override val isFtuSupportedDevice = true
    override val isAlleroSupported = false
    override val isPolarOsDevice = false
    override val isPublishedDevice = true

    override val supportsUserPhysicalInformationSnapshot = true

    /**
     * A new settings object is returned on each read.
     */
    override val sportProfileSettings: SportProfileSettings get() = VectraSportProfileSettings()

    /**
     * Positional flags where the first, fourth and sixth are true and the other ten are false,
     * rebuilt per read.
     */
    override val firmwareUpdateBackupsNeeded: FirmwareUpdateBackupsNeeded
        get() = FirmwareUpdateBackupsNeeded(
            true, false, false, true, false, true, false, false, false, false,
            false, false, false)

    /**
     * Ignores deviceVersion; the default builder is picked by model only.
     */
    override fun getDefaultCapabilitiesBuilder(deviceVersion: Structures.PbVersion): DeviceCapabilities.PbDeviceCapabilities.Builder? = DefaultDeviceCapabilitiesBuilder.getDefaultBuilderForA370()

    /**
     * Matches only a name equal to modelName apart from letter case.
     */
    override fun isMatchingDeviceWithModelName(modelName: String) = modelName.equals(this.modelName, true)
    override fun getHowToSyncText(context: Context, withHint: Boolean) = context.getString(R.string.how_to_sync_polar_A370)
    override fun isSupportedSport(sport: Int, firmwareVersion: String): Boolean = true
    /**
     * Every color maps to the same drawable, deviceImageResource.
     */
    override fun getDeviceImageByColor(color: String): Int = deviceImageResource
    /**
     * The device id fills the placeholder of the connect string resource, and the display name
     * argument goes unused.
     */
    override fun getHowToConnectText(context: Context, deviceId: String, deviceDisplayName: String?): String =
            String.format(context.getString(R.string.connect_polar_A370_start, deviceId))

    /**
     * Passes a fourth URL, written out in full without the shared prefix, in addition to the three
     * support, sync and feature URLs.
     */
    override val supportLinks: DeviceSupportLinks
        get() = DeviceSupportLinks(
            "https://support.velvotro.com/en/support/" + "A370?blredir&utm_source=Flow_InApp_Link&utm_medium=app",
            "https://support.velvotro.com/en/support/" + "having-problems-syncing-your-a370-with-the-flow-app?blredir&utm_source=Flow_InApp_Link&utm_medium=app",
            "https://support.velvotro.com/en/support/" + "A370?category=features&ftredir&utm_source=Flow_InApp_Link&utm_medium=app",
            "https://support.velvotro.com/en/support/how-can-i-use-gps-in-my-training-sessions?blredir&utm_source=Flow_InApp_Link&utm_medium=app")

    override val whatsNewLink: String = ""
}
