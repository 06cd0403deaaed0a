/*
 * Describes one watch model as a singleton DeviceSpec, so shared device code reads this model's
 * fixed traits from one place. Most properties are getters with constant results, but
 * firmwareUpdateBackupsNeeded and sportProfileSettings build a fresh object on every access.
 * isMatchingDeviceWithModelName decides which reported names map to this spec.
 * getDefaultCapabilitiesBuilder hands the firmware version to a model-specific builder. The
 * remaining methods pick the image, the supported sports and the localized connect and sync texts,
 * and several of them ignore their parameters.
 */
package fi.velvotro.polarflow.models.device.spec

import android.content.Context
import fi.velvotro.polarflow.data.devicecapabilities.HondaDeviceCapabilitiesBuilder
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.R
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.SportProfileSettings
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.SportProfileSettingsHonda
import fi.velvotro.polarflow.models.sports.SportId
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities
import fi.velvotro.remote.representation.protobuf.Structures

object PolarDeviceHondaSpec : DeviceSpec(DeviceModel.HONDA) {

    /**
     * The flags are positional and map to the FirmwareUpdateBackupsNeeded constructor parameters
     * in order. Here only the third is false.
     */
    override val firmwareUpdateBackupsNeeded: FirmwareUpdateBackupsNeeded get() = FirmwareUpdateBackupsNeeded(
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
        true,
    )

    /**
     * This name and the next two are accepted spellings for the model, and are compared in
     * isMatchingDeviceWithModelName.
     */
    private val deviceModelName = "Polar_INW5T"

    private val deviceModelNameNoUnderscore = "Polar INW5T"

    private val deviceModelNameDevelopment = "INW5T"

    override val modelName: String
        get() = deviceModelName

    override val marketingName: String
        get() = "Polar 360"

    override val shortMarketingName: String
        get() = PolarDeviceUtils.removePolarPrefix(marketingName)

    override val isPolarOsDevice: Boolean
        get() = false

    override val isKonaOsDevice: Boolean
        get() = true

    override val deviceImageResource: Int get() = R.drawable.polar_360_611x611

    override fun hasOneConnectionLimit(): Boolean = true

    override val isPublishedDevice: Boolean
        get() = true

    /**
     * Every comparison ignores case and requires equality, not a substring. "polar inw5t" matches
     * through the underscore-free spelling, while "Polar INW5T Pro" matches none of the four.
     */
    override fun isMatchingDeviceWithModelName(modelName: String): Boolean {
        return modelName.equals(deviceModelName, true) || modelName.equals(deviceModelNameDevelopment, true) ||
            modelName.equals(deviceModelNameNoUnderscore, true) || modelName.equals(marketingName, true)
    }

    override val minimumRssiForFtu: Int
        get() = -60

    override val isHeartRateSensor: Boolean
        get() = false

    override val isAlleroSupported: Boolean
        get() = true

    override val isZoneLockAlwaysOn: Boolean
        get() = true

    override val sportProfileSettings: SportProfileSettings
        get() = SportProfileSettingsHonda()

    override val supportLinks: DeviceSupportLinks
        get() = DeviceSupportLinks(
            "https://support.vendor.example/en/" +
                "watch-360?blredir&utm_source=Flow_InApp_Link&utm_medium=app",
            "https://support.vendor.example/e_manuals/watch-360/watch-360-flow-user-manual-english/syncing.htm?blredir&utm_source=Flow_InApp_Link&utm_medium=app",
            "https://support.vendor.example/en/" +
                "watch-360?blredir&utm_source=Flow_InApp_Link&utm_medium=app",
        )

    /**
     * The firmware version is passed on unchanged. Each call creates a new builder, so callers can
     * modify the result without affecting later calls.
     */
    override fun getDefaultCapabilitiesBuilder(
        deviceVersion: Structures.PbVersion
    ): DeviceCapabilities.PbDeviceCapabilities.Builder =
        HondaDeviceCapabilitiesBuilder(deviceVersion).getPbDeviceCapabilitiesBuilder()

    override val isFtuSupportedDevice: Boolean
        get() = true

    override val supportsUserPhysicalInformationSnapshot: Boolean
        get() = true

    /**
     * firmwareVersion is ignored. A sport is rejected if it is a multisport, a multisport subsport
     * or a swimming sport, and any other id is accepted.
     */
    override fun isSupportedSport(sportId: Int, firmwareVersion: String): Boolean {
        return !SportId.isMultiSport(sportId) &&
            !SportId.isMultiSportSubsport(sportId) &&
            !SportId.isSwimmingSport(sportId)
    }

    /**
     * The same image is returned for every colour, matching deviceImageResource.
     */
    override fun getDeviceImageByColor(color: String): Int = R.drawable.polar_360_611x611

    override val whatsNewLink: String get() = ""

    /**
     * The template receives its format arguments in order: the optional device name first, then
     * the device id. A null name is passed through to String.format as it is.
     */
    override fun getHowToConnectText(context: Context, deviceId: String, optDeviceName: String?): String {
        return String.format(
            context.getString(R.string.connect_polar_watch_start),
            optDeviceName,
            deviceId,
        )
    }

    /**
     * settingsAreValidated does not change the text. The same string resource is returned either
     * way.
     */
    override fun getHowToSyncText(context: Context, settingsAreValidated: Boolean): String {
        return context.getString(R.string.honda_how_to_sync)
    }
}
