/*
 * Maps the shared sport profile settings operations onto the Chiron settings message inside a
 * sport profile. Readers that take a proto or a sport profile builder look at its chiron settings
 * field. Readers and setters that take a BuilderInterface work on its separate
 * chironSettingsBuilder instead. Those setters, apart from the heart touch one, first change
 * chironSettingsBuilder and then copy a build of it into sportProfileBuilder's chiron settings, so
 * the two stay in step only if that order is kept. The change-checking setters leave both builders
 * untouched when the stored value already equals the new one.
 */
package fi.velvotro.polarflow.models.device.spec.sportprofilesettings

import fi.velvotro.remote.representation.protobuf.SportProfile
import fi.velvotro.remote.representation.protobuf.SportprofileChironSettings
import fi.velvotro.remote.representation.protobuf.SportprofileDisplays
import fi.velvotro.remote.representation.protobuf.Types
import fi.velvotro.polarflow.data.sportprofile.builder.BuilderInterface

/**
 * Sport profile settings operations for Chiron
 */
class ChironSportProfileSettings : SportProfileSettings {

    /**
     * Whether the profile carries device settings depends only on the chiron settings field being
     * present; hasAutoLapSettings and hasHeartRateView build on this check.
     */
    override fun hasSportProfileDeviceSettings(proto: SportProfile.PbSportProfile): Boolean {
        return proto.hasChironSettings()
    }

    override fun supportsHeartRateViewPercentsOfHrReserve(): Boolean {
        return true
    }

    override fun getAutoLapSettings(builder: SportProfile.PbSportProfile.Builder): Types.PbAutoLapSettings? {
        // Both presence checks are needed so that an absent outer or inner message gives null
        // rather than protobuf's default instance.
        return if (builder.hasChironSettings() && builder.chironSettings.hasAutolapSettings())
            builder.chironSettings.autolapSettings else null
    }

    override fun hasAutoLapSettings(proto: SportProfile.PbSportProfile): Boolean {
        return hasSportProfileDeviceSettings(proto) && proto.chironSettings.hasAutolapSettings()
    }

    override fun updateAutoLapSettings(builder: SportProfile.PbSportProfile.Builder, autoLapSettings: Types.PbAutoLapSettings) {
        // When chiron settings are unset, toBuilder starts from the default instance, so the
        // stored message holds only the new auto lap settings; otherwise existing fields are kept.
        builder.chironSettings = builder.chironSettings.toBuilder().setAutolapSettings(autoLapSettings).build()
    }

    override fun getHeartRateView(builder: SportProfile.PbSportProfile.Builder): Types.PbHeartRateView? {
        return if (builder.hasChironSettings() && builder.chironSettings.hasHeartRateView())
            builder.chironSettings.heartRateView else null
    }

    override fun hasHeartRateView(proto: SportProfile.PbSportProfile): Boolean {
        return hasSportProfileDeviceSettings(proto) && proto.chironSettings.hasHeartRateView()
    }

    override fun updateHeartRateView(builder: SportProfile.PbSportProfile.Builder, heartRateView: Types.PbHeartRateView) {
        // Passing the builder lets protobuf build it on assignment, which has the same effect as
        // the explicit build in updateAutoLapSettings.
        builder.setChironSettings(builder.chironSettings.toBuilder().setHeartRateView(heartRateView))
    }

    override fun hasAutoPause(proto: SportProfile.PbSportProfile): Boolean {
        return proto.hasChironSettings() && proto.chironSettings.hasAutoPause()
    }

    override fun getAutoPause(proto: SportProfile.PbSportProfile): Types.PbAutoPause? {
        // Reading chironSettings without a presence check still works: an unset message field
        // reads as its default instance, whose hasAutoPause is false, so the result is null.
        return if (proto.chironSettings.hasAutoPause())
            proto.chironSettings.autoPause else null
    }

    override fun setAutoPause(builderInterface: BuilderInterface, autoPauseBuilder: Types.PbAutoPause.Builder) {
        // The auto pause builder is built once here, so changes made to autoPauseBuilder
        // afterwards do not reach the stored profile.
        builderInterface.chironSettingsBuilder.apply {
            autoPause = autoPauseBuilder.build()
            builderInterface.sportProfileBuilder.chironSettings = build()
        }
    }

    override fun hasGpsSetting(proto: SportProfile.PbSportProfile): Boolean {
        return proto.hasChironSettings() && proto.chironSettings.hasGpsSetting()
    }

    /**
     * When GPS is unset this returns the field's default value; only hasGpsSetting tells that case
     * apart from a stored value.
     */
    override fun getGpsSetting(proto: SportProfile.PbSportProfile): Types.PbGPSSetting {
        return proto.chironSettings.gpsSetting
    }

    override fun setGpsSetting(builderInterface: BuilderInterface, setting: Types.PbGPSSetting): Boolean {
        builderInterface.chironSettingsBuilder.apply {
            // Returns true only when something was written: with GPS already set to the same
            // value, false comes back and both builders stay unchanged. Because apply is inline,
            // the return inside it exits setGpsSetting itself.
            if (!hasGpsSetting() || gpsSetting != setting) {
                gpsSetting = setting
                builderInterface.sportProfileBuilder.chironSettings = build()
                return true
            }
        }
        return false
    }

    override fun hasAltitudeSetting(proto: SportProfile.PbSportProfile): Boolean {
        // An unset chiron settings field reads as the default instance, which has no altitude
        // setting, so this returns false without needing the outer check.
        return proto.chironSettings.hasAltitudeSetting()
    }

    override fun getAltitudeSetting(proto: SportProfile.PbSportProfile): Types.PbAltitudeSetting {
        // An unset altitude falls back to ALTITUDE_OFF, so callers always get a concrete value.
        if (hasAltitudeSetting(proto)) {
            return proto.chironSettings.altitudeSetting
        }
        return Types.PbAltitudeSetting.ALTITUDE_OFF
    }

    override fun setAltitudeSetting(
        builderInterface: BuilderInterface,
        setting: Types.PbAltitudeSetting
    ): Boolean {
        builderInterface.chironSettingsBuilder.apply {
            // This is the same change check as setGpsSetting, written the other way round: an
            // equal stored value returns false before anything is written.
            if (hasAltitudeSetting() && altitudeSetting == setting) {
                return false
            }

            altitudeSetting = setting
            builderInterface.sportProfileBuilder.chironSettings = build()

            return true
        }
    }

    override fun setCapellaDisplaySettings(builderInterface: BuilderInterface, builder: SportprofileDisplays.PbCapellaDisplaySettings.Builder) {
        builderInterface.chironSettingsBuilder.apply {
            // Inside apply, this call resolves to the settings builder's own
            // setCapellaDisplaySettings, not to this method, so there is no recursion.
            setCapellaDisplaySettings(builder)
            builderInterface.sportProfileBuilder.setChironSettings(this)
        }
    }

    override fun getCapellaDisplaySettings(builderInterface: BuilderInterface): SportprofileDisplays.PbCapellaDisplaySettings? {
        builderInterface.chironSettingsBuilder.apply {
            // Reads from chironSettingsBuilder rather than from sportProfileBuilder, so it also
            // sees changes that have not yet been copied across.
            return if (hasCapellaDisplaySettings()) capellaDisplaySettings else null
        }
    }

    override fun hasVibration(builderInterface: BuilderInterface): Boolean {
        return builderInterface.chironSettingsBuilder.hasVibration()
    }

    override fun getVibration(builderInterface: BuilderInterface): Boolean {
        // An unset vibration reads as false, the same as an explicit false; hasVibration separates
        // the two cases.
        return builderInterface.chironSettingsBuilder.vibration
    }

    override fun setVibration(builderInterface: BuilderInterface, vibration: Boolean) {
        builderInterface.chironSettingsBuilder.apply {
            // The write, the copy into the sport profile and updateLastModified happen only when
            // vibration is unset or differs, so setting the same value again changes nothing.
            if (!builderInterface.chironSettingsBuilder.hasVibration() || builderInterface.chironSettingsBuilder.vibration != vibration) {
                setVibration(vibration)
                builderInterface.sportProfileBuilder.setChironSettings(this)
                builderInterface.updateLastModified()
            }
        }
    }

    override fun hasHeartTouch(builderInterface: BuilderInterface): Boolean {
        // Heart touch is reported as absent here: no presence, a null value, and setHeartTouchType
        // ignores its input.
        return false
    }

    override fun getHeartTouch(builderInterface: BuilderInterface): Types.PbHeartTouch? {
        return null
    }

    override fun setHeartTouchType(builderInterface: BuilderInterface, heartTouchType: Int) {
    }

    override fun hasTapButtonAction(builderInterface: BuilderInterface): Boolean {
        return builderInterface.chironSettingsBuilder.hasTapButtonAction()
    }

    override fun getTapButtonAction(builderInterface: BuilderInterface): Types.PbTapButtonAction {
        return builderInterface.chironSettingsBuilder.tapButtonAction
    }

    override fun setTapButtonAction(builderInterface: BuilderInterface, action: Types.PbTapButtonAction) {
        builderInterface.chironSettingsBuilder.apply {
            // Uses the same change check as setVibration; a real change of action is copied into
            // the sport profile before updateLastModified is called.
            if (!hasTapButtonAction() || tapButtonAction != action) {
                tapButtonAction = action
                builderInterface.sportProfileBuilder.setChironSettings(this)
                builderInterface.updateLastModified()
            }
        }
    }
}
