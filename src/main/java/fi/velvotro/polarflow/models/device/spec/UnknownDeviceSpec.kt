package fi.velvotro.polarflow.models.device.spec

import android.content.Context
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.DeviceResources
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.NoSportProfileSettings
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities
import fi.velvotro.remote.representation.protobuf.Structures

/**
 * Fallback spec for DeviceModel.UNKNOWN. It never matches a model name, so it is only reached as a
 * default, and every sport is reported as supported.
 */
internal object UnknownDeviceSpec : DeviceSpec(DeviceModel.UNKNOWN) {
    override fun getDefaultCapabilitiesBuilder(deviceVersion: Structures.PbVersion): DeviceCapabilities.PbDeviceCapabilities.Builder? {
        return null
    }

    override fun getSportProfileSettings(): NoSportProfileSettings {
        return NoSportProfileSettings()
    }
    /**
     * Unlike named sensor specs, this accepts any sport type and firmware version.
     */
    override fun isSupportedSport(sportType: Int, firmwareVersion: String) = true

    override fun getDeviceImageByColor(color: String): Int = DeviceResources.drawable.img_unknown_device

    override fun getDeviceImageResource(): Int {
        return DeviceResources.drawable.img_unknown_device
    }

    override fun getHowToConnectText(context: Context, deviceId: String, deviceName: String?): String {
        return ""
    }

    override fun isMatchingDeviceWithModelName(modelName: String): Boolean {
        return false
    }

    override fun getMarketingName(): String {
        return ""
    }

    override fun getModelName(): String {
        return ""
    }

    override fun getShortMarketingName(): String {
        return ""
    }

    override fun isPublishedDevice(): Boolean {
        return false
    }

    override fun isHeartRateSensor(): Boolean {
        return false
    }

    override fun isAlleroSupported(): Boolean {
        return false
    }

    override fun getHowToSyncText(
        context: Context,
        nestDeviceType: Boolean
    ): String {
        // Uses the A300 sync instruction text regardless of nestDeviceType.
        return context.getString(DeviceResources.string.how_to_sync_polar_A300)
    }

    override fun getWhatsNewLink(): String? {
        return ""
    }

    override fun getSupportsUserPhysicalInformationSnapshot(): Boolean {
        // Returns true, unlike the sensor spec above.
        return true
    }

    override fun getSupportLinks(): DeviceSupportLinks? {
        return DeviceSupportLinks("https://support.vendor.example/en?blredir&utm_source=Flow_InApp_Link&utm_medium=app")
    }

    override fun isZoneLockAlwaysOn(): Boolean {
        return false
    }

    override fun isOhrSensor(): Boolean {
        return false
    }

    override fun getSensorWearType(): Int {
        return 0
    }

    override fun isBtdevProtoSendAllowed(): Boolean {
        return false
    }

    override fun isPolarOsDevice(): Boolean {
        return false
    }

    override fun getFirmwareUpdateBackupsNeeded(): FirmwareUpdateBackupsNeeded {
        // Thirteen flags, all false: no backup is requested before a firmware update.
        return FirmwareUpdateBackupsNeeded(
            false, false, false, false, false, false, false, false, false, false,
            false, false, false
        )
    }

    override fun isFtuSupportedDevice(): Boolean {
        return false
    }

    override fun isBluetoothSettingsCapableDevice(): Boolean = false
}
