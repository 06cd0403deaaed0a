/*
 * Describes a scale as a singleton of DeviceSpec values, most of which report that the feature or
 * data is absent. The names are plain fixed strings; the short name is computed once when the
 * object is initialized. A reported model name matches if it appears in a small private list. The
 * spec supplies no capabilities builder, no sports, no backup flags, empty sync and connect texts,
 * and a single support link.
 */
package fi.velvotro.polarflow.models.device.spec

import android.content.Context

import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.R
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.NoSportProfileSettings
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities
import fi.velvotro.remote.representation.protobuf.Structures

object PolarDeviceBalanceSpec : DeviceSpec(DeviceModel.SCALE) {
    override val marketingName = "Polar Scale"
    /**
     * Computed once at initialization rather than per read. Object properties initialize in
     * declaration order, so this works only while marketingName is declared above it.
     */
    override val shortMarketingName = PolarDeviceUtils.removePolarPrefix(marketingName)
    override val modelName = "Polar Scale"

    override val deviceImageResource = R.drawable.sensor_balance_black
    override val isZoneLockAlwaysOn = false
    override val isHeartRateSensor = false
    override val isOhrSensor = false
    override val isBtdevProtoSendAllowed = true
    override val isFtuSupportedDevice = false
    override val isAlleroSupported = false
    override val isPolarOsDevice = false
    override val isBluetoothSettingsCapableDevice = false
    override val isPublishedDevice = true

    override val supportsUserPhysicalInformationSnapshot = false

    override val sportProfileSettings get() = NoSportProfileSettings()

    /**
     * Declared null, so anything reading it has to handle a missing flag object.
     */
    override val firmwareUpdateBackupsNeeded = null

    override val sensorWearType = 0

    /**
     * Has no default capabilities builder and always returns null.
     */
    override fun getDefaultCapabilitiesBuilder(deviceVersion: Structures.PbVersion): DeviceCapabilities.PbDeviceCapabilities.Builder? = null

    /**
     * Exact, case-sensitive membership in deviceModelNames, so either listed string matches but a
     * differently cased one does not.
     */
    override fun isMatchingDeviceWithModelName(modelName: String) = deviceModelNames.contains(modelName)
    override fun getHowToSyncText(context: Context, withHint: Boolean) = ""
    /**
     * Rejects every sport regardless of firmware version.
     */
    override fun isSupportedSport(sport: Int, firmwareVersion: String): Boolean = false
    override fun getDeviceImageByColor(color: String): Int = deviceImageResource
    override fun getHowToConnectText(context: Context, deviceId: String, deviceDisplayName: String?): String = ""

    /**
     * Only one URL is passed, built from the shared prefix plus a path.
     */
    override val supportLinks: DeviceSupportLinks
        get() = DeviceSupportLinks(
            "https://support.velvotro.com/en/support/" + "polar_balance?blredir&utm_source=Flow_InApp_Link&utm_medium=app")

    override val whatsNewLink: String = ""

    /**
     * The accepted reported names, read only by isMatchingDeviceWithModelName.
     */
    private val deviceModelNames = listOf("Polar Scale", "1G")
}
