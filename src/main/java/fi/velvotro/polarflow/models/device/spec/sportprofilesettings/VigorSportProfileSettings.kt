/*
 * Adapts the shared sport-profile settings contract to a device whose settings live in the generic
 * sportProfileInfo message of PbSportProfile. Reads use the immutable proto or the profile builder
 * and check presence where a field could otherwise read as a protobuf default. Writes go through
 * BuilderInterface's vigor settings builder, whose built result replaces sportProfileInfo on the
 * sport profile builder, so every setter must end with that copy for the change to reach the
 * profile. Some setters compare against the stored value and skip redundant writes, and in this
 * class only setTapButtonAction and setVibration update the last-modified stamp. Heart touch reads
 * as null and false, and its setter does nothing.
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

class VigorSportProfileSettings : SportProfileSettings {
    /**
     * Falls back to ALTITUDE_OFF whenever no altitude setting is stored in sportProfileInfo.
     */
    override fun getAltitudeSetting(proto: PbSportProfile): PbAltitudeSetting {
        return if (hasAltitudeSetting(proto)) {
            proto.sportProfileInfo.altitudeSetting
        } else {
            PbAltitudeSetting.ALTITUDE_OFF
        }
    }

    override fun getAutoLapSettings(builder: PbSportProfile.Builder): PbAutoLapSettings? {
        return if (builder.hasSportProfileInfo() && builder.sportProfileInfo.hasAutolapSettings()) {
            builder.sportProfileInfo.autolapSettings
        } else null
    }

    /**
     * Needs no hasSportProfileInfo check: when sportProfileInfo is unset, the protobuf getter
     * gives an empty default message whose hasAutoPause is false, so the result is null.
     */
    override fun getAutoPause(proto: PbSportProfile): PbAutoPause? {
        return if (proto.sportProfileInfo.hasAutoPause()) proto.sportProfileInfo.autoPause else null
    }

    /**
     * Reads from the vigor settings builder rather than from a built proto, so it sees values
     * already written through that builder.
     */
    override fun getCapellaDisplaySettings(builderInterface: BuilderInterface): PbCapellaDisplaySettings? {
        val vigorSettingsBuilder = builderInterface.vigorSettingsBuilder
        return if (vigorSettingsBuilder.hasCapellaDisplaySettings()) vigorSettingsBuilder.capellaDisplaySettings
        else null
    }

    /**
     * Has no presence check, so an unset gpsSetting reads as the enum default; pair it with
     * hasGpsSetting.
     */
    override fun getGpsSetting(proto: PbSportProfile): PbGPSSetting = proto.sportProfileInfo.gpsSetting

    /**
     * Returns any stored view, including percents of HR reserve, which matches
     * supportsHeartRateViewPercentsOfHrReserve returning true.
     */
    override fun getHeartRateView(builder: PbSportProfile.Builder): PbHeartRateView? {
        return if (builder.hasSportProfileInfo() && builder.sportProfileInfo.hasHeartRateView()) {
            builder.sportProfileInfo.heartRateView
        } else null
    }

    override fun getHeartTouch(builderInterface: BuilderInterface): PbHeartTouch? = null

    /**
     * Is declared nullable but is never null here, because an unset action reads as the enum
     * default; check hasTapButtonAction first.
     */
    override fun getTapButtonAction(builderInterface: BuilderInterface): PbTapButtonAction? = builderInterface.vigorSettingsBuilder.tapButtonAction

    override fun getVibration(builderInterface: BuilderInterface): Boolean = builderInterface.vigorSettingsBuilder.vibration

    /**
     * Also works when sportProfileInfo is absent, since the default message reports no altitude
     * setting.
     */
    override fun hasAltitudeSetting(proto: PbSportProfile): Boolean = proto.sportProfileInfo.hasAltitudeSetting()

    override fun hasAutoLapSettings(proto: PbSportProfile): Boolean =
            hasSportProfileDeviceSettings(proto) && proto.sportProfileInfo.hasAutolapSettings()

    override fun hasAutoPause(proto: PbSportProfile): Boolean =
            hasSportProfileDeviceSettings(proto) && proto.sportProfileInfo.hasAutoPause()

    override fun hasGpsSetting(proto: PbSportProfile): Boolean =
            hasSportProfileDeviceSettings(proto) && proto.sportProfileInfo.hasGpsSetting()

    override fun hasHeartRateView(proto: PbSportProfile): Boolean =
            hasSportProfileDeviceSettings(proto) && proto.sportProfileInfo.hasHeartRateView()

    override fun hasHeartTouch(builderInterface: BuilderInterface): Boolean = false

    override fun hasSportProfileDeviceSettings(proto: PbSportProfile): Boolean =
            proto.hasSportProfileInfo()

    override fun hasTapButtonAction(builderInterface: BuilderInterface): Boolean {
        return builderInterface.vigorSettingsBuilder.hasTapButtonAction()
    }

    override fun hasVibration(builderInterface: BuilderInterface): Boolean {
        return builderInterface.vigorSettingsBuilder.hasVibration()
    }

    /**
     * Returns false with no write when the same setting is already stored. Otherwise it writes the
     * setting, replaces sportProfileInfo with a built copy of the settings builder and returns
     * true. The last-modified stamp is left unchanged.
     */
    override fun setAltitudeSetting(builderInterface: BuilderInterface, setting: PbAltitudeSetting): Boolean {
        val vigorSettingsBuilder = builderInterface.vigorSettingsBuilder
        if (vigorSettingsBuilder.hasAltitudeSetting() && vigorSettingsBuilder.altitudeSetting == setting) return false
        vigorSettingsBuilder.setAltitudeSetting(setting)
        builderInterface.sportProfileBuilder.setSportProfileInfo(vigorSettingsBuilder.build())
        return true
    }

    /**
     * Writes unconditionally, with no change check, return value or last-modified update. The auto
     * pause is built from the given builder at this point, so later edits to that builder are not
     * seen.
     */
    override fun setAutoPause(builderInterface: BuilderInterface, autoPauseBuilder: PbAutoPause.Builder) {
        val vigorSettingsBuilder = builderInterface.vigorSettingsBuilder
        vigorSettingsBuilder.setAutoPause(autoPauseBuilder.build())
        builderInterface.sportProfileBuilder.setSportProfileInfo(vigorSettingsBuilder.build())
    }

    /**
     * The display settings builder is built as it is passed in, and the whole settings builder is
     * then built into sportProfileInfo.
     */
    override fun setCapellaDisplaySettings(builderInterface: BuilderInterface,
                                       builder: PbCapellaDisplaySettings.Builder) {
        val vigorSettingsBuilder = builderInterface.vigorSettingsBuilder
        vigorSettingsBuilder.setCapellaDisplaySettings(builder)
        builderInterface.sportProfileBuilder.setSportProfileInfo(vigorSettingsBuilder)
    }

    /**
     * Follows the same rule as setAltitudeSetting: it returns false when the stored value already
     * matches, and an unset field always counts as a change.
     */
    override fun setGpsSetting(builderInterface: BuilderInterface, setting: PbGPSSetting): Boolean {
        val vigorSettingsBuilder = builderInterface.vigorSettingsBuilder
        if (vigorSettingsBuilder.hasGpsSetting() && vigorSettingsBuilder.gpsSetting == setting) return false
        vigorSettingsBuilder.setGpsSetting(setting)
        builderInterface.sportProfileBuilder.setSportProfileInfo(vigorSettingsBuilder.build())
        return true
    }

    override fun setHeartTouchType(builderInterface: BuilderInterface, heartTouchType: Int) {}

    /**
     * When the action is unset or changes, this also derives the sensitivity: TAP_BUTTON_OFF
     * forces SPORT_TAP_BUTTON_SENSITIVITY_OFF, and any other action sets MEDIUM, overwriting any
     * earlier sensitivity. For example, switching from TAP_BUTTON_OFF to another action leaves the
     * sensitivity at MEDIUM. Re-sending the stored action changes nothing, the sensitivity
     * included.
     */
    override fun setTapButtonAction(builderInterface: BuilderInterface, action: PbTapButtonAction) {
        val vigorSettingsBuilder = builderInterface.vigorSettingsBuilder
        if (!vigorSettingsBuilder.hasTapButtonAction() || vigorSettingsBuilder.tapButtonAction != action) {
            vigorSettingsBuilder.setTapButtonAction(action)
            if (action == PbTapButtonAction.TAP_BUTTON_OFF) {
                vigorSettingsBuilder.setSportTapButtonSensitivity(PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_OFF)
            } else {
                vigorSettingsBuilder.setSportTapButtonSensitivity(PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM)
            }
            builderInterface.sportProfileBuilder.setSportProfileInfo(vigorSettingsBuilder)
            builderInterface.updateLastModified()
        }
    }

    /**
     * Skips every write, including the last-modified update, when the stored vibration already
     * equals the argument; an unset value is always written.
     */
    override fun setVibration(builderInterface: BuilderInterface, vibration: Boolean) {
        val vigorSettingsBuilder = builderInterface.vigorSettingsBuilder
        if (!builderInterface.vigorSettingsBuilder.hasVibration() || builderInterface.vigorSettingsBuilder.vibration != vibration) {
            vigorSettingsBuilder.setVibration(vibration)
            builderInterface.sportProfileBuilder.setSportProfileInfo(vigorSettingsBuilder)
            builderInterface.updateLastModified()
        }
    }

    override fun supportsHeartRateViewPercentsOfHrReserve(): Boolean = true

    /**
     * Copies the current sportProfileInfo, or an empty default when it is unset, and sets the auto
     * lap settings on the copy. It then replaces the whole message, so its other fields keep their
     * values.
     */
    override fun updateAutoLapSettings(builder: PbSportProfile.Builder, autoLapSettings: PbAutoLapSettings) {
        builder.setSportProfileInfo(builder.sportProfileInfo.toBuilder().setAutolapSettings(autoLapSettings).build())
    }

    /**
     * Uses the same copy-and-replace step as updateAutoLapSettings, storing the view as given with
     * no filtering.
     */
    override fun updateHeartRateView(builder: PbSportProfile.Builder, heartRateView: PbHeartRateView) {
        builder.setSportProfileInfo(builder.sportProfileInfo.toBuilder()
                .setHeartRateView(heartRateView))
    }

    /**
     * Returns true here; this class reads and writes all its settings through sportProfileInfo.
     */
    override fun usesGenericSportProto(): Boolean = true
}
