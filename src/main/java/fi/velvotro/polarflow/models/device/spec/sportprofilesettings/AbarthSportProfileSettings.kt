/*
 * Reads and writes the device-specific settings block of a sport profile protobuf through its
 * abarthSettings field. Readers take a built PbSportProfile, a PbSportProfile.Builder or the
 * BuilderInterface; writers change a settings builder and copy its result back into the sport
 * profile builder, because the profile holds its own copy of the block. Several setters compare
 * first and return false when the value is already stored, so callers can tell whether anything
 * changed. Heart touch and tap button actions are not supported: their getters return null or
 * false and their setters do nothing.
 */
package fi.velvotro.polarflow.models.device.spec.sportprofilesettings

import fi.velvotro.remote.representation.protobuf.SportProfile.PbSportProfile
import fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings
import fi.velvotro.remote.representation.protobuf.Types.PbAltitudeSetting
import fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettings
import fi.velvotro.remote.representation.protobuf.Types.PbAutoPause
import fi.velvotro.remote.representation.protobuf.Types.PbGPSSetting
import fi.velvotro.remote.representation.protobuf.Types.PbHeartRateView
import fi.velvotro.remote.representation.protobuf.Types.PbHeartTouch
import fi.velvotro.remote.representation.protobuf.Types.PbTapButtonAction
import fi.velvotro.polarflow.data.sportprofile.builder.BuilderInterface

class AbarthSportProfileSettings : SportProfileSettings {
    override fun hasSportProfileDeviceSettings(sportProfile: PbSportProfile): Boolean {
        return sportProfile.hasAbarthSettings()
    }

    override fun hasAltitudeSetting(sportProfile: PbSportProfile): Boolean {
        return sportProfile.abarthSettings.hasAltitudeSetting()
    }

    override fun getAltitudeSetting(sportProfile: PbSportProfile): PbAltitudeSetting {
        // Falls back to ALTITUDE_OFF when the field is absent, so callers always get a value; a
        // profile with no settings block at all also yields ALTITUDE_OFF.
        return if (hasAltitudeSetting(sportProfile)) {
            sportProfile.abarthSettings.altitudeSetting
        } else {
            PbAltitudeSetting.ALTITUDE_OFF
        }
    }

    override fun setAltitudeSetting(builderInterface: BuilderInterface, setting: PbAltitudeSetting): Boolean {
        val abarthBuilder = builderInterface.abarthSettingsBuilder
        // Returns false without touching the profile when the field is present and equal; an
        // absent field counts as a change even if the new value equals the protobuf default.
        if (abarthBuilder.hasAltitudeSetting() && abarthBuilder.altitudeSetting == setting) return false

        abarthBuilder.setAltitudeSetting(setting)
        // Without this copy the change would stay in the settings builder and never reach the
        // profile.
        builderInterface.sportProfileBuilder.abarthSettings = abarthBuilder.build()
        return true
    }

    override fun getAutoLapSettings(sportProfileBuilder: PbSportProfile.Builder): PbAutoLapSettings? {
        return if (sportProfileBuilder.hasAbarthSettings() && sportProfileBuilder.abarthSettings.hasAutolapSettings())
            sportProfileBuilder.abarthSettings.autolapSettings
        else null
    }

    override fun updateAutoLapSettings(sportProfileBuilder: PbSportProfile.Builder, autoLapSettings: PbAutoLapSettings) {
        // Location-based automatic lap is dropped silently: settings with AUTOMATIC_LAP_LOCATION
        // leave the profile unchanged and the caller is not told.
        if (autoLapSettings.automaticLap != PbAutoLapSettings.PbAutomaticLap.AUTOMATIC_LAP_LOCATION) {
            // toBuilder on a missing block starts from the protobuf default, so this also creates
            // the block when the profile has none.
            sportProfileBuilder.abarthSettings = sportProfileBuilder.abarthSettings.toBuilder()
                .setAutolapSettings(autoLapSettings)
                .build()
        }
    }

    override fun hasAutoLapSettings(sportProfile: PbSportProfile): Boolean {
        return hasSportProfileDeviceSettings(sportProfile) && sportProfile.abarthSettings.hasAutolapSettings()
    }

    override fun hasAutoPause(sportProfile: PbSportProfile): Boolean {
        return sportProfile.hasAbarthSettings() && sportProfile.abarthSettings.hasAutoPause()
    }

    override fun getAutoPause(sportProfile: PbSportProfile): PbAutoPause? {
        // Unlike hasAutoPause, this does not check for the block; on a profile without it the
        // default block reports no auto pause, so null comes back.
        return if (sportProfile.abarthSettings.hasAutoPause()) sportProfile.abarthSettings.autoPause else null
    }

    /**
     * Replaces auto pause unconditionally, with no change check and no return value.
     */
    override fun setAutoPause(builderInterface: BuilderInterface, autoPauseBuilder: PbAutoPause.Builder) {
        val abarthBuilder = builderInterface.abarthSettingsBuilder
        abarthBuilder.autoPause = autoPauseBuilder.build()
        builderInterface.sportProfileBuilder.setAbarthSettings(abarthBuilder.build())
    }

    override fun hasGpsSetting(sportProfile: PbSportProfile): Boolean {
        return sportProfile.hasAbarthSettings() && sportProfile.abarthSettings.hasGpsSetting()
    }

    override fun getGpsSetting(sportProfile: PbSportProfile): PbGPSSetting {
        // No presence check: when the field is absent the protobuf default is returned, so call
        // hasGpsSetting first to tell the two apart.
        return sportProfile.abarthSettings.gpsSetting
    }

    /**
     * Same compare-then-write rule as setAltitudeSetting, returning true only when it writes.
     */
    override fun setGpsSetting(builderInterface: BuilderInterface, setting: PbGPSSetting): Boolean {
        val abarthBuilder = builderInterface.abarthSettingsBuilder
        if (abarthBuilder.hasGpsSetting() && abarthBuilder.gpsSetting == setting) return false

        abarthBuilder.gpsSetting = setting
        builderInterface.sportProfileBuilder.abarthSettings = abarthBuilder.build()
        return true
    }

    /**
     * Heart rate as a percentage of reserve is not offered; getHeartRateView hides that value.
     */
    override fun supportsHeartRateViewPercentsOfHrReserve(): Boolean {
        return false
    }

    override fun setHeartTouchType(builderInterface: BuilderInterface, heartTouchType: Int) { /*noop*/ }

    override fun hasHeartRateView(sportProfile: PbSportProfile): Boolean {
        return hasSportProfileDeviceSettings(sportProfile) && sportProfile.abarthSettings.hasHeartRateView()
    }

    override fun getHeartRateView(sportProfileBuilder: PbSportProfile.Builder): PbHeartRateView? {
        // Null when the block or field is missing, and also when the stored view is
        // HEART_RATE_VIEW_PERCENTS_OF_HR_RESERVE.
        return if (sportProfileBuilder.hasAbarthSettings() &&
            sportProfileBuilder.abarthSettings.hasHeartRateView() &&
            sportProfileBuilder.abarthSettings.heartRateView != PbHeartRateView.HEART_RATE_VIEW_PERCENTS_OF_HR_RESERVE
        ) sportProfileBuilder.abarthSettings.heartRateView else null
    }

    override fun updateHeartRateView(sportProfileBuilder: PbSportProfile.Builder, heartRateView: PbHeartRateView) {
        // Writes whatever view is given, including the reserve percentage, which getHeartRateView
        // would then report as null.
        sportProfileBuilder.setAbarthSettings(sportProfileBuilder.abarthSettings.toBuilder().setHeartRateView(heartRateView))
    }

    override fun getHeartTouch(builderInterface: BuilderInterface): PbHeartTouch? {
        return null
    }

    override fun hasHeartTouch(builderInterface: BuilderInterface): Boolean {
        return false
    }

    override fun getVibration(builderInterface: BuilderInterface): Boolean {
        return builderInterface.abarthSettingsBuilder.vibration
    }

    override fun hasVibration(builderInterface: BuilderInterface): Boolean {
        return builderInterface.abarthSettingsBuilder.hasVibration()
    }

    override fun setVibration(builderInterface: BuilderInterface, vibration: Boolean) {
        val abarthBuilder = builderInterface.abarthSettingsBuilder
        // Writes only when the field is absent or differs, and only then bumps the last-modified
        // time; setting true when true is already stored does nothing.
        if (!builderInterface.abarthSettingsBuilder.hasVibration() || builderInterface.abarthSettingsBuilder.vibration != vibration) {
            abarthBuilder.vibration = vibration
            builderInterface.sportProfileBuilder.setAbarthSettings(abarthBuilder)
            builderInterface.updateLastModified()
        }
    }

    override fun hasTapButtonAction(builderInterface: BuilderInterface): Boolean {
        return false
    }

    override fun getTapButtonAction(builderInterface: BuilderInterface): PbTapButtonAction? {
        return null
    }

    override fun setTapButtonAction(builderInterface: BuilderInterface, action: PbTapButtonAction) { /*noop*/ }

    override fun getCapellaDisplaySettings(builderInterface: BuilderInterface): PbCapellaDisplaySettings? {
        val abarthBuilder = builderInterface.abarthSettingsBuilder
        // Null when the settings builder has no display settings.
        return if (abarthBuilder.hasCapellaDisplaySettings()) {
            abarthBuilder.capellaDisplaySettings
        } else {
            null
        }
    }

    override fun setCapellaDisplaySettings(
        builderInterface: BuilderInterface,
        displaySettingsBuilder: PbCapellaDisplaySettings.Builder
    ) {
        val abarthBuilder = builderInterface.abarthSettingsBuilder
        // Unlike the vibration setter, this writes without comparing first and does not bump the
        // last-modified time.
        abarthBuilder.setCapellaDisplaySettings(displaySettingsBuilder)
        builderInterface.sportProfileBuilder.setAbarthSettings(abarthBuilder)
    }
}
