/*
 * Maps the shared sport-profile settings calls onto PbSportProfileInfo for a second device family,
 * using a different per-device settings builder taken from builderInterface. Each setter compares
 * the new value with the current one, edits that settings builder, then sets it again on
 * sportProfileBuilder, because protobuf keeps a copy rather than a live link. Getters that take a
 * PbSportProfile or its builder check presence and return null or a fallback when a field is
 * absent. Heart touch and Capella display are stubbed as absent, and their setters do nothing.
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

class SportProfileSettingsTriumph : SportProfileSettings {

    override fun usesGenericSportProto() = true

    override fun hasTapButtonAction(builderInterface: BuilderInterface) = builderInterface.triumphSettingsBuilder.hasTapButtonAction()

    override fun hasVibration(builderInterface: BuilderInterface) = builderInterface.triumphSettingsBuilder.hasVibration()

    override fun getTapButtonAction(builderInterface: BuilderInterface) = builderInterface.triumphSettingsBuilder.tapButtonAction

    override fun getVibration(builderInterface: BuilderInterface) = builderInterface.triumphSettingsBuilder.vibration

    /**
     * Always reports no heart touch; the paired hasHeartTouch returns false for the same reason.
     */
    override fun getHeartTouch(builderInterface: BuilderInterface): PbHeartTouch? = null

    override fun hasHeartTouch(builderInterface: BuilderInterface): Boolean = false

    override fun setHeartTouchType(builderInterface: BuilderInterface, heartTouchType: Int) {

    }

    /**
     * Does nothing if the stored action already equals the argument. On a real change it sets both
     * the action and a matching sensitivity: OFF for TAP_BUTTON_OFF and MEDIUM for every other
     * action. It then re-syncs the profile and refreshes its last-modified time.
     */
    override fun setTapButtonAction(builderInterface: BuilderInterface, action: PbTapButtonAction) {
        val triumphSettingsBuilder = builderInterface.triumphSettingsBuilder
        if (!triumphSettingsBuilder.hasTapButtonAction() || triumphSettingsBuilder.tapButtonAction != action) {
            triumphSettingsBuilder.setTapButtonAction(action)
            triumphSettingsBuilder.setSportTapButtonSensitivity(
                if (action == TAP_BUTTON_OFF) {
                    PbSportProfileInfo.PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_OFF
                } else {
                    PbSportProfileInfo.PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM
                }
            )
            // Passing the builder lets setSportProfileInfo build it now, so the profile holds the
            // settings as they are at this moment.
            builderInterface.sportProfileBuilder.setSportProfileInfo(triumphSettingsBuilder)
            builderInterface.updateLastModified()
        }
    }

    /**
     * A write happens only when vibration is unset or differs, for example false to true; an
     * unchanged value leaves the last-modified time alone.
     */
    override fun setVibration(builderInterface: BuilderInterface, vibration: Boolean) {
        val triumphSettingsBuilder = builderInterface.triumphSettingsBuilder
        if (!builderInterface.triumphSettingsBuilder.hasVibration() || builderInterface.triumphSettingsBuilder.vibration != vibration) {
            triumphSettingsBuilder.setVibration(vibration)
            builderInterface.sportProfileBuilder.setSportProfileInfo(triumphSettingsBuilder)
            builderInterface.updateLastModified()
        }
    }

    override fun hasSportProfileDeviceSettings(proto: PbSportProfile) = proto.hasSportProfileInfo()

    /**
     * Replaces auto-pause without comparing it to the old value and without touching the
     * last-modified time, unlike setVibration.
     */
    override fun setAutoPause(builderInterface: BuilderInterface, autoPauseBuilder: PbAutoPause.Builder) {
        val triumphSettingsBuilder = builderInterface.triumphSettingsBuilder
        triumphSettingsBuilder.setAutoPause(autoPauseBuilder.build())
        builderInterface.sportProfileBuilder.setSportProfileInfo(triumphSettingsBuilder.build())
    }

    override fun hasAutoPause(proto: PbSportProfile) = proto.hasSportProfileInfo() && proto.sportProfileInfo.hasAutoPause()

    /**
     * Reads sportProfileInfo without checking its presence. On a proto that lacks it, protobuf
     * supplies the default instance, whose hasAutoPause is false, so the result is null.
     */
    override fun getAutoPause(proto: PbSportProfile): PbAutoPause? = if (proto.sportProfileInfo.hasAutoPause()) proto.sportProfileInfo.autoPause else null

    override fun hasGpsSetting(proto: PbSportProfile) = proto.hasSportProfileInfo() && proto.sportProfileInfo.hasGpsSetting()

    /**
     * The Boolean tells the caller whether the profile changed: false when an equal GPS setting is
     * already stored, true after storing and syncing a new one.
     */
    override fun setGpsSetting(builderInterface: BuilderInterface, setting: PbGPSSetting): Boolean {
        val triumphSettingsBuilder = builderInterface.triumphSettingsBuilder
        return if (triumphSettingsBuilder.hasGpsSetting() && triumphSettingsBuilder.gpsSetting == setting) {
            false
        } else {
            triumphSettingsBuilder.setGpsSetting(setting)
            builderInterface.sportProfileBuilder.setSportProfileInfo(triumphSettingsBuilder.build())
            true
        }
    }

    override fun getGpsSetting(proto: PbSportProfile): PbGPSSetting = proto.sportProfileInfo.gpsSetting

    override fun hasAutoLapSettings(proto: PbSportProfile) = hasSportProfileDeviceSettings(proto) && proto.sportProfileInfo.hasAutolapSettings()

    override fun getAutoLapSettings(builder: PbSportProfile.Builder): PbAutoLapSettings? = if (builder.hasSportProfileInfo() && builder.sportProfileInfo.hasAutolapSettings()) builder.sportProfileInfo.autolapSettings else null

    /**
     * Rebuilds the info from the given profile builder with only the auto-lap settings replaced,
     * keeping every other info field as it was.
     */
    override fun updateAutoLapSettings(builder: PbSportProfile.Builder, autoLapSettings: PbAutoLapSettings) {
        builder.setSportProfileInfo(builder.sportProfileInfo.toBuilder().setAutolapSettings(autoLapSettings).build())
    }

    override fun hasHeartRateView(proto: PbSportProfile) = hasSportProfileDeviceSettings(proto) && proto.sportProfileInfo.hasHeartRateView()

    override fun supportsHeartRateViewPercentsOfHrReserve() = true

    /**
     * Changes only the heart-rate view. The info builder is passed unbuilt, and
     * setSportProfileInfo builds it during the call.
     */
    override fun updateHeartRateView(builder: PbSportProfile.Builder, heartRateView: PbHeartRateView) {
        builder.setSportProfileInfo(builder.sportProfileInfo.toBuilder().setHeartRateView(heartRateView))
    }

    override fun getHeartRateView(builder: PbSportProfile.Builder): PbHeartRateView? = if (builder.hasSportProfileInfo() && builder.sportProfileInfo.hasHeartRateView()) builder.sportProfileInfo.heartRateView else null

    override fun getCapellaDisplaySettings(builderInterface: BuilderInterface): PbCapellaDisplaySettings? = null

    override fun setCapellaDisplaySettings(builderInterface: BuilderInterface, builder: PbCapellaDisplaySettings.Builder) {}

    /**
     * Follows the same compare-then-write pattern as setGpsSetting, returning true only when a new
     * altitude setting was stored and synced.
     */
    override fun setAltitudeSetting(builderInterface: BuilderInterface, setting: PbAltitudeSetting): Boolean {
        val triumphSettingsBuilder = builderInterface.triumphSettingsBuilder
        return if (triumphSettingsBuilder.hasAltitudeSetting() && triumphSettingsBuilder.altitudeSetting == setting) {
            false
        } else {
            triumphSettingsBuilder.setAltitudeSetting(setting)
            builderInterface.sportProfileBuilder.setSportProfileInfo(triumphSettingsBuilder.build())
            true
        }
    }

    /**
     * Returns ALTITUDE_OFF rather than null when no altitude setting is present.
     */
    override fun getAltitudeSetting(proto: PbSportProfile): PbAltitudeSetting {
        return if (hasAltitudeSetting(proto)) {
            proto.sportProfileInfo.altitudeSetting!!
        } else PbAltitudeSetting.ALTITUDE_OFF
    }

    override fun hasAltitudeSetting(proto: PbSportProfile) = proto.sportProfileInfo.hasAltitudeSetting()
}
