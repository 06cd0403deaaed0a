package fi.velvotro.polarflow.models.device.spec

import android.content.Context
import fi.velvotro.polarflow.data.devicecapabilities.EvoDeviceCapabilitiesBuilder
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.R
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.EvoSportProfileSettings
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.SportProfileSettings
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities
import fi.velvotro.remote.representation.protobuf.Structures

object PolarDeviceEvoSpec : DeviceSpec(DeviceModel.EVO) {
    private const val deviceModelName = "Polar_INW6B"
    private const val deviceModelNameNoUnderscore = "Polar INW6B"
    private const val deviceModelNameDevelopment = "INW6B"
    /**
     * Carries the "Polar " prefix, so getShortMarketingName strips it for the short form.
     */
    private const val marketingName = "Polar Vantage M3"

    override fun getMarketingName(): String = marketingName

    /**
     * Also accepts the full marketing name "Polar Vantage M3", compared without case.
     */
    override fun isMatchingDeviceWithModelName(modelName: String): Boolean =
        modelName.equals(deviceModelName, true) || modelName.equals(deviceModelNameDevelopment, true) ||
            modelName.equals(deviceModelNameNoUnderscore, true) || modelName.equals(marketingName, true)

    override fun getDeviceImageResource(): Int {
        return R.drawable.evo_black
    }

    override fun getDeviceImageByColor(color: String): Int =
        when (color.trim()) {
            PolarDeviceColors.DEVICE_COLOR_BLACK -> R.drawable.evo_black
            PolarDeviceColors.DEVICE_COLOR_GREIGE -> R.drawable.evo_greige
            else -> R.drawable.evo_black
        }

    override fun getModelName() = deviceModelName

    override fun getShortMarketingName(): String = PolarDeviceUtils.removePolarPrefix(getMarketingName())

    /**
     * Published, unlike the Bull spec, even though both share the same links and backup set.
     */
    override fun isPublishedDevice(): Boolean = true

    override fun isFtuSupportedDevice(): Boolean = true

    override fun isPolarOsDevice(): Boolean = true

    override fun isSupportedSport(sportId: Int, firmwareVersion: String): Boolean {
        return true
    }

    override fun getSupportsUserPhysicalInformationSnapshot(): Boolean = true

    override fun isHeartRateSensor(): Boolean = false

    /**
     * Default capabilities come from the Evo builder for the given device version.
     */
    override fun getDefaultCapabilitiesBuilder(deviceVersion: Structures.PbVersion): DeviceCapabilities.PbDeviceCapabilities.Builder =
        EvoDeviceCapabilitiesBuilder(deviceVersion).pbDeviceCapabilitiesBuilder

    override fun isZoneLockAlwaysOn() = true

    override fun isAlleroSupported(): Boolean = true

    /**
     * Both productName and deviceId are passed as format arguments to getString; productName may
     * be null.
     */
    override fun getHowToConnectText(context: Context, deviceId: String, productName: String?): String =
        String.format(context.getString(R.string.connect_polar_watch_start, productName, deviceId))

    override fun getHowToSyncText(context: Context, hasAutoSync: Boolean): String =
        context.getString(R.string.support_item_how_to_sync_polar_watch)

    override fun getFirmwareUpdateBackupsNeeded() = FirmwareUpdateBackupsNeeded(
        exerciseBackup = true,
        activityBackup = true,
        bleHrRestoreNeeded = false,
        upButtonRestoreNeeded = true,
        downButtonRestoreNeeded = true,
        timeRestoreNeeded = true,
        enduranceRestoreNeeded = true,
        modeCapabilityRestoreNeeded = true,
        btnSoundRestoreNeeded = true,
        navigationIconRestoreNeeded = true,
        navigationModeRestoreNeeded = true,
        autosettingsRestoreNeeded = true,
        autosettingsLegacyRestoreNeeded = true,
    )

    override fun getSportProfileSettings(): SportProfileSettings = EvoSportProfileSettings()

    override fun getSupportLinks(): DeviceSupportLinks {
        return DeviceSupportLinks(
            basicGuideLink = "https://help.example/en/vantage-m3?blredir&utm_source=Flow_InApp_Link&utm_medium=app",
            connectionGuideLink = "https://help.example/en/syncing-data-between-vantage-m-vantage-v-and-flow-app-fails?blredir&utm_source=Flow_InApp_Link&utm_medium=app",
            featuresGuideLink = "https://help.example/en/vantage-m3?category=features&ftredir&utm_source=Flow_InApp_Link&utm_medium=app"
        )
    }

    override fun getWhatsNewLink(): String = "https://help.example/en/vantage-m3?blredir&utm_source=Flow_InApp_Link&utm_medium=app"
}
