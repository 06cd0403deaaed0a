/*
 * Describes a device as a singleton with mostly negative DeviceSpec values. Its marketing name is
 * a fixed string that differs from modelName, and the short name is computed once from the
 * marketing name. modelName serves as the prefix that reported names are matched against. There is
 * no capabilities builder and no supported sport, every backup flag is false, and the support
 * links object is constructed with no arguments.
 */
package fi.velvotro.polarflow.models.device.spec

import android.content.Context

import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.R
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.NoSportProfileSettings
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.SportProfileSettings
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities
import fi.velvotro.remote.representation.protobuf.Structures

object PolarDeviceBeatSpec : DeviceSpec(DeviceModel.BEAT) {
    override val marketingName = "Polar Beat"
    /**
     * Evaluated once at initialization from marketingName, not from modelName.
     */
    override val shortMarketingName = PolarDeviceUtils.removePolarPrefix(marketingName)
    /**
     * Used as the matching prefix rather than as the name shown to users.
     */
    override val modelName = "BEAT"

    override val deviceImageResource = R.drawable.img_unknown_device
    override val isZoneLockAlwaysOn = false
    override val isHeartRateSensor = false
    override val isFtuSupportedDevice = false
    override val isAlleroSupported = false
    override val isPolarOsDevice = false
    override val isPublishedDevice = true

    override val supportsUserPhysicalInformationSnapshot = true

    override val sportProfileSettings: SportProfileSettings get() = NoSportProfileSettings()

    /**
     * All thirteen positional flags are false, rebuilt on each read.
     */
    override val firmwareUpdateBackupsNeeded: FirmwareUpdateBackupsNeeded
        get() = FirmwareUpdateBackupsNeeded(
            false, false, false, false, false, false, false, false, false, false,
            false, false, false)

    /**
     * Always null, because there are no default capabilities for this model.
     */
    override fun getDefaultCapabilitiesBuilder(deviceVersion: Structures.PbVersion): DeviceCapabilities.PbDeviceCapabilities.Builder? = null

    /**
     * Case-insensitive prefix test: for example, "beat 1234" matches because it starts with
     * modelName ignoring case, while a name with the letters later in the string does not.
     */
    override fun isMatchingDeviceWithModelName(modelName: String) = modelName.startsWith(this.modelName, true)
    override fun getHowToSyncText(context: Context, withHint: Boolean) = ""
    /**
     * Reports no sport as supported.
     */
    override fun isSupportedSport(sport: Int, firmwareVersion: String): Boolean = false
    override fun getDeviceImageByColor(color: String): Int = deviceImageResource
    override fun getHowToConnectText(context: Context, deviceId: String, deviceDisplayName: String?): String = ""

    /**
     * Constructed with no arguments, as a new object on each read.
     */
    override val supportLinks: DeviceSupportLinks get() = DeviceSupportLinks()

    override val whatsNewLink: String = ""
}
