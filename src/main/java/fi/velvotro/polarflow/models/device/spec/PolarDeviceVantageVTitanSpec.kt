/*
 * Describes the Titan variant as a singleton DeviceSpec bound to DeviceModel.VANTAGE_V_TITAN.
 * Apart from its name, image and text resources, it returns the same values as the Vantage V spec:
 * the same Bugatti sport profile settings and capability builder, the same backup flags, the same
 * links and the same firmware rule for sports. A device matches only when its reported name equals
 * the stored name, ignoring case. Getters that build objects create a new instance on each read.
 */
package fi.velvotro.polarflow.models.device.spec

import android.content.Context
import fi.velvotro.polarflow.core.utils.VersionUtils
import fi.velvotro.polarflow.data.devicecapabilities.DefaultDeviceCapabilitiesBuilder
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.R
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.BugattiSportProfileSettings
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.SportProfileSettings
import fi.velvotro.polarflow.models.sports.SportId
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities
import fi.velvotro.remote.representation.protobuf.Structures

object PolarDeviceVantageVTitanSpec : DeviceSpec(DeviceModel.VANTAGE_V_TITAN) {
    private val deviceModelName: String = "Polar Vantage V Titan"

    /**
     * Whole-string match that ignores case, so a device reporting only the shorter Vantage V name
     * is not taken for a Titan.
     */
    override fun isMatchingDeviceWithModelName(modelName: String): Boolean = modelName.equals(deviceModelName, ignoreCase = true)

    /**
     * The colour is ignored, so every input, including an empty one, gets the single Titan image.
     */
    override fun getDeviceImageByColor(color: String): Int {
        return R.drawable.vantage_v_titan
    }

    override val deviceImageResource: Int
        get() = R.drawable.vantage_v_titan

    /**
     * Positional flags in constructor order, identical to the Vantage V list.
     */
    override val firmwareUpdateBackupsNeeded: FirmwareUpdateBackupsNeeded
        get() = FirmwareUpdateBackupsNeeded(
            true,
            true,
            false,
            true,
            true,
            true,
            true,
            true,
            true,
            false,
            false,
            false,
            false
        )

    override val marketingName: String
        get() = deviceModelName

    override val modelName: String
        get() = deviceModelName

    override val shortMarketingName: String
        get() = PolarDeviceUtils.removePolarPrefix(marketingName)

    override val sportProfileSettings: SportProfileSettings
        get() = BugattiSportProfileSettings()

    /**
     * Builds the same three links as the Vantage V spec, with no Titan-specific path, on every
     * read.
     */
    override val supportLinks: DeviceSupportLinks
        get() {
            val baseUrl = "https://support.vendor.example/en/"
            val supportLink = baseUrl + "vantage-v?blredir&utm_source=Flow_InApp_Link&utm_medium=app"
            val syncLink = baseUrl + "syncing-data-between-vantage-m-vantage-v-and-the-app-fails?blredir" +
                    "&utm_source=Flow_InApp_Link&utm_medium=app"
            val featuresLink = baseUrl + "vantage-v?category=features&ftredir" +
                    "&utm_source=Flow_InApp_Link&utm_medium=app"
            return DeviceSupportLinks(supportLink, syncLink, featuresLink)
        }

    override val whatsNewLink: String
        get() = "https://support.vendor.example/vantage-v?blredir&utm_source=Flow_InApp_Link&utm_medium=app"

    override val isPublishedDevice = true
    override val isHeartRateSensor = false
    override val isFtuSupportedDevice = true

    override val isPolarOsDevice = true

    override val supportsUserPhysicalInformationSnapshot: Boolean = true

    override fun getHowToSyncText(context: Context, isDirectSync: Boolean): String {
        return context.getString(R.string.how_to_sync_polar_vantage_v_titan)
    }

    /**
     * Only deviceId fills the resource's placeholders; deviceName is ignored.
     */
    override fun getHowToConnectText(context: Context, deviceId: String, deviceName: String?): String {
        return context.getString(R.string.connect_polar_vantage_v_titan_start, deviceId).format()
    }

    override val isZoneLockAlwaysOn: Boolean
        get() = true

    override val isAlleroSupported: Boolean
        get() = true

    /**
     * Sports for which isBrabusEraSport is false pass directly; the others pass unless comparing
     * the firmware with "5.2.0" returns -1.
     */
    override fun isSupportedSport(sportId: Int, firmwareVersion: String): Boolean {
        return !SportId.isBrabusEraSport(sportId) ||
            VersionUtils.compareVersionStrings(
                firmwareVersion,
                "5.2.0"
            ) != -1
    }

    /**
     * Reuses the Bugatti default builder even though this spec's DeviceModel differs.
     */
    override fun getDefaultCapabilitiesBuilder(deviceVersion: Structures.PbVersion): DeviceCapabilities.PbDeviceCapabilities.Builder {
        return DefaultDeviceCapabilitiesBuilder.getDefaultBuilderForBugatti(deviceVersion)
    }
}
