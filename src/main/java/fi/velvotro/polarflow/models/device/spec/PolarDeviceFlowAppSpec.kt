/*
 * Lets the phone app itself be handled as a device through the same DeviceSpec type, with device
 * features turned off. Matching is a single case-insensitive comparison, and images fall back to
 * the unknown-device drawable. Texts, links and the capabilities builder are empty or absent.
 * supportsUserPhysicalInformationSnapshot and isPublishedDevice still answer true.
 */
package fi.velvotro.polarflow.models.device.spec

import android.content.Context
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.R
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.NoSportProfileSettings
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.SportProfileSettings
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities
import fi.velvotro.remote.representation.protobuf.Structures

/**
 * Spec for Polar Flow App.
 */
object PolarDeviceFlowAppSpec : DeviceSpec(DeviceModel.FLOW_APP) {
    private const val deviceModelName = "Polar Flow app"

    override fun isMatchingDeviceWithModelName(modelName: String): Boolean = modelName.equals(deviceModelName, true)

    override val deviceImageResource: Int get() {
        return R.drawable.img_unknown_device
    }

    override fun getDeviceImageByColor(color: String): Int = R.drawable.img_unknown_device

    override val modelName: String get() {
        return deviceModelName
    }

    /**
     * The marketing name reuses the model name, so shortMarketingName is derived from it as well.
     */
    override val marketingName: String get() = deviceModelName

    override val shortMarketingName: String get() = PolarDeviceUtils.removePolarPrefix(marketingName)

    override val isPublishedDevice: Boolean get() = true

    override val isFtuSupportedDevice: Boolean get() = false

    override val isPolarOsDevice: Boolean get() = false

    override fun isSupportedSport(sportId: Int, firmwareVersion: String): Boolean {
        // For flow app none of sports are supported
        return false
    }

    override val supportsUserPhysicalInformationSnapshot: Boolean get() = true

    /**
     * Returns null for any version, so callers of this nullable builder must handle the case where
     * no default capabilities exist.
     */
    override fun getDefaultCapabilitiesBuilder(deviceVersion: Structures.PbVersion): DeviceCapabilities.PbDeviceCapabilities.Builder? = null

    override val isAlleroSupported: Boolean get() = false

    override val isZoneLockAlwaysOn get() = false

    override val isHeartRateSensor: Boolean get() = false

    /**
     * Both help texts are empty strings whatever arguments are passed.
     */
    override fun getHowToSyncText(context: Context, hasAutoSync: Boolean): String = ""

    override fun getHowToConnectText(context: Context, deviceId: String, productName: String?): String = ""

    /**
     * All thirteen flags are false, so no backup is marked as needed for this spec.
     */
    override val firmwareUpdateBackupsNeeded get() = FirmwareUpdateBackupsNeeded(
        false,
        false,
        false,
        false,
        false,
        false,
        false,
        false,
        false,
        false,
        false,
        false,
        false,
    )

    override val sportProfileSettings: SportProfileSettings get() = NoSportProfileSettings()

    /**
     * Uses the DeviceSupportLinks defaults instead of explicit links, and whatsNewLink below is
     * empty.
     */
    override val supportLinks: DeviceSupportLinks get() = DeviceSupportLinks()

    override val whatsNewLink: String get() = ""
}
