package fi.velvotro.polarflow.models.device.spec

import android.content.Context
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.DeviceResources
import fi.velvotro.polarflow.models.device.TrainingLoadProCapability
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.NoSportProfileSettings
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities
import fi.velvotro.remote.representation.protobuf.Structures

/**
 * Spec for the MSPORT1 / MOMENTUM Sport model: a registrable heart rate sensor that is neither
 * published nor a Polar or Polar OS device, with no ALLERO, FTU, sport support or default
 * capabilities.
 */
internal object SensorMagnum : DeviceSpec(DeviceModel.MAGNUM) {
    override fun getDeviceImageByColor(color: String): Int {
        // Input is trimmed before matching, so " Olive " picks the olive image; any unknown or
        // empty colour falls back to black, matching getDeviceImageResource.
        return when(color.trim()) {
            "Black" -> DeviceResources.drawable.msport_black
            "Olive" -> DeviceResources.drawable.msport_olive
            "Graphite" -> DeviceResources.drawable.msport_graphite
            else -> DeviceResources.drawable.msport_black
        }
    }

    override fun parseColorFromModelName(modelName: String): String? {
        // Takes the first space-separated word, so "Black MSPORT1" gives "Black". split never
        // returns an empty list, so the elvis branch is never taken and an empty model name yields
        // "".
        return modelName.split(" ").firstOrNull() ?: ""
    }

    override fun getDeviceImageResource(): Int {
        return DeviceResources.drawable.msport_black
    }

    override fun getHowToConnectText(context: Context, deviceId: String, deviceName: String?): String {
        return ""
    }

    override fun isMatchingDeviceWithModelName(modelName: String): Boolean {
        // Substring match, not equality: any model name containing "MSPORT1" or "MOMENTUM Sport"
        // matches, including longer names with a colour prefix.
        return deviceModelNames.any { modelName.contains(it) }
    }

    override fun getMarketingName(): String {
        return "MOMENTUM Sport"
    }

    override fun getModelName(): String {
        return "MOMENTUM Sport"
    }

    /**
     * Declared below methods that use it; safe because those methods only run after object
     * initialisation completes.
     */
    private val deviceModelNames = listOf(
        "MSPORT1",
        "MOMENTUM Sport"
    )

    override fun getShortMarketingName(): String {
        return "MOMENTUM Sport"
    }

    override fun isPublishedDevice(): Boolean {
        return false
    }

    override fun isRegistrableSensor(): Boolean {
        return true
    }

    override fun isPolarDevice(): Boolean {
        return false
    }

    override val trainingLoadProCapabilityForSensor: TrainingLoadProCapability?
        get() = TrainingLoadProCapability.TRAINING_LOAD_PRO

    override fun isPolarOsDevice(): Boolean {
        return false
    }

    override fun isHeartRateSensor(): Boolean {
        return true
    }

    override fun isAlleroSupported(): Boolean {
        return false
    }

    override fun isFtuSupportedDevice(): Boolean {
        return false
    }

    override fun getHowToSyncText(
        context: Context,
        nestDeviceType: Boolean
    ): String {
        return ""
    }

    override fun getSupportsUserPhysicalInformationSnapshot(): Boolean {
        return false
    }

    override fun getSensorFeatureIntroductionData(): SensorFeatureIntroductionData? {
        // Three introduction pages, shown in list order; each pairs an image with a heading and
        // body text resource.
        return SensorFeatureIntroductionData("Acme Audio",
                getMarketingName(), listOf(
                SensorFeatureIntroductionPageData(
                    DeviceResources.drawable.magnum_body_temp_watch,
                    DeviceResources.string.sennheiser_earbud_ftu_screen_one_heading,
                    DeviceResources.string.sennheiser_earbud_ftu_screen_one_body_text
                ),
                SensorFeatureIntroductionPageData(
                    DeviceResources.drawable.magnum_voice_guidance,
                    DeviceResources.string.ignite3_ftu_video_voice_guidance_header,
                    DeviceResources.string.sennheiser_earbud_ftu_screen_two_body_text
                ),
                SensorFeatureIntroductionPageData(
                    DeviceResources.drawable.phone_magnum_analysis,
                    DeviceResources.string.unite_ftu_hr_training_heading,
                    DeviceResources.string.sennheiser_earbud_ftu_screen_three_body_text
                )
            ))
    }

    override fun getSportProfileSettings(): NoSportProfileSettings {
        return NoSportProfileSettings()
    }

    /**
     * Return type Nothing? means this override can only ever return null.
     */
    override fun getFirmwareUpdateBackupsNeeded(): Nothing? {
        return null
    }

    override fun getWhatsNewLink(): String? {
        // Returns an empty string rather than null, so callers checking only for null will see a
        // link value.
        return ""
    }

    override fun getSupportLinks(): DeviceSupportLinks? {
        return DeviceSupportLinks("https://www.acme-audio.example/en-DE/support/")
    }

    override fun isSupportedSport(sportType: Int, firmwareVersion: String): Boolean {
        return false
    }

    override fun getDefaultCapabilitiesBuilder(deviceVersion: Structures.PbVersion): DeviceCapabilities.PbDeviceCapabilities.Builder? {
        return null
    }

    override fun isZoneLockAlwaysOn(): Boolean {
        return false
    }

    override fun getExternalAppData(): ExternalAppData? {
        // Scheme, info text resources and package name for the companion app; the two strings
        // appear in the given order.
        return ExternalAppData("smartcontrol://",
        listOf(
            DeviceResources.string.sensors_are_in_the_left_earbud_info,
            DeviceResources.string.how_to_access_earbud_settings
        ), "com.sennheiser.control")
    }
}
