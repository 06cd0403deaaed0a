/*
 * Maps the generic sport-profile settings operations onto the sportProfileInfo message of a
 * PbSportProfile. Readers take a finished PbSportProfile or its builder and check field presence
 * before reading, and altitude falls back to ALTITUDE_OFF. Writers go through BuilderInterface:
 * they edit the shared bullSettingsBuilder first and only then copy its state into
 * sportProfileBuilder.sportProfileInfo, so the copy must follow the edit. The GPS, altitude,
 * vibration and tap-button setters write only when the field is unset or differs, and of these
 * only vibration and tap-button changes also call updateLastModified.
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

class BullSportProfileSettings : SportProfileSettings {

    /**
     * True only when the profile carries sportProfileInfo and that message has a GPS setting;
     * getGpsSetting reads the field without checking presence, so this is the place that tells set
     * from unset.
     */
    override fun hasGpsSetting(proto: PbSportProfile): Boolean {
        val devHasGpsSetting: Boolean =
            proto.hasSportProfileInfo() && proto.sportProfileInfo.hasGpsSetting()
        return devHasGpsSetting
    }

    override fun getGpsSetting(proto: PbSportProfile): PbGPSSetting {
        val hasGpsSetting: PbGPSSetting = proto.sportProfileInfo.gpsSetting
        return hasGpsSetting
    }

    /**
     * Returns true only when it wrote something. For example, a stored GPS setting that is present
     * and equal to setting gives false and leaves both builders as they were, while an absent or
     * different one gives true.
     */
    override fun setGpsSetting(
        builderInterface: BuilderInterface,
        setting: PbGPSSetting
    ): Boolean {
        var success = false
        builderInterface.bullSettingsBuilder.apply {
            if (!this.hasGpsSetting() || this.gpsSetting != setting) {
                this.gpsSetting = setting
                // build() takes a snapshot of the shared builder, so later edits to
                // bullSettingsBuilder reach the profile only when a setter copies it again.
                builderInterface.sportProfileBuilder.sportProfileInfo = this.build()
                success = true
            }
        }
        return success
    }

    override fun hasAltitudeSetting(proto: PbSportProfile): Boolean {
        val devHasAltitudeSetting: Boolean = proto.sportProfileInfo.hasAltitudeSetting()
        return devHasAltitudeSetting
    }

    /**
     * Falls back to ALTITUDE_OFF when hasAltitudeSetting reports the field as unset, so callers
     * always get a concrete value.
     */
    override fun getAltitudeSetting(proto: PbSportProfile): PbAltitudeSetting {
        val hasAltitudeSetting: PbAltitudeSetting =
            if (hasAltitudeSetting(proto)) proto.sportProfileInfo.altitudeSetting else PbAltitudeSetting.ALTITUDE_OFF
        return hasAltitudeSetting
    }

    /**
     * Same change-only rule as setGpsSetting: true means the altitude was absent or different and
     * has now been copied into the profile builder.
     */
    override fun setAltitudeSetting(
        builderInterface: BuilderInterface,
        setting: PbAltitudeSetting
    ): Boolean {
        var success = false
        builderInterface.bullSettingsBuilder.apply {
            if (!this.hasAltitudeSetting() || this.altitudeSetting != setting) {
                this.altitudeSetting = setting
                builderInterface.sportProfileBuilder.sportProfileInfo = this.build()
                success = true
            }
        }
        return success
    }

    /**
     * Gated on hasSportProfileDeviceSettings, so a profile without sportProfileInfo reports false.
     */
    override fun hasHeartRateView(proto: PbSportProfile): Boolean {
        return if (hasSportProfileDeviceSettings(proto)) {
            proto.sportProfileInfo.hasHeartRateView()
        } else {
            false
        }
    }

    /**
     * Reads the profile builder passed in, not bullSettingsBuilder; null means that either
     * sportProfileInfo or its heart-rate view is unset.
     */
    override fun getHeartRateView(builder: PbSportProfile.Builder): PbHeartRateView? {
        return if (builder.hasSportProfileInfo() && builder.sportProfileInfo.hasHeartRateView()) {
            builder.sportProfileInfo.heartRateView
        } else null
    }

    /**
     * Rebuilds sportProfileInfo from the given profile builder with the new view and writes it
     * back; BuilderInterface is not involved, so bullSettingsBuilder is left unchanged here.
     */
    override fun updateHeartRateView(
        builder: PbSportProfile.Builder,
        heartRateView: PbHeartRateView
    ) {
        val polarNativeSportProfileDeviceSettings =
            builder.sportProfileInfo.toBuilder().setHeartRateView(heartRateView)
        builder.setSportProfileInfo(polarNativeSportProfileDeviceSettings)
    }

    override fun hasAutoLapSettings(proto: PbSportProfile): Boolean {
        return if (hasSportProfileDeviceSettings(proto)) {
            proto.sportProfileInfo.hasAutolapSettings()
        } else {
            false
        }
    }

    override fun getAutoLapSettings(builder: PbSportProfile.Builder): PbAutoLapSettings? {
        return if (builder.hasSportProfileInfo() && builder.sportProfileInfo.hasAutolapSettings()) {
            builder.sportProfileInfo.autolapSettings
        } else null
    }

    /**
     * Same copy, modify and write-back pattern as updateHeartRateView, applied to autolap
     * settings; there is no equality check, so the value is always written.
     */
    override fun updateAutoLapSettings(
        builder: PbSportProfile.Builder,
        autoLapSettings: PbAutoLapSettings
    ) {
        val polarNativeSportProfileDeviceSettings =
            builder.sportProfileInfo.toBuilder().setAutolapSettings(autoLapSettings)
        builder.sportProfileInfo = polarNativeSportProfileDeviceSettings.build()
    }

    override fun supportsHeartRateViewPercentsOfHrReserve(): Boolean = true

    override fun hasSportProfileDeviceSettings(proto: PbSportProfile): Boolean {
        return proto.hasSportProfileInfo()
    }

    override fun setHeartTouchType(builderInterface: BuilderInterface, type: Int) {
        // no sport profile settings which would be based on HT type for now...
    }

    override fun hasVibration(builderInterface: BuilderInterface): Boolean {
        return builderInterface.bullSettingsBuilder.hasVibration()
    }

    override fun getVibration(builderInterface: BuilderInterface): Boolean {
        return builderInterface.bullSettingsBuilder.vibration
    }

    /**
     * Writes only when vibration is unset or differs. setSportProfileInfo takes the builder's
     * state at that moment, and updateLastModified runs only on an actual change.
     */
    override fun setVibration(builderInterface: BuilderInterface, vibration: Boolean) {
        val bullSettingsBuilder = builderInterface.bullSettingsBuilder
        if (!builderInterface.bullSettingsBuilder.hasVibration() || builderInterface.bullSettingsBuilder.vibration != vibration) {
            bullSettingsBuilder
                .setVibration(vibration)
            builderInterface.sportProfileBuilder.setSportProfileInfo(bullSettingsBuilder)
            builderInterface.updateLastModified()
        }
    }

    override fun hasAutoPause(proto: PbSportProfile): Boolean =
        proto.hasSportProfileInfo() && proto.sportProfileInfo.hasAutoPause()

    override fun getAutoPause(proto: PbSportProfile): PbAutoPause? =
        if (proto.sportProfileInfo.hasAutoPause()) {
            proto.sportProfileInfo.autoPause
        } else null

    /**
     * Always overwrites autoPause with a build of the given builder and copies the result into the
     * profile, with no equality check and no updateLastModified call.
     */
    override fun setAutoPause(
        builderInterface: BuilderInterface,
        autoPauseBuilder: PbAutoPause.Builder
    ) {
        builderInterface.bullSettingsBuilder.apply {
            this.setAutoPause(autoPauseBuilder.build())
            builderInterface.sportProfileBuilder.sportProfileInfo = this.build()
        }
    }

    override fun hasHeartTouch(builderInterface: BuilderInterface): Boolean {
        // BULL does not have heart touch setting
        return false
    }

    override fun getHeartTouch(builderInterface: BuilderInterface): PbHeartTouch? {
        // BULL does not have heart touch setting
        return null
    }

    override fun hasTapButtonAction(builderInterface: BuilderInterface): Boolean {
        return builderInterface.bullSettingsBuilder.hasTapButtonAction()
    }

    override fun getTapButtonAction(builderInterface: BuilderInterface): PbTapButtonAction? {
        return builderInterface.bullSettingsBuilder.tapButtonAction
    }

    /**
     * Writes only on change and ties sensitivity to the action. For example, switching to
     * TAP_BUTTON_OFF sets sensitivity OFF, while switching between two other actions resets
     * sensitivity to MEDIUM, whatever was stored before.
     */
    override fun setTapButtonAction(
        builderInterface: BuilderInterface,
        action: PbTapButtonAction
    ) {
        builderInterface.bullSettingsBuilder.apply {
            if (!this.hasTapButtonAction() || this.tapButtonAction != action) {
                this.tapButtonAction = action
                if (action == PbTapButtonAction.TAP_BUTTON_OFF) {
                    this.sportTapButtonSensitivity =
                        PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_OFF
                } else {
                    this.sportTapButtonSensitivity =
                        PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM
                }
                // Copied only after both action and sensitivity are set, so the profile receives
                // the two together.
                builderInterface.sportProfileBuilder.setSportProfileInfo(this)
                builderInterface.updateLastModified()
            }
        }
    }

    override fun usesGenericSportProto(): Boolean = true

    /**
     * Reads from the shared builder, so edits not yet copied into the profile are visible; null
     * when no Capella display settings are present.
     */
    override fun getCapellaDisplaySettings(builderInterface: BuilderInterface): PbCapellaDisplaySettings? {
        return builderInterface.bullSettingsBuilder.let {
            if (it.hasCapellaDisplaySettings()) {
                it.capellaDisplaySettings
            } else null
        }
    }

    /**
     * Replaces the display settings unconditionally and copies the shared builder into the
     * profile; this setter does not call updateLastModified.
     */
    override fun setCapellaDisplaySettings(
        builderInterface: BuilderInterface,
        builder: PbCapellaDisplaySettings.Builder
    ) {
        builderInterface.bullSettingsBuilder.apply {
            this.setCapellaDisplaySettings(builder)
            builderInterface.sportProfileBuilder.setSportProfileInfo(this)
        }
    }
}
