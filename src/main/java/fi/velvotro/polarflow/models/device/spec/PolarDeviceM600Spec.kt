/*
 * Describes a smartwatch model to the app as a singleton DeviceSpec: names, one image, feature
 * flags, sync instructions, support links and a version-dependent default capabilities builder.
 * Name matching here is looser than an exact comparison: it accepts a prefix or a marker
 * substring. Unlike a plain preset, the capabilities builder receives the device version. Sport
 * profile settings, backup flags and links are rebuilt on each read, and the model name is the
 * only stored field.
 */
package fi.velvotro.polarflow.models.device.spec

import android.content.Context

import fi.velvotro.polarflow.data.devicecapabilities.DefaultDeviceCapabilitiesBuilder
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.R
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.MaseratiSportProfileSettings
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.SportProfileSettings
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities
import fi.velvotro.remote.representation.protobuf.Structures

/**
 * The base class receives DeviceModel.WEAR rather than a value named after this model.
 */
object PolarDeviceM600Spec : DeviceSpec(DeviceModel.WEAR) {
    private val deviceModelName: String = "Polar M600"

    override val sportProfileSettings: SportProfileSettings
        get() = MaseratiSportProfileSettings()

    /**
     * Named arguments make this flag set independent of the constructor's parameter order; all
     * thirteen backups are switched off.
     */
    override val firmwareUpdateBackupsNeeded: FirmwareUpdateBackupsNeeded
        get() = FirmwareUpdateBackupsNeeded(actFolderBackupNeeded = false,
                bikesFolderBackupNeeded = false,
                pBestFolderBackupNeeded = false,
                dailySumProtoBackupNeeded = false,
                userTestPrefsProtoBackupNeeded = false,
                physDataBackupNeeded = false,
                prsDataBackupNeeded = false,
                offSampleDataBackupNeeded = false,
                breathingExerciseBackUpNeeded = false,
                keyValueStorageBackUpNeeded = false,
                kvTxBackupNeeded = false,
                dailyTlFullBackupNeeded = false,
                dailySumFullBackupNeeded = false)

    /**
     * The colour string is ignored; one image serves every colour.
     */
    override fun getDeviceImageByColor(color: String): Int {
        return R.drawable.m600
    }

    override val deviceImageResource: Int
        get() = R.drawable.m600

    override val modelName: String
        get() = deviceModelName

    override val marketingName: String
        get() = deviceModelName

    override val shortMarketingName: String
        get() = PolarDeviceUtils.removePolarPrefix(marketingName)

    /**
     * The first test ignores case and only needs the reported name to begin with the model name,
     * so "polar m600 xyz" matches. The second test is case-sensitive and accepts the marker string
     * anywhere in the name.
     */
    override fun isMatchingDeviceWithModelName(modelName: String): Boolean {
        return modelName.startsWith(deviceModelName, true) || modelName.contains("Maserati")
    }

    override val isZoneLockAlwaysOn: Boolean
        get() = false

    override val isPolarOsDevice: Boolean
        get() = false

    override val isAlleroSupported: Boolean
        get() = false

    /**
     * Returns true for any category and firmware version.
     */
    override fun isSupportedSport(category: Int, firmwareVersion: String): Boolean = true

    /**
     * This model reports no support for the user physical information snapshot.
     */
    override val supportsUserPhysicalInformationSnapshot: Boolean
        get() = false

    override val isPublishedDevice: Boolean
        get() = true

    override val isFtuSupportedDevice: Boolean
        get() = false

    /**
     * This model reports that it supports automatic sync.
     */
    override fun supportsAutoSync(): Boolean = true

    override fun getHowToConnectText(context: Context, deviceId: String, firmwareVersion: String?): String = ""

    /**
     * isInitialSync is not read; the text is the same for every sync.
     */
    override fun getHowToSyncText(context: Context, isInitialSync: Boolean): String =
            context.getString(R.string.how_to_sync_polar_wear)

    /**
     * The three links are passed positionally to DeviceSupportLinks: support, then
     * troubleshooting, then feature help.
     */
    override val supportLinks: DeviceSupportLinks
        get() {
            val deviceSupportLink = "https://support.vendor.example/en/support/" +
                    "M600?blredir&utm_source=Flow_InApp_Link&utm_medium=app"
            val troubleShootingLink = "https://support.vendor.example/en/support/" +
                    "troubleshooting_syncing_vendor_app_with_vendor_flow_app_android_wear_20_and_up?blredir&utm_source=Flow_InApp_Link&utm_medium=app"
            val featureHelpLink = "https://support.vendor.example/en/support/" +
                    "M600?category=features&ftredir&utm_source=Flow_InApp_Link&utm_medium=app"
            return DeviceSupportLinks(deviceSupportLink, troubleShootingLink, featureHelpLink)
        }

    override val isHeartRateSensor: Boolean
        get() = false

    override val whatsNewLink: String
        get() = ""

    /**
     * This is the one builder here that takes deviceVersion, which is passed on to the factory so
     * the defaults can vary with the reported version.
     */
    override fun getDefaultCapabilitiesBuilder(
        deviceVersion: Structures.PbVersion
    ): DeviceCapabilities.PbDeviceCapabilities.Builder = DefaultDeviceCapabilitiesBuilder.getDefaultBuilderForM600(deviceVersion)
}
