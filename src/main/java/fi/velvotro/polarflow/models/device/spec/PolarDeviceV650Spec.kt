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

    override fun getSportProfileSettings(): SportProfileSettings = McLarenSportProfileSettings()
    /**
     * All restore flags are false, so nothing is restored for this model after a firmware update.
     */
    override fun getFirmwareUpdateBackupsNeeded(): FirmwareUpdateBackupsNeeded =
        FirmwareUpdateBackupsNeeded(
            isDeviceScheduleRestoreNeeded = false,
            isNightlyRechargeRestoreNeeded = false,
            isPhysicalInfoRestoreNeeded = false,
            isUserTargetSettingsRestoreNeeded = false,
            isExerciseListRestoreNeeded = false,
            isDailyActivityGoalRestoreNeeded = false,
            isUserTrainingZonesRestoreNeeded = false,
            isHrMaxRestoreNeeded = false,
            isSleepGoalRestoreNeeded = false,
            isSleepAlarmsRestoreNeeded = false,
            isSmartCoachingSettingsRestoreNeeded = false,
            isSportModeRestoreNeeded = false,
            isShowDailyLeaderboardRestoreNeeded = false,
        )

    /**
     * No sport id is ever reported as supported.
     */
    override fun isSupportedSport(sportId: Int, firmwareVersion: String): Boolean {
        return false
    }

    override fun getShortMarketingName(): String {
        return PolarDeviceUtils.removePolarPrefix(getMarketingName())
    }

    override fun getDeviceImageResource(): Int = R.drawable.v650

    override fun isHeartRateSensor(): Boolean {
        return false
    }

    override fun isBluetoothAdvertiseNeeded(): Boolean {
        return true
    }

    override fun getSupportLinks(): DeviceSupportLinks {
        return DeviceSupportLinks(
            "https://support.vendor.example/en/support/" + "V650?blredir&utm_source=Flow_InApp_Link&utm_medium=app",
            "https://support.vendor.example/en/support/" + "having-problems-syncing-your-v650-with-the-flow-app?blredir&utm_source=Flow_InApp_Link&utm_medium=app",
            "https://support.vendor.example/en/support/" + "V650?category=features&ftredir&utm_source=Flow_InApp_Link&utm_medium=app",
        )
    }

    /**
     * Returns an empty string where the other specs return a link.
     */
    override fun getWhatsNewLink(): String {
        return ""
    }

    /**
     * Matches only the exact name "Polar V650", ignoring case. The same name also serves as the
     * model and marketing name.
     */
    override fun isMatchingDeviceWithModelName(modelName: String): Boolean {
        return modelName.equals(deviceModelName, true)
    }

    override fun getModelName(): String = deviceModelName

    override fun getMarketingName(): String = deviceModelName

    override fun isZoneLockAlwaysOn(): Boolean {
        return false
    }

    override fun isAlleroSupported(): Boolean {
        return false
    }

    override fun isPolarOsDevice(): Boolean {
        return false
    }

    override fun getHowToConnectText(context: Context, deviceId: String, model: String?): String {
        return ""
    }

    /**
     * When mobile sync is supported, the menu text is inserted into the sync instructions.
     * Otherwise the phone's manufacturer and model are shown with the V650 sync text.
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

    override fun isPublishedDevice(): Boolean {
        return true
    }

    override fun isFtuSupportedDevice(): Boolean {
        return false
    }

    override fun getSupportsUserPhysicalInformationSnapshot(): Boolean {
        return false
    }

    /**
     * Uses the fixed default V650 builder. The device version is not used.
     */
    internal override fun getDefaultCapabilitiesBuilder(deviceVersion: Structures.PbVersion): DeviceCapabilities.PbDeviceCapabilities.Builder {
        return DefaultDeviceCapabilitiesBuilder.getDefaultBuilderForV650()
    }

    override fun getDeviceImageByColor(color: String): Int = R.drawable.v650
}
