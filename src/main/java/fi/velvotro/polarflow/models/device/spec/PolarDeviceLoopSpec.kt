/*
 * Describes the model tied to DeviceModel.LOOP for the rest of the app: name matching, default
 * capabilities, colour-based product images, help texts and support links, plus fixed feature
 * flags. State is limited to two stored strings. Every other member is a getter or function
 * returning a constant or a freshly built object, so call order does not matter.
 */
package fi.velvotro.polarflow.models.device.spec

import android.content.Context
import fi.velvotro.polarflow.data.devicecapabilities.DefaultDeviceCapabilitiesBuilder
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.DeviceResources
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.NoSportProfileSettings
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.SportProfileSettings
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities
import fi.velvotro.remote.representation.protobuf.Structures

object PolarDeviceLoopSpec : DeviceSpec(DeviceModel.LOOP) {
    /**
     * Declared before marketingName, which copies it during object initialisation; reordering
     * would leave marketingName unset.
     */
    private val deviceModelName = "Polar Loop"

    override fun getDefaultCapabilitiesBuilder(deviceVersion: Structures.PbVersion)
        : DeviceCapabilities.PbDeviceCapabilities.Builder {
        // deviceVersion is not used, because this default builder call takes no version.
        return DefaultDeviceCapabilitiesBuilder.getDefaultBuilderForLoop()
    }

    override fun getDeviceImageByColor(color: String): Int {
        // An exact, case-sensitive lookup on the colour code. Anything else, including a
        // lower-case spelling of a listed code, gives the smoky black image. That image differs
        // from the generic one returned by deviceImageResource.
        return when (color) {
            "PurWhi" -> DeviceResources.drawable.loop_blackcurrant
            "BluWhi" -> DeviceResources.drawable.loop_blue
            else -> DeviceResources.drawable.loop_smokyblack
        }
    }

    override val deviceImageResource: Int
        get() = DeviceResources.drawable.loop

    override val firmwareUpdateBackupsNeeded: FirmwareUpdateBackupsNeeded
        get() = FirmwareUpdateBackupsNeeded(
            false,
            false,
            false,
            false,
            true,
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            false)

    /**
     * Returns no connect instructions; deviceId and extra are not read.
     */
    override fun getHowToConnectText(context: Context, deviceId: String, extra: String?): String {
        return ""
    }

    override fun getHowToSyncText(context: Context, isBleSync: Boolean): String {
        // isBleSync is not consulted, so both sync paths get the same text.
        return context.getString(DeviceResources.string.how_to_sync_polar_loop)
    }

    override val isFtuSupportedDevice: Boolean get() {
        return false
    }

    override val isHeartRateSensor: Boolean get() {
        return false
    }

    override fun isMatchingDeviceWithModelName(modelName: String): Boolean {
        // A whole-name comparison ignoring case only. PolarDeviceLoop2Spec also accepts a
        // substring and this spec does not, so the name PolarDeviceLoopCrystalSpec stores is not
        // matched here.
        return modelName.equals(deviceModelName, ignoreCase = true)
    }

    override val isPolarOsDevice: Boolean get() {
        return false
    }

    override val isAlleroSupported: Boolean get() {
        return false
    }

    override val isPublishedDevice: Boolean get() {
        return true
    }

    /**
     * Every sport is reported as unsupported for every firmware version.
     */
    override fun isSupportedSport(sportId: Int, firmwareVersion: String): Boolean {
        return false
    }

    override val isZoneLockAlwaysOn: Boolean get() {
        return false
    }

    override val marketingName: String = deviceModelName

    override val modelName: String
        get() = deviceModelName

    override val shortMarketingName: String
        get() = PolarDeviceUtils.removePolarPrefix(marketingName)

    override val sportProfileSettings: SportProfileSettings
        get() = NoSportProfileSettings()

    override val supportLinks: DeviceSupportLinks
        get() {
            // Rebuilt on each read. The sync-help entry is the same string used by
            // PolarDeviceLoop2Spec and PolarDeviceLoopCrystalSpec.
            val supportEntry = "https://support.vendor.example/en/support/Loop?blredir" +
                "&utm_source=Flow_InApp_Link&utm_medium=app"
            val bluetoothHelpEntry =
                "https://support.vendor.example/en/support/syncing_data_between_vendor_loop_and_vendor" +
                    "_flow_app_fails_what_should_i_do?blredir" + "&utm_source=Flow_InApp_Link&utm_medium=app"
            val featuresEntry = "https://support.vendor.example/en/support" +
                "/Loop?category=features&ftredir" +
                "&utm_source=Flow_InApp_Link&utm_medium=app"
            return DeviceSupportLinks(
                supportEntry,
                bluetoothHelpEntry,
                featuresEntry
            )
        }

    override val supportsUserPhysicalInformationSnapshot: Boolean get() {
        return true
    }

    override val whatsNewLink: String get() {
        return ""
    }
}
