/*
 * Describes one watch model: its display and model names, color images, help texts, links, flags,
 * backup needs and a default capability builder. One private name string serves as the marketing
 * name, the model name and the only accepted match, and a match requires equality ignoring case.
 * Sport support depends on firmware: isSupportedSport asks SportId.isBrabusEraSport about the
 * sport and, for sports it flags, compares the firmware string against a fixed threshold through
 * VersionUtils. The flags are stored once when the object initializes, while the settings, backup
 * flags and links are rebuilt on each read.
 */
package fi.velvotro.polarflow.models.device.spec

import android.content.Context
import fi.velvotro.polarflow.core.utils.VersionUtils
import fi.velvotro.polarflow.data.devicecapabilities.DefaultDeviceCapabilitiesBuilder
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.R
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.MacanSportProfileSettings
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.SportProfileSettings
import fi.velvotro.polarflow.models.sports.SportId
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities
import fi.velvotro.remote.representation.protobuf.Structures

internal object PolarDeviceVantageMSpec : DeviceSpec(DeviceModel.MACAN) {

    /**
     * The single source for marketingName, modelName and the equality check in
     * isMatchingDeviceWithModelName.
     */
    private val deviceModelName = "Polar Vantage M"

    override val sportProfileSettings: SportProfileSettings
        get() = MacanSportProfileSettings()

    /**
     * The default image is the red variant, matching the fallback branch of getDeviceImageByColor.
     */
    override val deviceImageResource: Int
        get() = R.drawable.vantage_m_red

    override fun getHowToConnectText(context: Context, deviceId: String, firmwareNumber: String?): String {
        // Only deviceId is passed as a format argument; firmwareNumber is not used.
        return context.getString(R.string.connect_polar_vantage_m_start, deviceId).format()
    }

    override fun getHowToSyncText(context: Context, isMobileSynced: Boolean): String {
        // isMobileSynced has no effect on the text.
        return context.getString(R.string.how_to_sync_polar_vantage_m)
    }

    override val marketingName: String
        get() = deviceModelName
    override val modelName: String
        get() = deviceModelName
    override val shortMarketingName: String
        get() = PolarDeviceUtils.removePolarPrefix(marketingName)

    override val whatsNewLink: String
        get() = "https://support.example/vantage-m?blredir&utm_source=Flow_InApp_Link&utm_medium=app"

    override val isFtuSupportedDevice: Boolean
        get() = true

    override fun getDeviceImageByColor(color: String): Int {
        // Labels are exact and case-sensitive; anything unlisted falls back to red, the same
        // drawable as deviceImageResource.
        return when (color) {
            "White" -> R.drawable.vantage_m_white
            "BLK/COP" -> R.drawable.vantage_m_blk_cop
            "Black" -> R.drawable.vantage_m_black
            else -> R.drawable.vantage_m_red
        }
    }

    override fun isMatchingDeviceWithModelName(modelName: String): Boolean {
        // Strict equality ignoring case, so a reported name with any extra suffix does not match,
        // unlike the prefix tests in sibling specs.
        return modelName.equals(deviceModelName, ignoreCase = true)
    }

    override val isZoneLockAlwaysOn: Boolean = true
    override val isHeartRateSensor: Boolean = false
    override val isAlleroSupported: Boolean = true
    override val isPolarOsDevice: Boolean = true
    override val isPublishedDevice: Boolean = true
    override val supportsUserPhysicalInformationSnapshot: Boolean = true

    /**
     * Positional flags in a fixed order: positions 3, 5, 10, 11, 12 and 13 are false. A new object
     * is built on every read.
     */
    override val firmwareUpdateBackupsNeeded: FirmwareUpdateBackupsNeeded
        get() =
            FirmwareUpdateBackupsNeeded(
                true,
                true,
                false,
                true,
                false,
                true,
                true,
                true,
                true,
                false,
                false,
                false,
                false
            )

    override fun isSupportedSport(sportId: Int, firmwareVersion: String): Boolean {
        // Sports that isBrabusEraSport does not flag are always allowed; only flagged sports
        // depend on the firmware.
        if(SportId.isBrabusEraSport(sportId)){
            // Only a comparison result of exactly -1 blocks the sport, and any other value allows
            // it. For example, if the firmware string compares lower than the threshold and the
            // comparison reports that as -1, the sport is rejected.
            return VersionUtils.compareVersionStrings(firmwareVersion, "5.2.0") != -1
        } else {
            return true
        }
    }

    override val supportLinks: DeviceSupportLinks
        get() {
            // Rebuilt on each read; the second, sync-related link is the same as in two sibling
            // specs.
            return DeviceSupportLinks(
                "https://support.example/en/" +
                    "vantage-m?blredir&utm_source=Flow_InApp_Link&utm_medium=app",
                "https://support.example/en/" +
                    "syncing-data-between-vantage-m-vantage-v-and-flow-app-fails?blredir&utm_source=Flow_InApp_Link&utm_medium=app",
                "https://support.example/en/" +
                    "vantage-m?category=features&ftredir&utm_source=Flow_InApp_Link&utm_medium=app"
            )
        }

    override fun getDefaultCapabilitiesBuilder(deviceVersion: Structures.PbVersion): DeviceCapabilities.PbDeviceCapabilities.Builder {
        // Uses the static factory for this model and passes deviceVersion through.
        return DefaultDeviceCapabilitiesBuilder.getDefaultBuilderForMacan(deviceVersion)
    }
}
