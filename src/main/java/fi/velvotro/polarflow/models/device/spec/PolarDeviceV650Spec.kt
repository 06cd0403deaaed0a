/*
 * Maps one older device onto DeviceSpec, with a single name constant serving as model name,
 * marketing name and the only accepted match. All thirteen backup flags are named and false, and
 * the capabilities builder is a fixed default that ignores the reported version. The sync help
 * text is the only output that varies with input, choosing its template by mobileSyncSupported.
 */
package fi.velvotro.polarflow.models.device.spec

import android.content.Context
import android.os.Build
import fi.velvotro.polarflow.data.devicecapabilities.DefaultDeviceCapabilitiesBuilder
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.R
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.McLarenSportProfileSettings
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.SportProfileSettings
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities
import fi.velvotro.remote.representation.protobuf.Structures

/**
 * Spec for the DeviceModel.V650. It reports no sports, no ALLERO, no first-time setup and no
 * physical-info snapshot, and it needs Bluetooth advertising.
 */
object PolarDeviceV650Spec : DeviceSpec(DeviceModel.V650) {
    // Also used to match the device by its name
    private val deviceModelName = "Polar V650"

    override val sportProfileSettings: SportProfileSettings get() = McLarenSportProfileSettings()
    /**
     * These are named arguments, so unlike the positional lists in the other specs, their order
     * here does not matter. All are false, so this spec requests none of these backups.
     */
    override val firmwareUpdateBackupsNeeded: FirmwareUpdateBackupsNeeded get() =
        FirmwareUpdateBackupsNeeded(
            actFolderBackupNeeded = false,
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
            dailySumFullBackupNeeded = false,
        )

    override fun isSupportedSport(sportId: Int, firmwareVersion: String): Boolean {
        return false
    }

    override val shortMarketingName: String get() {
        return PolarDeviceUtils.removePolarPrefix(marketingName)
    }

    override val deviceImageResource: Int get() = R.drawable.v650

    override val isHeartRateSensor: Boolean get() {
        return false
    }

    override val isBluetoothAdvertiseNeeded: Boolean get() {
        return true
    }

    override val supportLinks: DeviceSupportLinks get() {
        return DeviceSupportLinks(
            "https://support.vendor.example/en/support/" + "V650?blredir&utm_source=Flow_InApp_Link&utm_medium=app",
            "https://support.vendor.example/en/support/" + "having-problems-syncing-your-v650-with-the-flow-app?blredir&utm_source=Flow_InApp_Link&utm_medium=app",
            "https://support.vendor.example/en/support/" + "V650?category=features&ftredir&utm_source=Flow_InApp_Link&utm_medium=app",
        )
    }

    override val whatsNewLink: String get() {
        return ""
    }

    override fun isMatchingDeviceWithModelName(modelName: String): Boolean {
        // Exact, case-insensitive equality only, so no development code, underscore spelling or
        // trailing id is accepted.
        return modelName.equals(deviceModelName, true)
    }

    override val modelName: String get() = deviceModelName

    /**
     * Reuses the model name, so shortMarketingName is that name with the prefix removed.
     */
    override val marketingName: String get() = deviceModelName

    override val isZoneLockAlwaysOn: Boolean get() {
        return false
    }

    override val isAlleroSupported: Boolean get() {
        return false
    }

    override val isPolarOsDevice: Boolean get() {
        return false
    }

    override fun getHowToConnectText(context: Context, deviceId: String, model: String?): String {
        return ""
    }

    /**
     * When mobile sync is supported, the template gets the menu text. Otherwise it gets the
     * phone's Build.MANUFACTURER and Build.MODEL plus the sync text, in that argument order,
     * formatted with the default locale.
     */
    override fun getHowToSyncText(context: Context, mobileSyncSupported: Boolean): String {
        return if (mobileSyncSupported) {
            String.format(
                context.getString(R.string.how_to_sync_polar_V650),
                context.getString(R.string.v650_mobile_sync_menu_text)
            )
        } else {
            String.format(
                context.getString(R.string.how_to_sync_unsupported), Build.MANUFACTURER,
                Build.MODEL, context.getString(R.string.sync_v650)
            )
        }
    }

    override val isPublishedDevice: Boolean get() {
        return true
    }

    override val isFtuSupportedDevice: Boolean get() {
        return false
    }

    override val supportsUserPhysicalInformationSnapshot: Boolean get() {
        return false
    }

    /**
     * deviceVersion is not used, and every call returns the V650 default builder.
     */
    internal override fun getDefaultCapabilitiesBuilder(deviceVersion: Structures.PbVersion): DeviceCapabilities.PbDeviceCapabilities.Builder {
        return DefaultDeviceCapabilitiesBuilder.getDefaultBuilderForV650()
    }

    /**
     * Color is ignored, and the result is the same image as deviceImageResource.
     */
    override fun getDeviceImageByColor(color: String): Int = R.drawable.v650
}
