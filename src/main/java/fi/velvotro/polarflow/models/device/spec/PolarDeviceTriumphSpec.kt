package fi.velvotro.polarflow.models.device.spec

import android.content.Context
import fi.velvotro.polarflow.data.devicecapabilities.TriumphDeviceCapabilitiesBuilder
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.R
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.SportProfileSettings
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.SportProfileSettingsTriumph
import fi.velvotro.polarflow.models.sports.SportId
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities
import fi.velvotro.remote.representation.protobuf.Structures

/**
 * Spec for the DeviceModel.TRIUMPH device. It is the only spec here that reports a one-connection
 * limit and a Kona OS device rather than a Polar OS one.
 */
object PolarDeviceTriumphSpec : DeviceSpec(DeviceModel.TRIUMPH) {
    private val deviceModelName = "Polar_INW6F"
    private val deviceModelNameNoUnderscore = "Polar INW6F"
    private val deviceModelNameDevelopment = "INW6F"
    private val marketingName = "Polar Loop Gen 2"

    override fun getSportProfileSettings(): SportProfileSettings = SportProfileSettingsTriumph()

    override fun hasOneConnectionLimit(): Boolean {
        return true
    }

    /**
     * Multisport sports, their subsports and swimming sports are rejected. Everything else is
     * accepted, regardless of firmware.
     */
    override fun isSupportedSport(sportId: Int, firmwareVersion: String): Boolean {
        return !SportId.isMultiSport(sportId) && !SportId.isMultiSportSubsport(sportId) &&
            !SportId.isSwimmingSport(sportId)
    }

    override fun getSupportLinks(): DeviceSupportLinks {
        return DeviceSupportLinks(
            "https://support.vendor.example/en/" + "vendor-loop?blredir&utm_source=Flow_InApp_Link&utm_medium=app",
            "https://support.vendor.example/e_manuals/sync-vendor-loop-with-flow-app?blredir&utm_source=Flow_InApp_Link&utm_medium=app",
            "https://support.vendor.example/en/" + "?blredir&utm_source=Flow_InApp_Link&utm_medium=app"
        )
    }

    override fun getWhatsNewLink(): String = "https://support.vendor.example/en/vendor-loop?blredir&utm_source=Flow_InApp_Link&utm_medium=app"

    override fun isMatchingDeviceWithModelName(modelName: String): Boolean {
        // Same four-way case-insensitive name match as the other watch specs, but with the INW6F
        // codes.
        return modelName.equals(deviceModelName, true) ||
            modelName.equals(deviceModelNameDevelopment, true) ||
            modelName.equals(deviceModelNameNoUnderscore, true) ||
            modelName.equals(marketingName, true)
    }

    override fun getShortMarketingName(): String = PolarDeviceUtils.removePolarPrefix(getMarketingName())

    override fun getDeviceImageResource(): Int = R.drawable.loop_gen2_black

    override fun isHeartRateSensor(): Boolean {
        return false
    }

    override fun getModelName(): String = deviceModelName

    override fun getMarketingName(): String = marketingName

    /**
     * Zone lock is always on for this model, unlike the other specs here.
     */
    override fun isZoneLockAlwaysOn(): Boolean = true

    override fun isAlleroSupported(): Boolean {
        return true
    }

    override fun isPolarOsDevice(): Boolean {
        return false
    }

    override fun isKonaOsDevice(): Boolean {
        return true
    }

    /**
     * Formats the connect string with the model and device id. A null model is passed to
     * String.format as is.
     */
    override fun getHowToConnectText(context: Context, deviceId: String, model: String?): String {
        return String.format(
            context.getString(
                R.string.connect_polar_watch_start
            ), model, deviceId
        )
    }

    override fun getHowToSyncText(context: Context, mobileSyncSupported: Boolean): String {
        return context.getString(R.string.honda_how_to_sync)
    }

    /**
     * Every restore flag is set except physical info.
     */
    override fun getFirmwareUpdateBackupsNeeded(): FirmwareUpdateBackupsNeeded =
        FirmwareUpdateBackupsNeeded(
            isDeviceScheduleRestoreNeeded = true,
            isNightlyRechargeRestoreNeeded = true,
            isPhysicalInfoRestoreNeeded = false,
            isUserTargetSettingsRestoreNeeded = true,
            isExerciseListRestoreNeeded = true,
            isDailyActivityGoalRestoreNeeded = true,
            isUserTrainingZonesRestoreNeeded = true,
            isHrMaxRestoreNeeded = true,
            isSleepGoalRestoreNeeded = true,
            isSleepAlarmsRestoreNeeded = true,
            isSmartCoachingSettingsRestoreNeeded = true,
            isSportModeRestoreNeeded = true,
            isShowDailyLeaderboardRestoreNeeded = true,
        )

    override fun isPublishedDevice(): Boolean {
        return true
    }

    override fun isFtuSupportedDevice(): Boolean {
        return true
    }

    override fun getSupportsUserPhysicalInformationSnapshot(): Boolean {
        return true
    }

    /**
     * The Bluetooth signal must be at least -60 before first-time setup proceeds. For example, -55
     * passes and -65 does not. This matches the screenless-device default in PolarDeviceUtils.
     */
    override fun getMinimumRssiForFtu(): Int {
        return -60
    }

    internal override fun getDefaultCapabilitiesBuilder(deviceVersion: Structures.PbVersion): DeviceCapabilities.PbDeviceCapabilities.Builder {
        return TriumphDeviceCapabilitiesBuilder(deviceVersion).pbDeviceCapabilitiesBuilder
    }

    /**
     * The trimmed colour is matched case-sensitively. Unknown colours use the black image.
     */
    override fun getDeviceImageByColor(color: String): Int {
        return when (color.trim()) {
            "Black" -> R.drawable.loop_gen2_black
            "Gold" -> R.drawable.loop_gen2_gold
            "Copper" -> R.drawable.loop_gen2_copper
            else -> R.drawable.loop_gen2_black
        }
    }
}
