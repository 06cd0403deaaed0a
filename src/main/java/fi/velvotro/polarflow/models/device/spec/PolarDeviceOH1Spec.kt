/*
 * Describes one optical heart rate sensor model to the rest of the app by overriding DeviceSpec
 * members with constant answers: identity strings, one image for every color, a capability builder
 * from DefaultDeviceCapabilitiesBuilder, support links and feature flags. The object holds no
 * mutable state, so its members can be read in any order. Getters written with a block body build
 * a fresh object, such as the settings or backup flags, on every read.
 * isMatchingDeviceWithModelName is the member that decides whether a reported name belongs to this
 * model.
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

object PolarDeviceOH1Spec : DeviceSpec(DeviceModel.OH1) {

    /**
     * Shared by modelName and the equality test in isMatchingDeviceWithModelName, so editing it
     * changes both the reported name and what is recognized.
     */
    private val deviceModelName = "Polar OH1"

    override val deviceImageResource: Int get() {
        return DeviceResources.drawable.sensor_oh1
    }

    /**
     * The color argument is ignored, so every color maps to the same drawable as
     * deviceImageResource.
     */
    override fun getDeviceImageByColor(color: String): Int {
        return DeviceResources.drawable.sensor_oh1
    }

    /**
     * deviceVersion is not consulted, so every firmware version gets the same static default
     * builder.
     */
    override fun getDefaultCapabilitiesBuilder(deviceVersion: Structures.PbVersion): DeviceCapabilities.PbDeviceCapabilities.Builder? {
        return DefaultDeviceCapabilitiesBuilder.getDefaultBuilderForOH1()
    }

    /**
     * The equality test ignores case but the substring test does not. A name equal to
     * deviceModelName in any casing matches, and so does any name containing the uppercase letters
     * OH1, such as "XOH1 123". A name like "oh1 sensor" fails both tests and returns false.
     */
    override fun isMatchingDeviceWithModelName(modelName: String): Boolean {
        return modelName.equals(deviceModelName, ignoreCase = true) ||
                modelName.contains("OH1")
    }

    /**
     * showHint is ignored, and the same string resource is returned either way.
     */
    override fun getHowToSyncText(context: Context, showHint: Boolean): String {
        return context.getString(DeviceResources.string.how_to_sync_polar_OH1)
    }

    override fun getHowToConnectText(context: Context, deviceId: String, deviceName: String?): String {
        return ""
    }

    override val modelName: String get() {
        return deviceModelName
    }

    override val marketingName: String get() {
        return "Polar OH1"
    }

    override val shortMarketingName: String get() {
        return "Polar OH1"
    }

    override val whatsNewLink: String get() {
        return ""
    }

    override val sportProfileSettings: SportProfileSettings get() {
        return NoSportProfileSettings()
    }

    override val sensorWearType: Int get() {
        return 1
    }

    override val isPolarOsDevice: Boolean get() {
        return false
    }

    override val isOhrSensor: Boolean get() {
        return true
    }

    override val supportsUserPhysicalInformationSnapshot: Boolean get() {
        return false
    }

    /**
     * The thirteen flags are passed by position, so their order must follow
     * FirmwareUpdateBackupsNeeded's constructor. Only the sixth flag is true.
     */
    override val firmwareUpdateBackupsNeeded: FirmwareUpdateBackupsNeeded get() {
        return FirmwareUpdateBackupsNeeded(
                false,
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
                false
        )
    }

    /**
     * Every sport id and firmware version is reported as unsupported.
     */
    override fun isSupportedSport(sportId: Int, firmwareVersion: String): Boolean {
        return false
    }

    override val isFtuSupportedDevice: Boolean get() {
        return true
    }

    override val supportLinks: DeviceSupportLinks get() {
        return DeviceSupportLinks("https://support.velvotro.com/en/oh1?blredir&utm_source=Flow_InApp_Link&utm_medium=app",
                "https://support.velvotro.com/en/support/having-problems-syncing-your-oh1-with-the-flow-app?blredir&utm_source=Flow_InApp_Link&utm_medium=app",
                "https://support.velvotro.com/en/oh1?category=features&ftredir&utm_source=Flow_InApp_Link&utm_medium=app")
    }

    override val isHeartRateSensor: Boolean get() {
        return true
    }

    override fun supportsAutoSync(): Boolean = false

    override val isZoneLockAlwaysOn: Boolean get() = false

    override val isAlleroSupported: Boolean get() = true

    override val isPublishedDevice: Boolean get() = true

    override val minimumRssiForFtu: Int get() = -60
}
