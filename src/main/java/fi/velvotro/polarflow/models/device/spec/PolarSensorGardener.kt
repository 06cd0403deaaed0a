/*
 * Describes one heart-rate sensor model as a stateless DeviceSpec singleton whose properties are
 * fixed answers. Only two of its functions look at their input. isMatchingDeviceWithModelName
 * checks for exact membership in a short list of names. isSensorFactoryResetSupported compares the
 * reported firmware version against a minimum. The other functions ignore their arguments, so
 * callers get the same result for this model whatever they pass.
 */
package fi.velvotro.polarflow.models.device.spec

import android.content.Context

import fi.velvotro.polarflow.core.utils.VersionUtils
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.R
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.NoSportProfileSettings
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities
import fi.velvotro.remote.representation.protobuf.Structures

object PolarSensorGardener : DeviceSpec(
    DeviceModel.GARDENER
) {
    /**
     * Lowest firmware accepted by isSensorFactoryResetSupported. The check is inclusive, so a
     * device reporting exactly this version qualifies.
     */
    private const val MIN_FACTORY_RESET_FIRMWARE_VERSION = "1.0.0"
    /**
     * Names matched exactly and case-sensitively by isMatchingDeviceWithModelName. The list
     * includes the value returned by modelName, so the spec matches its own model name.
     */
    private val deviceModelNames = listOf(
        "SENSOR HR xxx",
        "xxx",
        "Polar xxx"
    )
    override val isFtuSupportedDevice: Boolean
        get() = false
    override val isDoubleBleSupported: Boolean
        get() = true
    override val isRegistrableSensor: Boolean
        get() = true
    override val isOhrSensor: Boolean
        get() = false
    override val isHeartRateSensor: Boolean
        get() = true
    override val modelName: String
        get() = "Polar xxx"
    override val marketingName: String
        get() = "Polar xxx Heart Rate Sensor"
    override val shortMarketingName: String
        get() = "Polar xxx"
    override val whatsNewLink: String
        get() = ""
    override val deviceImageResource: Int
        get() = R.drawable.img_unknown_device
    override val firmwareUpdateBackupsNeeded: Nothing?
        get() = null
    override val isPolarOsDevice: Boolean
        get() = false
    override val isBtdevProtoSendAllowed: Boolean
        get() = true
    override val supportLinks: DeviceSupportLinks
        get() = DeviceSupportLinks("https://support.example/en/support/H10_heart_rate_sensor?blredir&utm_source=Flow_InApp_Link&utm_medium=app")
    override val sensorWearType: Int
        get() = 2
    override val isAlleroSupported: Boolean
        get() = true
    override val isBluetoothSettingsCapableDevice: Boolean
        get() = true
    override val isPublishedDevice: Boolean
        get() = true
    override val isZoneLockAlwaysOn: Boolean
        get() = false
    /**
     * Builds a new NoSportProfileSettings on every read, so two reads never return the same
     * instance.
     */
    override val sportProfileSettings: NoSportProfileSettings
        get() = NoSportProfileSettings()
    override val supportsUserPhysicalInformationSnapshot: Boolean
        get() = false

    /**
     * Ignores the color, so every color variant resolves to the same drawable as
     * deviceImageResource.
     */
    override fun getDeviceImageByColor(color: String): Int {
        return deviceImageResource
    }

    /**
     * Supported when compareVersionStrings returns zero or more for the reported version against
     * the minimum. For example, a device reporting the minimum itself returns zero and passes.
     */
    override fun isSensorFactoryResetSupported(version: String): Boolean {
        return VersionUtils.compareVersionStrings(version,
            MIN_FACTORY_RESET_FIRMWARE_VERSION
        ) >= 0
    }

    /**
     * Returns null for every version passed, so this model supplies no default capabilities
     * builder.
     */
    override fun getDefaultCapabilitiesBuilder(
        deviceVersion: Structures.PbVersion
    ): DeviceCapabilities.PbDeviceCapabilities.Builder? {
        return null
    }

    override fun getHowToConnectText(
        context: Context,
        deviceId: String,
        defaultDeviceName: String?
    ): String {
        return ""
    }

    override fun getHowToSyncText(context: Context, showOnDevice: Boolean): String {
        return ""
    }

    override fun isMatchingDeviceWithModelName(modelName: String): Boolean {
        return deviceModelNames.contains(modelName)
    }

    /**
     * Rejects every sport id on any firmware, consistent with the NoSportProfileSettings returned
     * above.
     */
    override fun isSupportedSport(sportId: Int, firmwareVersion: String): Boolean {
        return false
    }
}
