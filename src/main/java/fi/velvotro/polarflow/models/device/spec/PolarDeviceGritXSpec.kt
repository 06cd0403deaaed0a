/*
 * Describes a watch model as a singleton DeviceSpec whose model-name match is prefix-based and
 * whose sport support depends on firmware version. isSupportedSport combines
 * SportId.isBrabusEraSport with VersionUtils.compareVersionStrings. The color lookup maps four
 * labels from PolarDeviceColors to three images. The capabilities, sport profile and link getters
 * build new objects on every read.
 */
package fi.velvotro.polarflow.models.device.spec

import android.content.Context
import fi.velvotro.polarflow.core.utils.VersionUtils
import fi.velvotro.polarflow.data.devicecapabilities.JeepDeviceCapabilitiesBuilder
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.R
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.JeepSportProfileSettings
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.SportProfileSettings
import fi.velvotro.polarflow.models.sports.SportId
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities
import fi.velvotro.remote.representation.protobuf.Structures

/**
 * Spec for Polar Grit X device
 */
object PolarDeviceGritXSpec : DeviceSpec(DeviceModel.JEEP) {
    private const val deviceModelName = "Polar Jeep"
    private const val deviceMarketingName = "Polar Grit X"

    /**
     * The first test ignores case and only needs a prefix, so deviceModelName followed by any
     * suffix matches. The second test is an exact, case-sensitive equality, so a lowercase version
     * of that literal fails both tests.
     */
    override fun isMatchingDeviceWithModelName(modelName: String): Boolean =
        modelName.startsWith(deviceModelName, true) || modelName == "Polar Grit X"

    override val deviceImageResource: Int get() {
        return R.drawable.grit_x_black
    }

    /**
     * No trimming is done and matching is case-sensitive. Both the tundra label and
     * DEVICE_COLOR_GREEN pick the green image, and DEVICE_COLOR_WHITE picks the white one. "Green
     * " with a trailing space, or any other label, gets the black image.
     */
    override fun getDeviceImageByColor(color: String): Int =
        when (color) {
            PolarDeviceColors.DEVICE_GRIT_X_COLOR_TUNDRA, PolarDeviceColors.DEVICE_COLOR_GREEN -> {
                R.drawable.grit_x_green
            }
            PolarDeviceColors.DEVICE_COLOR_BLACK -> {
                R.drawable.grit_x_black
            }
            PolarDeviceColors.DEVICE_COLOR_WHITE -> {
                R.drawable.grit_x_white
            }
            else -> {
                R.drawable.grit_x_black
            }
        }

    override val modelName: String get() {
        return deviceModelName
    }

    override val marketingName: String get() = deviceMarketingName

    override val shortMarketingName: String get() = PolarDeviceUtils.removePolarPrefix(marketingName)

    override val isPublishedDevice: Boolean get() = true

    override val isFtuSupportedDevice: Boolean get() = true

    override val isPolarOsDevice: Boolean get() = true

    /**
     * Sports that isBrabusEraSport does not flag pass for any firmware. For flagged sports, only a
     * comparison result of exactly -1 rejects, so any other result, including 0 for an equal
     * version, accepts.
     */
    override fun isSupportedSport(sportId: Int, firmwareVersion: String): Boolean {
        // Brabus era sports need at least firmware version 2.0.2
        return (!SportId.isBrabusEraSport(sportId) || VersionUtils.compareVersionStrings(firmwareVersion, "2.0.2") != -1)
    }

    override val supportsUserPhysicalInformationSnapshot: Boolean get() = true

    override val isHeartRateSensor: Boolean get() = false

    /**
     * A new JeepDeviceCapabilitiesBuilder is created from the version passed in on each call.
     */
    override fun getDefaultCapabilitiesBuilder(deviceVersion: Structures.PbVersion): DeviceCapabilities.PbDeviceCapabilities.Builder {
        return JeepDeviceCapabilitiesBuilder(deviceVersion).getPbDeviceCapabilitiesBuilder()
    }

    override val isZoneLockAlwaysOn get() = true

    override val isAlleroSupported: Boolean get() = true

    /**
     * Only deviceId is passed to this connect resource, so productName has no effect here, unlike
     * in the specs that use the watch connect string.
     */
    override fun getHowToConnectText(context: Context, deviceId: String, productName: String?): String =
        String.format(context.getString(R.string.connect_polar_vantage_x_start, deviceId))

    /**
     * hasAutoSync is not read; the same sync text is returned either way.
     */
    override fun getHowToSyncText(context: Context, hasAutoSync: Boolean): String =
        context.getString(R.string.how_to_sync_polar_vantage_x)

    /**
     * Thirteen positional flags where the third, tenth, twelfth and thirteenth are false. The
     * order must follow the FirmwareUpdateBackupsNeeded constructor.
     */
    override val firmwareUpdateBackupsNeeded get() = FirmwareUpdateBackupsNeeded(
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
            true,
            false,
            false
        )

    override val sportProfileSettings: SportProfileSettings get() = JeepSportProfileSettings()

    override val supportLinks: DeviceSupportLinks get() {
        return DeviceSupportLinks(
            "https://help.example/en/grit-x?blredir&utm_source=Flow_InApp_Link&utm_medium=app",
            "https://help.example/en/syncing-data-between-vantage-m-vantage-v-and-flow-app-fails?blredir&utm_source=Flow_InApp_Link&utm_medium=app",
            "https://help.example/en/grit-x?category=features&ftredir&utm_source=Flow_InApp_Link&utm_medium=app"
        )
    }

    override val whatsNewLink: String get() = "https://help.example/grit-x?blredir&utm_source=Flow_InApp_Link&utm_medium=app"
}
