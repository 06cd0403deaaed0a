/*
 * Reads and writes device settings stored in the PbSportProfileInfo message inside a
 * PbSportProfile. Setters that take a BuilderInterface edit its per-device settings builder, then
 * copy that builder into sportProfileBuilder with setSportProfileInfo. That copy is needed because
 * protobuf stores a snapshot when a sub-message is set, so later edits to the settings builder
 * would not reach the profile. Getters take a built proto or a profile builder and check presence
 * before reading. Heart touch and Capella display settings are reported as absent, and their
 * setters do nothing.
 */
package fi.velvotro.polarflow.models.device.spec.sportprofilesettings

import fi.velvotro.remote.representation.protobuf.SportProfile.PbSportProfile
import fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings
import fi.velvotro.remote.representation.protobuf.SportprofileInfo.PbSportProfileInfo
import fi.velvotro.remote.representation.protobuf.Types.PbAltitudeSetting
import fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettings
import fi.velvotro.remote.representation.protobuf.Types.PbAutoPause
import fi.velvotro.remote.representation.protobuf.Types.PbGPSSetting
import fi.velvotro.remote.representation.protobuf.Types.PbHeartRateView
import fi.velvotro.remote.representation.protobuf.Types.PbHeartTouch
import fi.velvotro.remote.representation.protobuf.Types.PbTapButtonAction
import fi.velvotro.remote.representation.protobuf.Types.PbTapButtonAction.TAP_BUTTON_OFF
import fi.velvotro.polarflow.data.sportprofile.builder.BuilderInterface

class SportProfileSettingsHonda : SportProfileSettings {

    override fun usesGenericSportProto() = true

    override fun hasTapButtonAction(builderInterface: BuilderInterface) = builderInterface.hondaSettingsBuilder.hasTapButtonAction()

    override fun hasVibration(builderInterface: BuilderInterface) = builderInterface.hondaSettingsBuilder.hasVibration()

    override fun getTapButtonAction(builderInterface: BuilderInterface) = builderInterface.hondaSettingsBuilder.tapButtonAction

    override fun getVibration(builderInterface: BuilderInterface) = builderInterface.hondaSettingsBuilder.vibration

    /**
     * Heart touch is never reported here: the getter returns null and hasHeartTouch returns false
     * whatever the builder holds, and setHeartTouchType ignores its arguments.
     */
    override fun getHeartTouch(builderInterface: BuilderInterface): PbHeartTouch? = null

    override fun hasHeartTouch(builderInterface: BuilderInterface): Boolean = false

    override fun setHeartTouchType(builderInterface: BuilderInterface, heartTouchType: Int) {

    }

    /**
     * Writes only when the action is unset or different, so passing the current action leaves the
     * profile and its last-modified stamp untouched. Sensitivity follows the action:
     * TAP_BUTTON_OFF gives SPORT_TAP_BUTTON_SENSITIVITY_OFF, and any other action gives MEDIUM.
     */
    override fun setTapButtonAction(builderInterface: BuilderInterface, action: PbTapButtonAction) {
        val hondaSettingsBuilder = builderInterface.hondaSettingsBuilder
        if (!hondaSettingsBuilder.hasTapButtonAction() || hondaSettingsBuilder.tapButtonAction != action) {
            hondaSettingsBuilder.setTapButtonAction(action)
            hondaSettingsBuilder.setSportTapButtonSensitivity(
                if (action == TAP_BUTTON_OFF) {
                    PbSportProfileInfo.PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_OFF
                } else {
                    PbSportProfileInfo.PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM
                }
            )
            // Copies the edited settings builder back into the profile; without this step the new
            // action and sensitivity would stay only in the sub-builder.
            builderInterface.sportProfileBuilder.setSportProfileInfo(hondaSettingsBuilder)
            builderInterface.updateLastModified()
        }
    }

    /**
     * Uses the same change guard as setTapButtonAction: setting vibration to its current value,
     * for example true over true, skips both the write and the updateLastModified call.
     */
    override fun setVibration(builderInterface: BuilderInterface, vibration: Boolean) {
        val hondaSettingsBuilder = builderInterface.hondaSettingsBuilder
        if (!builderInterface.hondaSettingsBuilder.hasVibration() || builderInterface.hondaSettingsBuilder.vibration != vibration) {
            hondaSettingsBuilder.setVibration(vibration)
            builderInterface.sportProfileBuilder.setSportProfileInfo(hondaSettingsBuilder)
            builderInterface.updateLastModified()
        }
    }

    override fun hasSportProfileDeviceSettings(proto: PbSportProfile) = proto.hasSportProfileInfo()

    /**
     * Overwrites auto-pause with no change check, building the passed builder at call time. It
     * then pushes the built settings into the profile but does not call updateLastModified.
     */
    override fun setAutoPause(builderInterface: BuilderInterface, autoPauseBuilder: PbAutoPause.Builder) {
        val hondaSettingsBuilder = builderInterface.hondaSettingsBuilder
        hondaSettingsBuilder.setAutoPause(autoPauseBuilder.build())
        builderInterface.sportProfileBuilder.setSportProfileInfo(hondaSettingsBuilder.build())
    }

    override fun hasAutoPause(proto: PbSportProfile) = proto.hasSportProfileInfo() && proto.sportProfileInfo.hasAutoPause()

    override fun getAutoPause(proto: PbSportProfile): PbAutoPause? = if (proto.sportProfileInfo.hasAutoPause()) proto.sportProfileInfo.autoPause else null

    override fun hasGpsSetting(proto: PbSportProfile) = proto.hasSportProfileInfo() && proto.sportProfileInfo.hasGpsSetting()

    /**
     * Returns false and writes nothing when the same setting is already present. Otherwise it
     * stores the setting, copies the built settings into sportProfileBuilder and returns true, so
     * the caller can tell whether the profile changed.
     */
    override fun setGpsSetting(builderInterface: BuilderInterface, setting: PbGPSSetting): Boolean {
        val hondaSettingsBuilder = builderInterface.hondaSettingsBuilder
        return if (hondaSettingsBuilder.hasGpsSetting() && hondaSettingsBuilder.gpsSetting == setting) {
            false
        } else {
            hondaSettingsBuilder.setGpsSetting(setting)
            builderInterface.sportProfileBuilder.setSportProfileInfo(hondaSettingsBuilder.build())
            true
        }
    }

    /**
     * There is no presence check here: call hasGpsSetting first when an unset setting must be told
     * apart from the enum value protobuf returns by default.
     */
    override fun getGpsSetting(proto: PbSportProfile): PbGPSSetting = proto.sportProfileInfo.gpsSetting

    override fun hasAutoLapSettings(proto: PbSportProfile) = hasSportProfileDeviceSettings(proto) && proto.sportProfileInfo.hasAutolapSettings()

    override fun getAutoLapSettings(builder: PbSportProfile.Builder): PbAutoLapSettings? = if (builder.hasSportProfileInfo() && builder.sportProfileInfo.hasAutolapSettings()) builder.sportProfileInfo.autolapSettings else null

    /**
     * Works on the given profile builder, not on builderInterface. It copies the current info into
     * a new builder, replaces only the auto-lap field and sets the result back, so all other info
     * fields are kept.
     */
    override fun updateAutoLapSettings(builder: PbSportProfile.Builder, autoLapSettings: PbAutoLapSettings) {
        builder.setSportProfileInfo(builder.sportProfileInfo.toBuilder().setAutolapSettings(autoLapSettings).build())
    }

    override fun hasHeartRateView(proto: PbSportProfile) = hasSportProfileDeviceSettings(proto) && proto.sportProfileInfo.hasHeartRateView()

    override fun supportsHeartRateViewPercentsOfHrReserve() = true

    override fun updateHeartRateView(builder: PbSportProfile.Builder, heartRateView: PbHeartRateView) {
        builder.setSportProfileInfo(builder.sportProfileInfo.toBuilder().setHeartRateView(heartRateView))
    }

    override fun getHeartRateView(builder: PbSportProfile.Builder): PbHeartRateView? = if (builder.hasSportProfileInfo() && builder.sportProfileInfo.hasHeartRateView()) builder.sportProfileInfo.heartRateView else null

    override fun getCapellaDisplaySettings(builderInterface: BuilderInterface): PbCapellaDisplaySettings? = null

    override fun setCapellaDisplaySettings(builderInterface: BuilderInterface, builder: PbCapellaDisplaySettings.Builder) {}

    /**
     * Mirrors setGpsSetting for altitude. If the same value is already present it returns false
     * without writing; in every other case it stores the value, syncs it into sportProfileBuilder
     * and returns true.
     */
    override fun setAltitudeSetting(builderInterface: BuilderInterface, setting: PbAltitudeSetting): Boolean {
        val hondaSettingsBuilder = builderInterface.hondaSettingsBuilder
        return if (hondaSettingsBuilder.hasAltitudeSetting() && hondaSettingsBuilder.altitudeSetting == setting) {
            false
        } else {
            hondaSettingsBuilder.setAltitudeSetting(setting)
            builderInterface.sportProfileBuilder.setSportProfileInfo(hondaSettingsBuilder.build())
            true
        }
    }

    /**
     * Falls back to ALTITUDE_OFF when the info has no altitude setting, so callers always get a
     * usable value.
     */
    override fun getAltitudeSetting(proto: PbSportProfile): PbAltitudeSetting {
        return if (hasAltitudeSetting(proto)) {
            proto.sportProfileInfo.altitudeSetting!!
        } else PbAltitudeSetting.ALTITUDE_OFF
    }

    override fun hasAltitudeSetting(proto: PbSportProfile) = proto.sportProfileInfo.hasAltitudeSetting()
}
