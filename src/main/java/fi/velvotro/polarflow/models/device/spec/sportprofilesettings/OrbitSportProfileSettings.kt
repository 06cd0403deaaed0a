/*
 * Reads and writes a sport profile's per-device settings, all of which live in the
 * sportProfileInfo sub-message of a PbSportProfile. Getters read either a built PbSportProfile or
 * a PbSportProfile.Builder. Setters change the settings builder that BuilderInterface exposes as
 * orbitSettingsBuilder, then write it back into sportProfileBuilder's sportProfileInfo; that
 * write-back has to follow each change, or the profile never sees it. Heart touch always reads as
 * absent, and its setter does nothing. Most setters skip the write when the field is already set
 * to the same value.
 */
package fi.velvotro.polarflow.models.device.spec.sportprofilesettings

import fi.velvotro.remote.representation.protobuf.SportProfile.PbSportProfile
import fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings
import fi.velvotro.remote.representation.protobuf.SportprofileInfo.PbSportProfileInfo.PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM
import fi.velvotro.remote.representation.protobuf.SportprofileInfo.PbSportProfileInfo.PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_OFF
import fi.velvotro.remote.representation.protobuf.Types.PbAltitudeSetting
import fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettings
import fi.velvotro.remote.representation.protobuf.Types.PbAutoPause
import fi.velvotro.remote.representation.protobuf.Types.PbGPSSetting
import fi.velvotro.remote.representation.protobuf.Types.PbHeartRateView
import fi.velvotro.remote.representation.protobuf.Types.PbHeartTouch
import fi.velvotro.remote.representation.protobuf.Types.PbTapButtonAction
import fi.velvotro.polarflow.data.sportprofile.builder.BuilderInterface

/**
 * Has no fields, so one instance can serve any number of profiles.
 */
class OrbitSportProfileSettings : SportProfileSettings {

    override fun getAltitudeSetting(proto: PbSportProfile): PbAltitudeSetting {
        // Returns ALTITUDE_OFF when the field is absent, so callers always get a concrete value
        // rather than the proto default.
        return if (hasAltitudeSetting(proto)) {
            proto.sportProfileInfo.altitudeSetting!!
        } else {
            PbAltitudeSetting.ALTITUDE_OFF
        }
    }

    override fun getCapellaDisplaySettings(builderInterface: BuilderInterface): PbCapellaDisplaySettings? {
        val sportProfileSettingsBuilder = builderInterface.orbitSettingsBuilder
        // Returns null rather than the empty default message, so callers can tell "not configured"
        // from "configured".
        return if (sportProfileSettingsBuilder.hasCapellaDisplaySettings()) {
            sportProfileSettingsBuilder.capellaDisplaySettings
        } else {
            null
        }
    }

    override fun getAutoLapSettings(builder: PbSportProfile.Builder): PbAutoLapSettings? {
        // Checks the parent message first; if either the parent or the child is missing, the
        // result is null.
        return if (builder.hasSportProfileInfo() && builder.sportProfileInfo.hasAutolapSettings()) {
            builder.sportProfileInfo.autolapSettings
        } else null
    }

    override fun getAutoPause(proto: PbSportProfile): PbAutoPause? {
        // Needs no hasSportProfileInfo check: an unset sub-message reads as the default instance,
        // whose hasAutoPause() is false, so the result is null.
        return if (proto.sportProfileInfo.hasAutoPause()) {
            proto.sportProfileInfo.autoPause
        } else {
            null
        }
    }

    override fun getGpsSetting(proto: PbSportProfile): PbGPSSetting {
        // When the field is unset this returns the field's default; call hasGpsSetting first to
        // tell a stored choice from the default.
        return proto.sportProfileInfo.gpsSetting
    }

    override fun getHeartRateView(builder: PbSportProfile.Builder): PbHeartRateView? {
        return if (builder.hasSportProfileInfo() && builder.sportProfileInfo.hasHeartRateView()) {
            builder.sportProfileInfo.heartRateView
        } else null
    }

    override fun getHeartTouch(builderInterface: BuilderInterface): PbHeartTouch? {
        return null
    }

    override fun getTapButtonAction(builderInterface: BuilderInterface): PbTapButtonAction? {
        // When the field is unset this yields the enum default, not null, even though the return
        // type is nullable.
        return builderInterface.orbitSettingsBuilder.tapButtonAction
    }

    override fun getVibration(builderInterface: BuilderInterface): Boolean {
        return builderInterface.orbitSettingsBuilder.vibration
    }

    override fun hasAltitudeSetting(proto: PbSportProfile): Boolean {
        return proto.sportProfileInfo.hasAltitudeSetting()
    }

    override fun hasAutoLapSettings(proto: PbSportProfile): Boolean {
        return hasSportProfileDeviceSettings(proto) && proto.sportProfileInfo.hasAutolapSettings()
    }

    override fun hasAutoPause(proto: PbSportProfile): Boolean {
        return proto.hasSportProfileInfo() && proto.sportProfileInfo.hasAutoPause()
    }

    override fun hasGpsSetting(proto: PbSportProfile): Boolean {
        return proto.hasSportProfileInfo() && proto.sportProfileInfo.hasGpsSetting()
    }

    override fun hasHeartRateView(proto: PbSportProfile): Boolean {
        return hasSportProfileDeviceSettings(proto) && proto.sportProfileInfo.hasHeartRateView()
    }

    override fun hasHeartTouch(builderInterface: BuilderInterface): Boolean {
        return false
    }

    override fun hasSportProfileDeviceSettings(proto: PbSportProfile): Boolean {
        // For this class the device settings are exactly the sportProfileInfo sub-message.
        return proto.hasSportProfileInfo()
    }

    override fun hasTapButtonAction(builderInterface: BuilderInterface): Boolean {
        return builderInterface.orbitSettingsBuilder.hasTapButtonAction()
    }

    override fun hasVibration(builderInterface: BuilderInterface): Boolean {
        return builderInterface.orbitSettingsBuilder.hasVibration()
    }

    override fun setAltitudeSetting(builderInterface: BuilderInterface, setting: PbAltitudeSetting): Boolean {
        val sportProfileSettingsBuilder = builderInterface.orbitSettingsBuilder
        // The has-check matters because an unset enum reads as its default. Without it, asking for
        // the default on an empty field would be skipped and never stored. Example: unset field
        // plus the default value means it is written and returns true; field already X plus X
        // means it returns false and nothing is written.
        if (sportProfileSettingsBuilder.hasAltitudeSetting() && sportProfileSettingsBuilder.altitudeSetting == setting) {
            return false
        }
        sportProfileSettingsBuilder.altitudeSetting = setting
        // Changes reach the profile only once the settings builder is built and stored here. This
        // method does not call updateLastModified; the Boolean tells the caller whether a write
        // happened.
        builderInterface.sportProfileBuilder.sportProfileInfo = sportProfileSettingsBuilder.build()
        return true
    }

    override fun setAutoPause(builderInterface: BuilderInterface, autoPauseBuilder: PbAutoPause.Builder) {
        val sportProfileSettingsBuilder = builderInterface.orbitSettingsBuilder
        // Always overwrites, with no equality check. The auto-pause builder is built now, so later
        // edits to it are not seen.
        sportProfileSettingsBuilder.autoPause = autoPauseBuilder.build()
        builderInterface.sportProfileBuilder.sportProfileInfo = sportProfileSettingsBuilder.build()
    }

    override fun setCapellaDisplaySettings(builderInterface: BuilderInterface, builder: PbCapellaDisplaySettings.Builder) {
        val sportProfileSettingsBuilder = builderInterface.orbitSettingsBuilder
        sportProfileSettingsBuilder.setCapellaDisplaySettings(builder)
        // The builder's current contents are stored now; further edits to the settings builder
        // need another write-back.
        builderInterface.sportProfileBuilder.setSportProfileInfo(sportProfileSettingsBuilder)
    }

    override fun setGpsSetting(builderInterface: BuilderInterface, setting: PbGPSSetting): Boolean {
        val sportProfileSettingsBuilder = builderInterface.orbitSettingsBuilder
        if (sportProfileSettingsBuilder.hasGpsSetting() && sportProfileSettingsBuilder.gpsSetting == setting) {
            return false
        }
        sportProfileSettingsBuilder.gpsSetting = setting
        builderInterface.sportProfileBuilder.sportProfileInfo = sportProfileSettingsBuilder.build()
        return true
    }

    override fun setHeartTouchType(builderInterface: BuilderInterface, type: Int) {
        // Orbit supports no heart touch type setting
    }

    override fun setTapButtonAction(builderInterface: BuilderInterface, action: PbTapButtonAction) {
        val sportProfileSettingsBuilder = builderInterface.orbitSettingsBuilder
        // Runs only when the action is unset or differs, so repeating the same action leaves
        // lastModified untouched.
        if (!sportProfileSettingsBuilder.hasTapButtonAction() || sportProfileSettingsBuilder.tapButtonAction != action) {
            sportProfileSettingsBuilder.tapButtonAction = action
            // Sensitivity follows the action: TAP_BUTTON_OFF turns it off, and every other action
            // sets MEDIUM.
            if (action == PbTapButtonAction.TAP_BUTTON_OFF) {
                sportProfileSettingsBuilder.sportTapButtonSensitivity = SPORT_TAP_BUTTON_SENSITIVITY_OFF
            } else {
                sportProfileSettingsBuilder.sportTapButtonSensitivity = SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM
            }
            builderInterface.sportProfileBuilder.setSportProfileInfo(sportProfileSettingsBuilder)
            builderInterface.updateLastModified()
        }
    }

    override fun setVibration(builderInterface: BuilderInterface, vibration: Boolean) {
        val sportProfileSettingsBuilder = builderInterface.orbitSettingsBuilder
        // Uses the same change guard as setTapButtonAction: vibration is unset, or it differs from
        // the requested value.
        if (!builderInterface.orbitSettingsBuilder.hasVibration() || builderInterface.orbitSettingsBuilder.vibration != vibration) {
            sportProfileSettingsBuilder.vibration = vibration
            builderInterface.sportProfileBuilder.setSportProfileInfo(sportProfileSettingsBuilder)
            builderInterface.updateLastModified()
        }
    }

    override fun supportsHeartRateViewPercentsOfHrReserve(): Boolean {
        return true
    }

    override fun updateAutoLapSettings(builder: PbSportProfile.Builder, autoLapSettings: PbAutoLapSettings) {
        // Works on the profile builder, not on orbitSettingsBuilder. It copies the current
        // sportProfileInfo (the default instance if unset), replaces only the auto-lap settings
        // and stores it back, so every other field is kept.
        builder.sportProfileInfo = builder.sportProfileInfo.toBuilder().setAutolapSettings(autoLapSettings).build()
    }

    override fun updateHeartRateView(builder: PbSportProfile.Builder, heartRateView: PbHeartRateView) {
        // Uses the same copy, modify and store pattern as updateAutoLapSettings, here for the
        // heart-rate view.
        builder.setSportProfileInfo(builder.sportProfileInfo.toBuilder().setHeartRateView(heartRateView))
    }

    /**
     * Constant for this class, like supportsHeartRateViewPercentsOfHrReserve.
     */
    override fun usesGenericSportProto(): Boolean {
        return true
    }
}
