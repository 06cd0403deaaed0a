/*
 * Maps the shared sport-profile settings contract onto the generic PbSportProfileInfo submessage,
 * and usesGenericSportProto reports this. Reads go through getSportProfileInfo on the profile or
 * its builder, or through the vector settings builder from BuilderInterface. Writes change that
 * builder and store it back with setSportProfileInfo. Compared with the device-specific variant,
 * it keeps the percents-of-HR-reserve heart-rate view, supports a tap-button action tied to a
 * tap-button sensitivity, and accepts every auto-lap mode. Heart touch stays unsupported.
 */
package fi.velvotro.polarflow.models.device.spec.sportprofilesettings

import fi.velvotro.remote.representation.protobuf.SportProfile.PbSportProfile
import fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings
import fi.velvotro.remote.representation.protobuf.SportprofileInfo.PbSportProfileInfo.PbSportTapButtonSensitivity
import fi.velvotro.remote.representation.protobuf.Types.PbAltitudeSetting
import fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettings
import fi.velvotro.remote.representation.protobuf.Types.PbAutoPause
import fi.velvotro.remote.representation.protobuf.Types.PbGPSSetting
import fi.velvotro.remote.representation.protobuf.Types.PbHeartRateView
import fi.velvotro.remote.representation.protobuf.Types.PbHeartTouch
import fi.velvotro.remote.representation.protobuf.Types.PbTapButtonAction
import fi.velvotro.polarflow.data.sportprofile.builder.BuilderInterface

class VectorSportProfileSettings : SportProfileSettings {
    /**
     * Returning true goes with getHeartRateView, which returns a stored reserve view unfiltered.
     */
    override fun supportsHeartRateViewPercentsOfHrReserve(): Boolean {
        return true
    }

    /**
     * Reports that this device's settings live in the generic PbSportProfileInfo rather than in a
     * device-specific submessage.
     */
    override fun usesGenericSportProto(): Boolean {
        return true
    }

    /**
     * Several has* checks below use the presence of PbSportProfileInfo as their first condition.
     */
    override fun hasSportProfileDeviceSettings(proto: PbSportProfile): Boolean {
        return proto.hasSportProfileInfo()
    }

    /**
     * When PbSportProfileInfo is absent, protobuf returns its default instance, so this reads as
     * false.
     */
    override fun hasAltitudeSetting(proto: PbSportProfile): Boolean {
        return proto.getSportProfileInfo().hasAltitudeSetting()
    }

    override fun hasGpsSetting(proto: PbSportProfile): Boolean {
        return proto.hasSportProfileInfo() && proto.getSportProfileInfo().hasGpsSetting()
    }

    override fun hasAutoPause(proto: PbSportProfile): Boolean {
        return proto.hasSportProfileInfo() && proto.getSportProfileInfo().hasAutoPause()
    }

    override fun hasHeartRateView(proto: PbSportProfile): Boolean {
        return hasSportProfileDeviceSettings(proto) && proto.getSportProfileInfo().hasHeartRateView()
    }

    override fun hasVibration(builderInterface: BuilderInterface): Boolean {
        return builderInterface.getVectorSettingsBuilder().hasVibration()
    }

    /**
     * Reads from the vector settings builder, so it reflects edits made through this class's
     * setters.
     */
    override fun hasTapButtonAction(builderInterface: BuilderInterface): Boolean {
        return builderInterface.getVectorSettingsBuilder().hasTapButtonAction()
    }

    override fun hasAutoLapSettings(proto: PbSportProfile): Boolean {
        return hasSportProfileDeviceSettings(proto) && proto.getSportProfileInfo().hasAutolapSettings()
    }

    override fun hasHeartTouch(builderInterface: BuilderInterface): Boolean {
        return false
    }

    /**
     * Never returns null: an unset altitude field reads as ALTITUDE_OFF.
     */
    override fun getAltitudeSetting(proto: PbSportProfile): PbAltitudeSetting {
        return if (hasAltitudeSetting(proto)) {
            proto.getSportProfileInfo().getAltitudeSetting()
        } else PbAltitudeSetting.ALTITUDE_OFF
    }

    /**
     * Has no presence check; an unset field yields the protobuf default value for the enum.
     */
    override fun getGpsSetting(proto: PbSportProfile): PbGPSSetting {
        return proto.getSportProfileInfo().getGpsSetting()
    }

    /**
     * Null means auto-pause is unset.
     */
    override fun getAutoPause(proto: PbSportProfile): PbAutoPause? {
        return if (proto.getSportProfileInfo().hasAutoPause()) {
            proto.getSportProfileInfo().getAutoPause()
        } else null
    }

    override fun getVibration(builderInterface: BuilderInterface): Boolean {
        return builderInterface.getVectorSettingsBuilder().getVibration()
    }

    /**
     * Unlike the device-specific variant, this returns any stored view,
     * HEART_RATE_VIEW_PERCENTS_OF_HR_RESERVE included.
     */
    override fun getHeartRateView(builder: PbSportProfile.Builder): PbHeartRateView? {
        return if (builder.hasSportProfileInfo() && builder.getSportProfileInfo().hasHeartRateView()) {
            builder.getSportProfileInfo().getHeartRateView()
        } else null
    }

    override fun getAutoLapSettings(builder: PbSportProfile.Builder): PbAutoLapSettings? {
        return if (builder.hasSportProfileInfo() && builder.getSportProfileInfo().hasAutolapSettings()) {
            builder.getSportProfileInfo().getAutolapSettings()
        } else null
    }

    override fun getHeartTouch(builderInterface: BuilderInterface): PbHeartTouch? {
        return null
    }

    /**
     * The return type is non-null. An unset field yields the protobuf default value for the enum,
     * not null.
     */
    override fun getTapButtonAction(builderInterface: BuilderInterface): PbTapButtonAction {
        return builderInterface.getVectorSettingsBuilder().getTapButtonAction()
    }

    /**
     * Returns true only when the field was unset or held a different value. In that case it also
     * stores a built copy in the sport-profile builder.
     */
    override fun setAltitudeSetting(builderInterface: BuilderInterface, setting: PbAltitudeSetting): Boolean {
        val builder = builderInterface.getVectorSettingsBuilder()
        if (!builder.hasAltitudeSetting() || builder.getAltitudeSetting() != setting) {
            builder.setAltitudeSetting(setting)
            builderInterface.getSportProfileBuilder().setSportProfileInfo(builder.build())
            return true
        }
        return false
    }

    /**
     * Applies the same change check and store-back as setAltitudeSetting.
     */
    override fun setGpsSetting(builderInterface: BuilderInterface, setting: PbGPSSetting): Boolean {
        val builder = builderInterface.getVectorSettingsBuilder()
        if (!builder.hasGpsSetting() || builder.getGpsSetting() != setting) {
            builder.setGpsSetting(setting)
            builderInterface.getSportProfileBuilder().setSportProfileInfo(builder.build())
            return true
        }
        return false
    }

    /**
     * Replaces the display settings with no change check. Both calls pass builders, which protobuf
     * builds when the setter is called.
     */
    override fun setCapellaDisplaySettings(builderInterface: BuilderInterface, builder: PbCapellaDisplaySettings.Builder) {
        val vectorSettingsBuilder = builderInterface.getVectorSettingsBuilder()
        vectorSettingsBuilder.setCapellaDisplaySettings(builder)
        builderInterface.getSportProfileBuilder().setSportProfileInfo(vectorSettingsBuilder)
    }

    override fun getCapellaDisplaySettings(builderInterface: BuilderInterface): PbCapellaDisplaySettings? {
        val vectorSettingsBuilder = builderInterface.getVectorSettingsBuilder()
        return if (vectorSettingsBuilder.hasCapellaDisplaySettings()) {
            vectorSettingsBuilder.getCapellaDisplaySettings()
        } else null
    }

    /**
     * Overwrites auto-pause every time it is called, with no equality check and no last-modified
     * update.
     */
    override fun setAutoPause(builderInterface: BuilderInterface, autoPauseBuilder: PbAutoPause.Builder) {
        val builder = builderInterface.getVectorSettingsBuilder()
        builder.setAutoPause(autoPauseBuilder.build())
        builderInterface.getSportProfileBuilder().setSportProfileInfo(builder.build())
    }

    override fun setHeartTouchType(builderInterface: BuilderInterface, type: Int) {
        //Setting doesn't exist for Vector
    }

    /**
     * Writes and calls updateLastModified only when the value is unset or differs, so setting the
     * same value again leaves the modification time unchanged.
     */
    override fun setVibration(builderInterface: BuilderInterface, vibration: Boolean) {
        val builder = builderInterface.getVectorSettingsBuilder()
        if (!builderInterface.getVectorSettingsBuilder().hasVibration() || builderInterface.getVectorSettingsBuilder()
                        .getVibration() != vibration
        ) {
            builder.setVibration(vibration)
            builderInterface.getSportProfileBuilder().setSportProfileInfo(builder)
            builderInterface.updateLastModified()
        }
    }

    /**
     * Acts only when the action is unset or differs. It then resets the sensitivity from the new
     * action: TAP_BUTTON_OFF sets SENSITIVITY_OFF and any other action sets SENSITIVITY_MEDIUM.
     * For example, switching from off to another action always gives medium, whatever sensitivity
     * was stored before. Setting the same action again keeps the stored sensitivity.
     */
    override fun setTapButtonAction(builderInterface: BuilderInterface, action: PbTapButtonAction) {
        val builder = builderInterface.getVectorSettingsBuilder()
        if (!builder.hasTapButtonAction() || builder.getTapButtonAction() != action) {
            builder.setTapButtonAction(action)
            if (action == PbTapButtonAction.TAP_BUTTON_OFF) {
                builder.setSportTapButtonSensitivity(PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_OFF)
            } else {
                builder.setSportTapButtonSensitivity(PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM)
            }
            // Stores the action and sensitivity together and marks the profile as modified.
            builderInterface.getSportProfileBuilder().setSportProfileInfo(builder)
            builderInterface.updateLastModified()
        }
    }

    /**
     * Writes any view with no change check. toBuilder on an absent PbSportProfileInfo starts from
     * the default instance, so this call also creates the submessage when it is missing.
     */
    override fun updateHeartRateView(builder: PbSportProfile.Builder, heartRateView: PbHeartRateView) {
        builder.setSportProfileInfo(
                builder.getSportProfileInfo().toBuilder()
                        .setHeartRateView(heartRateView)
        )
    }

    /**
     * Accepts every auto-lap mode, including AUTOMATIC_LAP_LOCATION, and replaces the stored
     * settings whole.
     */
    override fun updateAutoLapSettings(builder: PbSportProfile.Builder, autoLapSettings: PbAutoLapSettings) {
        builder.setSportProfileInfo(
                builder.getSportProfileInfo().toBuilder()
                        .setAutolapSettings(autoLapSettings)
                        .build()
        )
    }
}
