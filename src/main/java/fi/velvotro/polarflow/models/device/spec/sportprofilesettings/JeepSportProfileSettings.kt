/*
 * Maps the generic sport-profile settings operations onto the jeepSettings submessage of a
 * PbSportProfile. Reads take either a built PbSportProfile, a PbSportProfile.Builder, or the jeep
 * settings builder from BuilderInterface. Writes edit that jeep settings builder and then copy it
 * into the sport profile builder. Protobuf builds a snapshot at that copy, so any field must be
 * set before the copy to be included. Some setters skip writes when the value is unchanged,
 * reporting this by returning a Boolean or by calling updateLastModified. Heart-touch operations
 * are inert.
 */
package fi.velvotro.polarflow.models.device.spec.sportprofilesettings

import fi.velvotro.remote.representation.protobuf.SportProfile
import fi.velvotro.remote.representation.protobuf.SportprofileDisplays
import fi.velvotro.remote.representation.protobuf.Types
import fi.velvotro.polarflow.data.sportprofile.builder.BuilderInterface

class JeepSportProfileSettings : SportProfileSettings {

    /**
     * Reads jeepSettings without checking that it is present. For a profile with no jeepSettings,
     * protobuf supplies the default instance, so this yields false.
     */
    override fun hasAltitudeSetting(proto: SportProfile.PbSportProfile) =
        proto.jeepSettings.hasAltitudeSetting()

    /**
     * Falls back to ALTITUDE_OFF when the field is unset, so a profile without jeepSettings reads
     * as ALTITUDE_OFF instead of the enum's default value.
     */
    override fun getAltitudeSetting(proto: SportProfile.PbSportProfile) =
        if (hasAltitudeSetting(proto)) proto.jeepSettings.altitudeSetting else Types.PbAltitudeSetting.ALTITUDE_OFF

    /**
     * Checks for the jeepSettings submessage before the field, so a profile lacking it reports
     * false.
     */
    override fun hasHeartRateView(proto: SportProfile.PbSportProfile) =
        hasSportProfileDeviceSettings(proto) && proto.jeepSettings.hasHeartRateView()

    /**
     * Returns null when autoPause is unset, so callers can tell an absent value from a default
     * PbAutoPause.
     */
    override fun getAutoPause(proto: SportProfile.PbSportProfile) =
        if (proto.jeepSettings.hasAutoPause()) proto.jeepSettings.autoPause else null

    override fun hasAutoPause(proto: SportProfile.PbSportProfile) =
        proto.hasJeepSettings() && proto.jeepSettings.hasAutoPause()

    /**
     * Builds a new jeepSettings snapshot with the given auto-pause and stores it on the profile
     * builder. It writes even when the value is unchanged and does not call updateLastModified.
     */
    override fun setAutoPause(builderInterface: BuilderInterface, builder: Types.PbAutoPause.Builder) {
        builderInterface.getSportProfileBuilder()
            .setJeepSettings(builderInterface.getJeepSettingsBuilder().setAutoPause(builder.build()).build())
    }

    override fun getTapButtonAction(builderInterface: BuilderInterface) =
        builderInterface.getJeepSettingsBuilder().tapButtonAction

    override fun hasTapButtonAction(builderInterface: BuilderInterface) =
        builderInterface.getJeepSettingsBuilder().hasTapButtonAction()

    override fun setTapButtonAction(
        builderInterface: BuilderInterface,
        action: Types.PbTapButtonAction
    ) {
        val settings = builderInterface.getJeepSettingsBuilder()
        // Writes only when the action is unset or differs, so setting the current action again
        // leaves the profile and its last-modified time untouched.
        if (!settings.hasTapButtonAction() || settings.tapButtonAction != action) {
            settings.tapButtonAction = action
            builderInterface.getSportProfileBuilder().setJeepSettings(settings)
            builderInterface.updateLastModified()
        }
    }

    /**
     * Returns the field's default when gpsSetting is unset; use hasGpsSetting to tell the two
     * cases apart.
     */
    override fun getGpsSetting(proto: SportProfile.PbSportProfile) = proto.jeepSettings.gpsSetting

    override fun setGpsSetting(
        builderInterface: BuilderInterface,
        setting: Types.PbGPSSetting
    ): Boolean {
        val settings = builderInterface.getJeepSettingsBuilder()
        // Returns false without writing when the same value is already present. Otherwise it
        // stores the value and returns true, and the change is reported only through that result,
        // not through updateLastModified.
        if (settings.hasGpsSetting() && settings.gpsSetting == setting) {
            return false
        }
        settings.gpsSetting = setting
        builderInterface.getSportProfileBuilder().jeepSettings = settings.build()
        return true
    }

    override fun hasGpsSetting(proto: SportProfile.PbSportProfile) =
        proto.hasJeepSettings() && proto.jeepSettings.hasGpsSetting()

    override fun setAltitudeSetting(
        builderInterface: BuilderInterface,
        setting: Types.PbAltitudeSetting
    ): Boolean {
        val settings = builderInterface.getJeepSettingsBuilder()
        // Same rule as setGpsSetting: an unchanged value returns false, while an unset or
        // different value is written and returns true.
        if (settings.hasAltitudeSetting() && settings.altitudeSetting == setting) {
            return false
        }
        settings.altitudeSetting = setting
        builderInterface.getSportProfileBuilder().jeepSettings = settings.build()
        return true
    }

    /**
     * Reads from the builder, so it reflects edits that have not been built yet. Null means either
     * no jeepSettings or no auto-lap settings.
     */
    override fun getAutoLapSettings(builder: SportProfile.PbSportProfile.Builder) =
        if (builder.hasJeepSettings() && builder.jeepSettings.hasAutolapSettings()) builder.jeepSettings.autolapSettings else null

    override fun hasAutoLapSettings(proto: SportProfile.PbSportProfile) =
        hasSportProfileDeviceSettings(proto) && proto.jeepSettings.hasAutolapSettings()

    override fun updateAutoLapSettings(
        builder: SportProfile.PbSportProfile.Builder,
        autoLapSettings: Types.PbAutoLapSettings
    ) {
        // toBuilder copies the existing jeepSettings, or the default instance when unset, so only
        // autolapSettings is replaced and jeepSettings becomes present even if it was missing.
        builder.jeepSettings = builder.jeepSettings.toBuilder()
            .setAutolapSettings(autoLapSettings).build()
    }

    override fun getHeartRateView(builder: SportProfile.PbSportProfile.Builder) =
        if (builder.hasJeepSettings() && builder.jeepSettings.hasHeartRateView()) builder.jeepSettings.heartRateView else null

    override fun hasSportProfileDeviceSettings(proto: SportProfile.PbSportProfile) =
        proto.hasJeepSettings()

    override fun updateHeartRateView(
        builder: SportProfile.PbSportProfile.Builder,
        heartRateView: Types.PbHeartRateView
    ) {
        // Protobuf builds the passed builder here, keeping the other jeepSettings fields and
        // creating jeepSettings when it was absent.
        builder.setJeepSettings(builder.jeepSettings.toBuilder().setHeartRateView(heartRateView))
    }

    override fun getCapellaDisplaySettings(builderInterface: BuilderInterface): SportprofileDisplays.PbCapellaDisplaySettings? {
        val settings = builderInterface.getJeepSettingsBuilder()
        return if (settings.hasCapellaDisplaySettings()) settings.capellaDisplaySettings else null
    }

    override fun setCapellaDisplaySettings(
        builderInterface: BuilderInterface,
        builder: SportprofileDisplays.PbCapellaDisplaySettings.Builder
    ) {
        val settings = builderInterface.getJeepSettingsBuilder()
        // Copies the display settings into the jeep builder and then into the profile. Unlike the
        // tap-action and vibration setters, there is no change check and no updateLastModified
        // call.
        settings.setCapellaDisplaySettings(builder)
        builderInterface.getSportProfileBuilder().setJeepSettings(settings)
    }

    override fun supportsHeartRateViewPercentsOfHrReserve(): Boolean {
        return true
    }

    /**
     * Returns the field's default when vibration is unset; hasVibration tells the two cases apart.
     */
    override fun getVibration(builderInterface: BuilderInterface): Boolean {
        val settings = builderInterface.getJeepSettingsBuilder()
        return settings.vibration
    }

    override fun hasVibration(builderInterface: BuilderInterface): Boolean {
        val settings = builderInterface.getJeepSettingsBuilder()
        return settings.hasVibration()
    }

    override fun setVibration(builderInterface: BuilderInterface, enabled: Boolean) {
        val settings = builderInterface.getJeepSettingsBuilder()
        // Reads the current value through getJeepSettingsBuilder again. It writes and updates the
        // last-modified time only when vibration is unset or differs; for example, enabled=true on
        // an unset field stores true.
        if (!builderInterface.getJeepSettingsBuilder().hasVibration() || builderInterface.getJeepSettingsBuilder().vibration != enabled) {
            settings.vibration = enabled
            builderInterface.getSportProfileBuilder().setJeepSettings(settings)
            builderInterface.updateLastModified()
        }
    }

    /**
     * Heart touch is not handled here: this getter returns null, setHeartTouchType ignores its
     * input, and hasHeartTouch reports false.
     */
    override fun getHeartTouch(builderInterface: BuilderInterface): Types.PbHeartTouch? {
        return null
    }

    override fun setHeartTouchType(builderInterface: BuilderInterface, heartTouchType: Int) {
    }

    override fun hasHeartTouch(builderInterface: BuilderInterface): Boolean {
        return false
    }
}
