/*
 * Describes one watch model for the device layer: names, color-to-image mapping, help texts,
 * support and what's-new links, feature flags, firmware-update backup needs and the capability
 * builder. Names work two ways: modelName holds the device-reported code used for matching, while
 * marketingName holds the display name from which shortMarketingName is derived. The boolean flags
 * are stored once when the singleton object initializes, whereas the settings, backup flags,
 * support links and capability builders are built anew on each access. Every sport is reported as
 * supported, so the firmware version plays no part in sport filtering for this model.
 */
package fi.velvotro.polarflow.models.device.spec

import android.content.Context
import fi.velvotro.polarflow.data.devicecapabilities.CayenneDeviceCapabilitiesBuilder
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.R
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.CayenneSportProfileSettings
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.SportProfileSettings
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities
import fi.velvotro.remote.representation.protobuf.Structures

internal object PolarDeviceVantageM2Spec : DeviceSpec(DeviceModel.CAYENNE) {

    /**
     * The device-reported code, distinct from the display name; isMatchingDeviceWithModelName uses
     * it as a prefix.
     */
    private val deviceModelName = "Polar INW3A_V2"

    override val sportProfileSettings: SportProfileSettings
        get() = CayenneSportProfileSettings()

    override val deviceImageResource: Int
        get() = R.drawable.vantage_m2_black

    override fun getHowToConnectText(context: Context, deviceId: String, firmwareNumber: String?): String {
        // Passes firmwareNumber before deviceId, so the string resource must take its placeholders
        // in that order.
        return context.getString(R.string.connect_polar_watch_start, firmwareNumber, deviceId).format()
    }

    override fun getHowToSyncText(context: Context, isMobileSynced: Boolean): String {
        return context.getString(R.string.support_item_how_to_sync_polar_watch)
    }

    /**
     * The display name is kept apart from modelName, so shortMarketingName derives from this value
     * and not from the device code.
     */
    override val marketingName: String
        get() = "Polar Vantage M2"
    override val modelName: String
        get() = deviceModelName
    override val shortMarketingName: String
        get() = PolarDeviceUtils.removePolarPrefix(marketingName)

    override val whatsNewLink: String
        get() = "https://support.example/vantage-m2?blredir&utm_source=Flow_InApp_Link&utm_medium=app"

    override val isFtuSupportedDevice: Boolean
        get() = true

    override fun getDeviceImageByColor(color: String): Int {
        // Labels are exact and case-sensitive, so any unlisted label yields the black drawable,
        // the same as deviceImageResource.
        return when (color) {
            "Champagne" -> R.drawable.vantage_m2_champagne
            "Grey" -> R.drawable.vantage_m2_grey
            "Brown" -> R.drawable.vantage_m2_brown
            else -> R.drawable.vantage_m2_black
        }
    }

    override fun isMatchingDeviceWithModelName(modelName: String): Boolean {
        // this.modelName is needed because the parameter shadows the property. The first test
        // ignores case and allows trailing text after the code. The second looks for the display
        // name anywhere, but only in exact case, so a lower-cased display name alone returns
        // false.
        return (modelName.startsWith(this.modelName, ignoreCase = true) || modelName.contains("Polar Vantage M2", ignoreCase = false))
    }

    /**
     * These flags are stored fields set once when the object initializes, unlike the getter-based
     * flags in a sibling spec.
     */
    override val isZoneLockAlwaysOn: Boolean = true
    override val isHeartRateSensor: Boolean = false
    override val isAlleroSupported: Boolean = true
    override val isPolarOsDevice: Boolean = true
    override val isPublishedDevice: Boolean = true
    override val supportsUserPhysicalInformationSnapshot: Boolean = true

    /**
     * Thirteen positional booleans, so their order matters; here only the third and the twelfth
     * are false. A new instance is built on each read.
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
                false,
                true
            )

    override fun isSupportedSport(sportId: Int, firmwareVersion: String): Boolean {
        // Accepts every sport id and firmware string without checking either.
        return true
    }

    override val supportLinks: DeviceSupportLinks
        get() {
            // Built anew on each read; the three links are positional constructor arguments.
            return DeviceSupportLinks(
                "https://support.example/en/" +
                    "vantage-m2?blredir&utm_source=Flow_InApp_Link&utm_medium=app",
                "https://support.example/en/" +
                    "syncing-data-between-vantage-m-vantage-v-and-flow-app-fails?blredir&utm_source=Flow_InApp_Link&utm_medium=app",
                "https://support.example/en/" +
                    "vantage-m2?category=features&ftredir&utm_source=Flow_InApp_Link&utm_medium=app"
            )
        }

    override fun getDefaultCapabilitiesBuilder(deviceVersion: Structures.PbVersion): DeviceCapabilities.PbDeviceCapabilities.Builder {
        // Constructs a new capability builder object on each call and returns its protobuf
        // builder.
        return CayenneDeviceCapabilitiesBuilder(deviceVersion).getPbDeviceCapabilitiesBuilder()
    }
}
