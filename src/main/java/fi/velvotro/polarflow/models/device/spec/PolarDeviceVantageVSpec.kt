/*
 * Describes one watch model to the rest of the app as a singleton DeviceSpec bound to
 * DeviceModel.BUGATTI. A connected device is recognised by comparing its reported model name with
 * one stored name, which also serves as the marketing and model name. Most getters build a fresh
 * value on each read instead of caching it. Whether a sport is offered depends on both the sport
 * id and the firmware version string passed in.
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

object PolarDeviceVantageVSpec : DeviceSpec(DeviceModel.BUGATTI) {
    private val deviceModelName: String = "Polar Vantage V"

    /**
     * Whole-string comparison that ignores case, so "polar vantage v" matches, but a longer name
     * such as the Titan model's does not.
     */
    override fun isMatchingDeviceWithModelName(modelName: String): Boolean = modelName.equals(deviceModelName, ignoreCase = true)

    /**
     * Keys are matched exactly and case-sensitively, including the key "BLU", so "orange" falls
     * through to the black image, which is also the fixed deviceImageResource.
     */
    override fun getDeviceImageByColor(color: String): Int {
        return when (color) {
            "Orange" -> R.drawable.vantage_v_orange
            "BLU" -> R.drawable.vantage_v_blue
            "White" -> R.drawable.vantage_v_white
            else -> R.drawable.vantage_v_black
        }
    }

    override val deviceImageResource: Int
        get() = R.drawable.vantage_v_black

    /**
     * Thirteen positional flags, so their order must follow the constructor's parameter order; the
     * Titan spec uses the identical list.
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

    /**
     * A new settings instance is created on every read.
     */
    override val sportProfileSettings: SportProfileSettings
        get() = BugattiSportProfileSettings()

    /**
     * The three links share one base path and the same in-app tracking query, and are rebuilt on
     * every read.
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
        return context.getString(R.string.how_to_sync_polar_vantage_v)
    }

    /**
     * The resource string is filled with deviceId only; deviceName is not used.
     */
    override fun getHowToConnectText(context: Context, deviceId: String, deviceName: String?): String {
        return context.getString(R.string.connect_polar_vantage_v_start, deviceId).format()
    }

    override val isZoneLockAlwaysOn: Boolean
        get() = true

    override val isAlleroSupported: Boolean
        get() = true

    /**
     * Short-circuits: a sport for which isBrabusEraSport is false is accepted without reading the
     * firmware; otherwise it is accepted unless comparing the firmware with "5.2.0" returns -1.
     */
    override fun isSupportedSport(sportId: Int, firmwareVersion: String): Boolean {
        return !SportId.isBrabusEraSport(sportId) ||
            VersionUtils.compareVersionStrings(
                firmwareVersion,
                "5.2.0"
            ) != -1
    }

    /**
     * Passes the reported device version on, so the default capabilities can vary with it.
     */
    override fun getDefaultCapabilitiesBuilder(deviceVersion: Structures.PbVersion): DeviceCapabilities.PbDeviceCapabilities.Builder {
        return DefaultDeviceCapabilitiesBuilder.getDefaultBuilderForBugatti(deviceVersion)
    }
}
