/*
 * Describes one watch model for the device layer: names, an image per color label, help texts,
 * links, feature flags, firmware-update backup needs and a capability builder created on each
 * call. A device is recognised either by a reported name that begins with the private model code
 * or by one that contains the display name, so both modelName and marketingName feed into
 * matching. For sports that SportId.isBrabusEraSport flags, support is gated by firmware, with
 * VersionUtils comparing the firmware string against a fixed threshold. The flags and
 * marketingName are stored once when the singleton initializes, while the settings, backup flags
 * and support links are rebuilt on each read.
 */
package fi.velvotro.polarflow.models.device.spec

import android.content.Context
import fi.velvotro.polarflow.core.utils.VersionUtils
import fi.velvotro.polarflow.data.devicecapabilities.ChironDeviceCapabilitiesBuilder
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.R
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.ChironSportProfileSettings
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.SportProfileSettings
import fi.velvotro.polarflow.models.sports.SportId
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities
import fi.velvotro.remote.representation.protobuf.Structures

internal object PolarDeviceVantageV2Spec : DeviceSpec(DeviceModel.CHIRON) {

    /**
     * The device-reported code used as the match prefix; it differs from the display name held in
     * marketingName.
     */
    private val deviceModelName = "Polar INW4A"
    /**
     * The resource id is kept in a field, and getHowToSyncText returns its text whatever the value
     * of isMobileSynced.
     */
    private val howToSyncDeviceText = R.string.how_to_sync_polar_vantage_v2

    override val sportProfileSettings: SportProfileSettings
        get() = ChironSportProfileSettings()

    override val deviceImageResource: Int
        get() = R.drawable.vantage_v2_black

    override fun getHowToConnectText(context: Context, deviceId: String, firmwareNumber: String?): String {
        // Formats only deviceId into the resource; firmwareNumber is unused.
        return context.getString(R.string.connect_polar_vantage_v2_start, deviceId).format()
    }

    override fun getHowToSyncText(context: Context, isMobileSynced: Boolean): String {
        return context.getString(howToSyncDeviceText)
    }

    /**
     * Stored once at initialization and reused both for display and as the case-sensitive search
     * text in isMatchingDeviceWithModelName.
     */
    override val marketingName: String = "Polar Vantage V2"
    override val modelName: String
        get() = deviceModelName
    override val shortMarketingName: String
        get() = PolarDeviceUtils.removePolarPrefix(marketingName)

    override val whatsNewLink: String
        get() = "https://support.example/vantage-v2?blredir&utm_source=Flow_InApp_Link&utm_medium=app"

    override val isFtuSupportedDevice: Boolean
        get() = true

    override fun getDeviceImageByColor(color: String): Int {
        // Labels are exact and case-sensitive; any other label yields the black drawable, the same
        // as deviceImageResource.
        return when (color) {
            "Grey" -> R.drawable.vantage_v2_grey
            "Red" -> R.drawable.vantage_v2_red
            else -> R.drawable.vantage_v2_black
        }
    }

    override fun isMatchingDeviceWithModelName(modelName: String): Boolean {
        // this.modelName avoids the parameter of the same name. A name that starts with the code
        // in any case matches, as does any name that contains the display name in exact case; the
        // display name in lower case alone returns false.
        return (modelName.startsWith(this.modelName, ignoreCase = true) || modelName.contains(marketingName, ignoreCase = false))
    }

    /**
     * These flags are stored once when the object initializes.
     */
    override val isZoneLockAlwaysOn: Boolean = true
    override val isHeartRateSensor: Boolean = false
    override val isAlleroSupported: Boolean = true
    override val isPolarOsDevice: Boolean = true
    override val isPublishedDevice: Boolean = true
    override val supportsUserPhysicalInformationSnapshot: Boolean = true

    /**
     * Thirteen positional booleans, of which only the third is false. A new instance is built on
     * each read.
     */
    override val firmwareUpdateBackupsNeeded: FirmwareUpdateBackupsNeeded
        get() =
            FirmwareUpdateBackupsNeeded(
                true,
                true,
                false,
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                true
            )

    override fun isSupportedSport(sportId: Int, firmwareVersion: String): Boolean {
        // Only sports that isBrabusEraSport flags need a firmware check; all others pass.
        if (SportId.isBrabusEraSport(sportId)) {
            // Follows the same rule as a sibling spec with a different threshold: only a result of
            // exactly -1 rejects the sport. For example, a firmware string reported as lower with
            // -1 is rejected, while a result of 0 or 1 allows it.
            return VersionUtils.compareVersionStrings(firmwareVersion, "3.0.16") != -1
        } else {
            return true
        }
    }

    override val supportLinks: DeviceSupportLinks
        get() {
            // Rebuilt on each read; the three links are positional constructor arguments.
            return DeviceSupportLinks(
                "https://support.example/en/" +
                    "vantage-v2?blredir&utm_source=Flow_InApp_Link&utm_medium=app",
                "https://support.example/en/" +
                    "syncing-data-between-vantage-m-vantage-v-and-flow-app-fails?blredir&utm_source=Flow_InApp_Link&utm_medium=app",
                "https://support.example/en/" +
                    "vantage-v2?category=features&ftredir&utm_source=Flow_InApp_Link&utm_medium=app"
            )
        }

    override fun getDefaultCapabilitiesBuilder(deviceVersion: Structures.PbVersion): DeviceCapabilities.PbDeviceCapabilities.Builder {
        // Creates a new builder object from deviceVersion on each call and returns its protobuf
        // builder.
        return ChironDeviceCapabilitiesBuilder(deviceVersion).getPbDeviceCapabilitiesBuilder()
    }
}
