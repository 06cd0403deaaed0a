/*
 * Describes a heart rate sensor as a singleton DeviceSpec bound to DeviceModel.WOLFI. It reports
 * itself as an optical heart rate sensor that is not a watch OS device. It offers no sports, no
 * sport profile settings, no auto sync and no connect text. A device is recognised either by one
 * of two listed names or by a looser substring test on the reported name. Most values are constant
 * getters, and a few of them return empty strings.
 */
package fi.velvotro.polarflow.models.device.spec

import android.content.Context
import fi.velvotro.polarflow.data.devicecapabilities.DefaultDeviceCapabilitiesBuilder
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.R
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.NoSportProfileSettings
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.SportProfileSettings
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities
import fi.velvotro.remote.representation.protobuf.Structures

object PolarDeviceVeritySenseSpec : DeviceSpec(DeviceModel.WOLFI) {

    override val marketingName: String
        get() = "Polar Verity Sense"
    /**
     * A getter rather than a stored value, so it reads deviceModelNames at call time even though
     * that list is declared further down.
     */
    override val modelName: String
        get() = deviceModelNames[0]
    override val sensorWearType: Int
        get() = 1
    /**
     * Thirteen positional flags in constructor order, where only the sixth is true.
     */
    override val firmwareUpdateBackupsNeeded: FirmwareUpdateBackupsNeeded
        get() = FirmwareUpdateBackupsNeeded(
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

    override val isZoneLockAlwaysOn: Boolean
        get() = false
    override val isOhrSensor: Boolean
        get() = true
    override val isHeartRateSensor: Boolean
        get() = true
    override val isPublishedDevice: Boolean
        get() = true
    override val isAlleroSupported: Boolean
        get() = true
    override val isPolarOsDevice: Boolean
        get() = false

    private val deviceModelNames = listOf(
        "Polar INW4J",
        "INW4J"
    )

    /**
     * Either an exact match against a listed name ignoring case, so "inw4j" matches, or a
     * case-sensitive substring test, so any name containing "Sense" also matches, while one
     * containing only "sense" does not.
     */
    override fun isMatchingDeviceWithModelName(modelName: String): Boolean {
        return deviceModelNames.any { it.equals(modelName, ignoreCase = true) } || modelName.contains("Sense")
    }

    override val supportsUserPhysicalInformationSnapshot: Boolean = false

    override fun getHowToSyncText(context: Context, isDirectSync: Boolean): String {
        return context.getString(R.string.how_to_sync_hr_sensor)
    }

    /**
     * Returns an empty string for every input; no resource is read.
     */
    override fun getHowToConnectText(context: Context, deviceId: String, deviceName: String?): String {
        return ""
    }

    /**
     * A new empty-settings instance is created on every read.
     */
    override val sportProfileSettings: SportProfileSettings
        get() = NoSportProfileSettings()

    override val supportLinks: DeviceSupportLinks
        get() {
            val baseUrl = "https://support.vendor.example/en/"
            val supportLink = baseUrl + "verity-sense?blredir&utm_source=Flow_InApp_Link&utm_medium=app"
            val syncLink = baseUrl + "syncing-data-between-verity-sense-and-the-app-fails?blredir" +
                "&utm_source=Flow_InApp_Link&utm_medium=app"
            val featuresLink = baseUrl + "verity-sense?category=features&ftredir" +
                "&utm_source=Flow_InApp_Link&utm_medium=app"
            return DeviceSupportLinks(supportLink, syncLink, featuresLink)
        }

    override val deviceImageResource: Int
        get() = R.drawable.sensor_verity_sense

    override fun getDeviceImageByColor(color: String): Int {
        return R.drawable.sensor_verity_sense
    }

    /**
     * Takes no version argument, so the default capabilities are the same for any reported device
     * version.
     */
    override fun getDefaultCapabilitiesBuilder(deviceVersion: Structures.PbVersion): DeviceCapabilities.PbDeviceCapabilities.Builder {
        return (DefaultDeviceCapabilitiesBuilder.getDefaultBuilderForWolfi())
    }

    override val shortMarketingName: String
        get() = PolarDeviceUtils.removePolarPrefix(marketingName)
    override val minimumRssiForFtu: Int
        get() = -60
    override val isFtuSupportedDevice: Boolean
        get() = true
    override val whatsNewLink: String
        get() = ""

    /**
     * Always false, whatever the sport id or firmware.
     */
    override fun isSupportedSport(sportId: Int, firmwareVersion: String): Boolean {
        return false
    }

    /**
     * Overridden to return false for this device.
     */
    override fun supportsAutoSync(): Boolean {
        return false
    }
}
