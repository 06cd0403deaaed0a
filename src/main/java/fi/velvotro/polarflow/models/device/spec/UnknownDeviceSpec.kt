/*
 * Fallback spec for devices whose model is not recognised: it never matches a model name, has
 * empty names and texts, shows one generic image for every color and reports most features as
 * unsupported. A few answers are permissive instead, such as accepting any sport and supporting
 * the physical information snapshot. Like the other specs, its getters build new values on each
 * read.
 */
package fi.velvotro.polarflow.models.device.spec

import android.content.Context
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.DeviceResources
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.NoSportProfileSettings
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities
import fi.velvotro.remote.representation.protobuf.Structures

internal object UnknownDeviceSpec : DeviceSpec(DeviceModel.UNKNOWN) {
    override fun getDefaultCapabilitiesBuilder(deviceVersion: Structures.PbVersion): DeviceCapabilities.PbDeviceCapabilities.Builder? {
        return null
    }

    override val sportProfileSettings: NoSportProfileSettings get() {
        return NoSportProfileSettings()
    }
    /**
     * Accepts every sport for any firmware version, the opposite of SensorMagnum, which rejects
     * all.
     */
    override fun isSupportedSport(sportType: Int, firmwareVersion: String) = true

    /**
     * The color is ignored; every color maps to the same unknown-device image.
     */
    override fun getDeviceImageByColor(color: String): Int = DeviceResources.drawable.img_unknown_device

    override val deviceImageResource: Int get() {
        return DeviceResources.drawable.img_unknown_device
    }

    override fun getHowToConnectText(context: Context, deviceId: String, deviceName: String?): String {
        return ""
    }

    override fun isMatchingDeviceWithModelName(modelName: String): Boolean {
        // Always false, so a lookup by model name never resolves to this spec.
        return false
    }

    override val marketingName: String get() {
        return ""
    }

    override val modelName: String get() {
        return ""
    }

    override val shortMarketingName: String get() {
        return ""
    }

    override val isPublishedDevice: Boolean get() {
        return false
    }

    override val isHeartRateSensor: Boolean get() {
        return false
    }

    override val isAlleroSupported: Boolean get() {
        return false
    }

    override fun getHowToSyncText(
        context: Context,
        nestDeviceType: Boolean
    ): String {
        // The only non-empty text here: sync instructions come from one fixed string resource,
        // whichever nestDeviceType is passed.
        return context.getString(DeviceResources.string.how_to_sync_polar_A300)
    }

    override val whatsNewLink: String get() {
        return ""
    }

    override val supportsUserPhysicalInformationSnapshot: Boolean get() {
        return true
    }

    override val supportLinks: DeviceSupportLinks get() {
        return DeviceSupportLinks("https://support.vendor.example/en?blredir&utm_source=Flow_InApp_Link&utm_medium=app")
    }

    override val isZoneLockAlwaysOn: Boolean get() {
        return false
    }

    override val isOhrSensor: Boolean get() {
        return false
    }

    override val sensorWearType: Int get() {
        return 0
    }

    override val isBtdevProtoSendAllowed: Boolean get() {
        return false
    }

    override val isPolarOsDevice: Boolean get() {
        return false
    }

    override val firmwareUpdateBackupsNeeded: FirmwareUpdateBackupsNeeded get() {
        // Thirteen flags, all false, passed by position; their order has to follow the
        // FirmwareUpdateBackupsNeeded constructor.
        return FirmwareUpdateBackupsNeeded(
            false, false, false, false, false, false, false, false, false, false,
            false, false, false
        )
    }

    override val isFtuSupportedDevice: Boolean get() {
        return false
    }

    override val isBluetoothSettingsCapableDevice: Boolean get() = false
}
