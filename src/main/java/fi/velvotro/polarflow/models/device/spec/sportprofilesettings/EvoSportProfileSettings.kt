/*
 * Maps the shared sport profile settings operations onto the generic sport profile info message,
 * and reports usesGenericSportProto as true. Readers that take a proto or a sport profile builder
 * look at its sportProfileInfo field. Readers and setters that take a BuilderInterface work on
 * evoSettingsBuilder instead. Those setters, apart from the heart touch one, change
 * evoSettingsBuilder first and then copy a build of it into sportProfileBuilder's
 * sportProfileInfo. The change-checking setters skip both steps when the stored value already
 * matches. Setting the tap button action also sets the tap button sensitivity, so the two are
 * always written together.
 */
package fi.velvotro.polarflow.models.device.spec.sportprofilesettings

import fi.velvotro.remote.representation.protobuf.SportProfile
import fi.velvotro.remote.representation.protobuf.SportprofileDisplays
import fi.velvotro.remote.representation.protobuf.SportprofileInfo
import fi.velvotro.remote.representation.protobuf.Types
import fi.velvotro.polarflow.data.sportprofile.builder.BuilderInterface

/**
 * Sport profile settings operations for Evo
 */
class EvoSportProfileSettings : SportProfileSettings {

    override fun hasSportProfileDeviceSettings(proto: SportProfile.PbSportProfile): Boolean {
        // Device settings count as present only when the sportProfileInfo field is set;
        // hasAutoLapSettings and hasHeartRateView build on this check.
        return proto.hasSportProfileInfo()
    }

    override fun supportsHeartRateViewPercentsOfHrReserve(): Boolean {
        return true
    }

    override fun usesGenericSportProto(): Boolean {
        // Signals that this device's settings live in the generic sportProfileInfo message rather
        // than in a device-specific field.
        return true
    }

    override fun hasAutoLapSettings(proto: SportProfile.PbSportProfile): Boolean {
        return hasSportProfileDeviceSettings(proto) && proto.sportProfileInfo.hasAutolapSettings()
    }

    override fun getAutoLapSettings(builder: SportProfile.PbSportProfile.Builder): Types.PbAutoLapSettings? {
        // Both presence checks keep an absent info message or an absent auto lap field from
        // returning protobuf's default instance.
        return if (builder.hasSportProfileInfo() && builder.sportProfileInfo.hasAutolapSettings())
            builder.sportProfileInfo.autolapSettings else null
    }

    override fun updateAutoLapSettings(builder: SportProfile.PbSportProfile.Builder, autoLapSettings: Types.PbAutoLapSettings) {
        // If sportProfileInfo is unset, toBuilder starts from its default instance, so the result
        // holds only the new auto lap settings.
        builder.sportProfileInfo = builder.sportProfileInfo.toBuilder().setAutolapSettings(autoLapSettings).build()
    }

    override fun hasHeartRateView(proto: SportProfile.PbSportProfile): Boolean {
        return hasSportProfileDeviceSettings(proto) && proto.sportProfileInfo.hasHeartRateView()
    }

    override fun getHeartRateView(builder: SportProfile.PbSportProfile.Builder): Types.PbHeartRateView? {
        return if (builder.hasSportProfileInfo() && builder.sportProfileInfo.hasHeartRateView())
            builder.sportProfileInfo.heartRateView else null
    }

    override fun updateHeartRateView(builder: SportProfile.PbSportProfile.Builder, heartRateView: Types.PbHeartRateView) {
        // The passed builder is built by protobuf on assignment, which gives the same outcome as
        // updateAutoLapSettings.
        builder.setSportProfileInfo(builder.sportProfileInfo.toBuilder().setHeartRateView(heartRateView))
    }

    override fun hasAutoPause(proto: SportProfile.PbSportProfile): Boolean {
        return proto.hasSportProfileInfo() && proto.sportProfileInfo.hasAutoPause()
    }

    override fun getAutoPause(proto: SportProfile.PbSportProfile): Types.PbAutoPause? {
        // With no sportProfileInfo, the getter yields the default instance, whose hasAutoPause is
        // false, so this returns null rather than failing.
        return if (proto.sportProfileInfo.hasAutoPause())
            proto.sportProfileInfo.autoPause else null
    }

    override fun setAutoPause(builderInterface: BuilderInterface, autoPauseBuilder: Types.PbAutoPause.Builder) {
        // The auto pause is built once, so later edits to autoPauseBuilder do not reach the
        // profile until this is called again.
        builderInterface.evoSettingsBuilder.apply {
            autoPause = autoPauseBuilder.build()
            builderInterface.sportProfileBuilder.sportProfileInfo = build()
        }
    }

    override fun hasGpsSetting(proto: SportProfile.PbSportProfile): Boolean {
        return proto.hasSportProfileInfo() && proto.sportProfileInfo.hasGpsSetting()
    }

    /**
     * Returns the field default when GPS is unset; hasGpsSetting is what tells the two cases
     * apart.
     */
    override fun getGpsSetting(proto: SportProfile.PbSportProfile): Types.PbGPSSetting {
        return proto.sportProfileInfo.gpsSetting
    }

    override fun setGpsSetting(builderInterface: BuilderInterface, setting: Types.PbGPSSetting): Boolean {
        builderInterface.evoSettingsBuilder.apply {
            // Example: with GPS already stored as the same value, the condition fails and false is
            // returned with nothing copied. The return inside inline apply exits the whole method.
            if (!hasGpsSetting() || gpsSetting != setting) {
                gpsSetting = setting
                builderInterface.sportProfileBuilder.sportProfileInfo = build()
                return true
            }
        }
        return false
    }

    override fun hasAltitudeSetting(proto: SportProfile.PbSportProfile): Boolean {
        // An unset sportProfileInfo reads as its default instance, so this gives false without an
        // outer presence check.
        return proto.sportProfileInfo.hasAltitudeSetting()
    }

    override fun getAltitudeSetting(proto: SportProfile.PbSportProfile): Types.PbAltitudeSetting {
        // Missing altitude falls back to ALTITUDE_OFF instead of the field default.
        if (hasAltitudeSetting(proto)) {
            return proto.sportProfileInfo.altitudeSetting
        }
        return Types.PbAltitudeSetting.ALTITUDE_OFF
    }

    override fun setAltitudeSetting(
        builderInterface: BuilderInterface,
        setting: Types.PbAltitudeSetting
    ): Boolean {
        builderInterface.evoSettingsBuilder.apply {
            // An equal stored value returns false before evoSettingsBuilder or the sport profile
            // is touched.
            if (hasAltitudeSetting() && altitudeSetting == setting) {
                return false
            }

            altitudeSetting = setting
            builderInterface.sportProfileBuilder.sportProfileInfo = build()

            return true
        }
    }

    override fun setCapellaDisplaySettings(builderInterface: BuilderInterface, builder: SportprofileDisplays.PbCapellaDisplaySettings.Builder) {
        builderInterface.evoSettingsBuilder.apply {
            // Inside apply this calls the settings builder's own setter, which takes precedence
            // over this method, so it does not recurse.
            setCapellaDisplaySettings(builder)
            builderInterface.sportProfileBuilder.setSportProfileInfo(this)
        }
    }

    override fun getCapellaDisplaySettings(builderInterface: BuilderInterface): SportprofileDisplays.PbCapellaDisplaySettings? {
        builderInterface.evoSettingsBuilder.apply {
            // Reads evoSettingsBuilder, so it reflects edits there even before they are copied
            // into sportProfileBuilder.
            return if (hasCapellaDisplaySettings()) capellaDisplaySettings else null
        }
    }

    override fun hasVibration(builderInterface: BuilderInterface): Boolean {
        return builderInterface.evoSettingsBuilder.hasVibration()
    }

    override fun getVibration(builderInterface: BuilderInterface): Boolean {
        // An unset vibration reads as false; hasVibration is needed to tell it from a stored
        // false.
        return builderInterface.evoSettingsBuilder.vibration
    }

    override fun setVibration(builderInterface: BuilderInterface, vibration: Boolean) {
        builderInterface.evoSettingsBuilder.apply {
            // Only a missing or different value is written, copied into the sport profile and
            // stamped through updateLastModified.
            if (!builderInterface.evoSettingsBuilder.hasVibration() || builderInterface.evoSettingsBuilder.vibration != vibration) {
                setVibration(vibration)
                builderInterface.sportProfileBuilder.setSportProfileInfo(this)
                builderInterface.updateLastModified()
            }
        }
    }

    override fun hasHeartTouch(builderInterface: BuilderInterface): Boolean {
        // Heart touch is always reported as absent, and setHeartTouchType discards its argument.
        return false
    }

    override fun getHeartTouch(builderInterface: BuilderInterface): Types.PbHeartTouch? {
        return null
    }

    override fun setHeartTouchType(builderInterface: BuilderInterface, heartTouchType: Int) {
    }

    override fun hasTapButtonAction(builderInterface: BuilderInterface): Boolean {
        return builderInterface.evoSettingsBuilder.hasTapButtonAction()
    }

    override fun getTapButtonAction(builderInterface: BuilderInterface): Types.PbTapButtonAction {
        return builderInterface.evoSettingsBuilder.tapButtonAction
    }

    override fun setTapButtonAction(builderInterface: BuilderInterface, action: Types.PbTapButtonAction) {
        builderInterface.evoSettingsBuilder.apply {
            if (!hasTapButtonAction() || tapButtonAction != action) {
                tapButtonAction = action
                // if tap button is set to something other than TAP_BUTTON_OFF,
                // sport tap button sensitivity should be set to medium as a default
                if (action == Types.PbTapButtonAction.TAP_BUTTON_OFF) {
                    sportTapButtonSensitivity = SportprofileInfo.PbSportProfileInfo.PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_OFF
                } else {
                    // Any other action, including a switch between two active actions, resets the
                    // sensitivity to MEDIUM and overwrites any sensitivity chosen earlier.
                    sportTapButtonSensitivity = SportprofileInfo.PbSportProfileInfo.PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM
                }
                // The copy and updateLastModified run only on a real change, after both the action
                // and the sensitivity are set, so the sport profile receives them together.
                builderInterface.sportProfileBuilder.setSportProfileInfo(this)
                builderInterface.updateLastModified()
            }
        }
    }
}
