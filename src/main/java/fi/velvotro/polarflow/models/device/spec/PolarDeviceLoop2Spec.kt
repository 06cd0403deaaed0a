/*
 * Gives the app a fixed description of the model tied to DeviceModel.LOOP2. It covers how to
 * recognise the model from a reported name, which default capability builder, images, help text
 * and support links to use, and a set of constant feature flags. Nothing here holds mutable state,
 * so members can be read in any order. Only the top-to-bottom initialisation of the object's
 * stored properties matters.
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

object PolarDeviceLoop2Spec : DeviceSpec(DeviceModel.LOOP2) {
    /**
     * This must stay above marketingName, because object properties initialise in declaration
     * order and the template there would otherwise read an uninitialised value.
     */
    private val deviceModelName = "Loop 2"

    override fun getDefaultCapabilitiesBuilder(deviceVersion: Structures.PbVersion)
        : DeviceCapabilities.PbDeviceCapabilities.Builder {
        // The firmware version is passed on, whereas PolarDeviceLoopSpec asks for its default
        // builder without one.
        return DefaultDeviceCapabilitiesBuilder.getDefaultBuilderForLoop2(deviceVersion)
    }

    override fun getDeviceImageByColor(color: String): Int {
        // The colour code must match exactly, including case. Any unlisted code, such as a
        // lower-case spelling of a listed one, falls back to the same black image that
        // deviceImageResource returns.
        return when (color) {
            "Black" -> DeviceResources.drawable.loop2_black
            "Pink" -> DeviceResources.drawable.loop2_pink
            "White" -> DeviceResources.drawable.loop2_white
            "BluWhi" -> DeviceResources.drawable.loop_blue
            "PurWhi" -> DeviceResources.drawable.loop_blackcurrant
            else -> DeviceResources.drawable.loop2_black
        }
    }

    override val deviceImageResource: Int
        get() = DeviceResources.drawable.loop2_black

    /**
     * Thirteen positional flags with only the fifth true. Their order must follow the
     * FirmwareUpdateBackupsNeeded constructor, and each read builds a new object.
     */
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

    override fun getHowToConnectText(context: Context, deviceId: String, extra: String?): String {
        return ""
    }

    override fun getHowToSyncText(context: Context, isBleSync: Boolean): String {
        return context.getString(DeviceResources.string.how_to_sync_polar_loop2)
    }

    override val isFtuSupportedDevice: Boolean get() {
        return false
    }

    override val isHeartRateSensor: Boolean get() {
        return false
    }

    /**
     * A name passes either by equalling the stored name ignoring case, or by containing the model
     * text with its exact casing. The stored name in upper case passes the first check, and a
     * longer name holding the model text as written passes the second. That longer name in lower
     * case passes neither.
     */
    override fun isMatchingDeviceWithModelName(modelName: String): Boolean {
        return modelName.equals(deviceModelName, ignoreCase = true) ||
            modelName.contains("Loop 2")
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

    override fun isSupportedSport(sportId: Int, firmwareVersion: String): Boolean {
        return false
    }

    override val isZoneLockAlwaysOn: Boolean get() {
        return false
    }

    /**
     * Stored once at initialisation, unlike the getter-based properties around it, so it reads
     * deviceModelName only while the object is being built.
     */
    override val marketingName: String = "Polar $deviceModelName"

    override val modelName: String
        get() = deviceModelName

    override val shortMarketingName: String
        get() = PolarDeviceUtils.removePolarPrefix(marketingName)

    override val sportProfileSettings: SportProfileSettings
        get() = NoSportProfileSettings()

    override val supportLinks: DeviceSupportLinks
        get() {
            // Each read rebuilds the three strings and a new DeviceSupportLinks. They are passed
            // in the order general support, sync help, features.
            val supportEntry = "https://support.vendor.example/en/support/Loop2?blredir" +
                "&utm_source=Flow_InApp_Link&utm_medium=app"
            val bluetoothHelpEntry =
                "https://support.vendor.example/en/support/syncing_data_between_vendor_loop_and_vendor" +
                    "_flow_app_fails_what_should_i_do?blredir" + "&utm_source=Flow_InApp_Link&utm_medium=app"
            val featuresEntry = "https://support.vendor.example/en/support" +
                "/Loop2?category=features&ftredir" +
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
