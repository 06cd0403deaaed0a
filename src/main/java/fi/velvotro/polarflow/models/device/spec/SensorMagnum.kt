/*
 * Describes one device model to the rest of the app by overriding DeviceSpec members with fixed
 * answers: image lookup by color, model-name matching, capability flags, first-time introduction
 * pages, support links and companion app data. Most members are getters that build a new value on
 * every read, so callers get a fresh introduction list, settings object and link holder each time.
 * A color taken from a model name by parseColorFromModelName can be passed to
 * getDeviceImageByColor, which falls back to the black image for any color it does not know.
 */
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
        // The color is trimmed before matching, so " Olive " picks the olive image, but matching
        // is case-sensitive, so "olive" or "Red" fall through to the black default.
        return when(color.trim()) {
            "Black" -> DeviceResources.drawable.msport_black
            "Olive" -> DeviceResources.drawable.msport_olive
            "Graphite" -> DeviceResources.drawable.msport_graphite
            else -> DeviceResources.drawable.msport_black
        }
    }

    override fun parseColorFromModelName(modelName: String): String {
        // Takes the text before the first space, for example "Graphite MSPORT1" gives "Graphite";
        // a name with no space comes back whole, and an empty name gives an empty string.
        return modelName.split(" ").firstOrNull() ?: ""
    }

    override val deviceImageResource: Int get() {
        return DeviceResources.drawable.msport_black
    }

    override fun getHowToConnectText(context: Context, deviceId: String, deviceName: String?): String {
        return ""
    }

    override fun isMatchingDeviceWithModelName(modelName: String): Boolean {
        // Case-sensitive substring match against either listed name, so "Olive MSPORT1" and
        // "MOMENTUM Sport 2" both match while "msport1" does not.
        return deviceModelNames.any { modelName.contains(it) }
    }

    override val marketingName: String get() {
        return "MOMENTUM Sport"
    }

    override val modelName: String get() {
        return "MOMENTUM Sport"
    }

    private val deviceModelNames = listOf(
        "MSPORT1",
        "MOMENTUM Sport"
    )

    override val shortMarketingName: String get() {
        return "MOMENTUM Sport"
    }

    override val isPublishedDevice: Boolean get() {
        return false
    }

    override val isRegistrableSensor: Boolean get() {
        return true
    }

    override val isPolarDevice: Boolean get() {
        return false
    }

    /**
     * Reports the training load capability level used when this model acts as a sensor, even
     * though the other capability flags here are off.
     */
    override val trainingLoadProCapabilityForSensor: TrainingLoadProCapability
        get() = TrainingLoadProCapability.TRAINING_LOAD_PRO

    override val isPolarOsDevice: Boolean get() {
        return false
    }

    override val isHeartRateSensor: Boolean get() {
        return true
    }

    override val isAlleroSupported: Boolean get() {
        return false
    }

    override val isFtuSupportedDevice: Boolean get() {
        return false
    }

    override fun getHowToSyncText(
        context: Context,
        nestDeviceType: Boolean
    ): String {
        return ""
    }

    override val supportsUserPhysicalInformationSnapshot: Boolean get() {
        return false
    }

    override val sensorFeatureIntroductionData: SensorFeatureIntroductionData? get() {
        // Built anew on each read: a label, the marketing name and three pages, each pairing a
        // drawable with a heading and a body string resource, shown in list order.
        return SensorFeatureIntroductionData("Acme Audio",
                marketingName, listOf(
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

    override val sportProfileSettings: NoSportProfileSettings get() {
        return NoSportProfileSettings()
    }

    /**
     * Declared as Nothing?, so null is the only value this can return, rather than a
     * FirmwareUpdateBackupsNeeded holder.
     */
    override val firmwareUpdateBackupsNeeded: Nothing? get() {
        return null
    }

    override val whatsNewLink: String get() {
        return ""
    }

    override val supportLinks: DeviceSupportLinks get() {
        return DeviceSupportLinks("https://www.acme-audio.example/en-DE/support/")
    }

    override fun isSupportedSport(sportType: Int, firmwareVersion: String): Boolean {
        // Every sport is rejected, whatever the type or firmware version.
        return false
    }

    override fun getDefaultCapabilitiesBuilder(deviceVersion: Structures.PbVersion): DeviceCapabilities.PbDeviceCapabilities.Builder? {
        // Null means no default capability set exists for any firmware version.
        return null
    }

    override val isZoneLockAlwaysOn: Boolean get() {
        return false
    }

    override val externalAppData: ExternalAppData? get() {
        // Companion app data: a URI scheme, two info string resources and an app package id, built
        // new on each read.
        return ExternalAppData("smartcontrol://",
        listOf(
            DeviceResources.string.sensors_are_in_the_left_earbud_info,
            DeviceResources.string.how_to_access_earbud_settings
        ), "com.sennheiser.control")
    }
}
