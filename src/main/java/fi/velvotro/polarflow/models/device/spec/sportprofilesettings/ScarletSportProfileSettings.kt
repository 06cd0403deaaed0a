/*
 * Reads and writes the scarlet-specific part of a sport profile protobuf, the message held in its
 * scarletSettings field. Read methods take either a built PbSportProfile or a profile builder.
 * Most setters edit BuilderInterface.scarletSettingsBuilder and then hand it back to
 * sportProfileBuilder through setScarletSettings, so each change lands in the profile builder.
 * Only the vibration and tap-button setters also call updateLastModified. Heart touch is a no-op
 * here, and the heart rate view based on percent of HR reserve is hidden from readers.
 */
package fi.velvotro.polarflow.models.device.spec.sportprofilesettings

import fi.velvotro.remote.representation.protobuf.SportProfile
import fi.velvotro.remote.representation.protobuf.SportprofileDisplays
import fi.velvotro.remote.representation.protobuf.SportprofileScarletSettings
import fi.velvotro.remote.representation.protobuf.Types
import fi.velvotro.polarflow.data.sportprofile.builder.BuilderInterface

/**
 * Keeps no state of its own. Every method works only on the proto, profile builder or
 * BuilderInterface passed in.
 */
class ScarletSportProfileSettings : SportProfileSettings {

    override fun getGpsSetting(proto: SportProfile.PbSportProfile): Types.PbGPSSetting {
        return proto.scarletSettings.gpsSetting
    }

    /**
     * True only when the scarlet settings message is present and its GPS field is set.
     * getGpsSetting reads the field without making this check.
     */
    override fun hasGpsSetting(proto: SportProfile.PbSportProfile): Boolean {
        return proto.hasScarletSettings() && proto.scarletSettings.hasGpsSetting()
    }

    /**
     * Falls back to ALTITUDE_OFF when the field is unset, so callers get a concrete setting
     * without testing hasAltitudeSetting themselves.
     */
    override fun getAltitudeSetting(proto: SportProfile.PbSportProfile): Types.PbAltitudeSetting {
        return if (hasAltitudeSetting(proto)) {
            proto.scarletSettings.altitudeSetting
        } else {
            Types.PbAltitudeSetting.ALTITUDE_OFF
        }
    }

    /**
     * Scarlet profiles do not offer the percent-of-HR-reserve heart rate view. getHeartRateView
     * below filters that value out to match.
     */
    override fun supportsHeartRateViewPercentsOfHrReserve(): Boolean = false

    /**
     * Returns null rather than a default instance when auto-pause is unset, so callers can tell a
     * profile that was never configured from a configured value.
     */
    override fun getAutoPause(proto: SportProfile.PbSportProfile): Types.PbAutoPause? {
        return if (proto.scarletSettings.hasAutoPause()) {
            proto.scarletSettings.autoPause
        } else {
            null
        }
    }

    /**
     * run returns the scarlet builder, since protobuf setters return their builder. also then
     * passes that same builder to setScarletSettings, so the new display settings reach the
     * profile builder.
     */
    override fun setCapellaDisplaySettings(builderInterface: BuilderInterface, builder: SportprofileDisplays.PbCapellaDisplaySettings.Builder) {
        builderInterface.scarletSettingsBuilder.run {
            setCapellaDisplaySettings(builder)
        }.also {
            builderInterface.sportProfileBuilder.setScarletSettings(it)
        }
    }

    override fun getCapellaDisplaySettings(builderInterface: BuilderInterface): SportprofileDisplays.PbCapellaDisplaySettings? {
        val settingsBuilder = builderInterface.scarletSettingsBuilder
        return if (settingsBuilder.hasCapellaDisplaySettings()) {
            settingsBuilder.capellaDisplaySettings
        } else {
            null
        }
    }

    /**
     * Returns true only when the stored altitude was missing or different. An equal value leaves
     * both builders untouched and returns false. For example, a stored ALTITUDE_OFF with
     * ALTITUDE_OFF as the argument gives false.
     */
    override fun setAltitudeSetting(builderInterface: BuilderInterface, setting: Types.PbAltitudeSetting): Boolean {
        builderInterface.scarletSettingsBuilder.run {
            if (!hasAltitudeSetting() || altitudeSetting != setting) {
                setAltitudeSetting(setting)
                // Writes a built message of the edited scarlet settings into the profile builder.
                builderInterface.sportProfileBuilder.setScarletSettings(build())
                return true
            }
        }
        return false
    }

    /**
     * Always overwrites auto-pause and writes it back. It has no changed-value check and no
     * boolean result, unlike the GPS and altitude setters.
     */
    override fun setAutoPause(builderInterface: BuilderInterface, autoPauseBuilder: Types.PbAutoPause.Builder) {
        builderInterface.scarletSettingsBuilder
            .run {
                setAutoPause(autoPauseBuilder.build())
            }.also {
                builderInterface.sportProfileBuilder.setScarletSettings(it.build())
            }
    }

    /**
     * Uses the same change detection as setAltitudeSetting: true when GPS was unset or differed,
     * false otherwise.
     */
    override fun setGpsSetting(builderInterface: BuilderInterface, setting: Types.PbGPSSetting): Boolean {
        builderInterface.scarletSettingsBuilder.run {
            if (!hasGpsSetting() || gpsSetting != setting) {
                setGpsSetting(setting)
                builderInterface.sportProfileBuilder.setScarletSettings(build())
                return true
            }
        }
        return false
    }

    override fun setHeartTouchType(builderInterface: BuilderInterface, type: Int) {
        // No heart touch setting for scarlet
    }

    override fun getHeartTouch(builderInterface: BuilderInterface): Types.PbHeartTouch? = null

    override fun hasHeartTouch(builderInterface: BuilderInterface): Boolean = false

    override fun hasAltitudeSetting(proto: SportProfile.PbSportProfile): Boolean {
        return proto.scarletSettings.hasAltitudeSetting()
    }

    override fun hasAutoPause(proto: SportProfile.PbSportProfile): Boolean {
        return proto.hasScarletSettings() && proto.scarletSettings.hasAutoPause()
    }

    /**
     * Only an actual change is written back and marks the profile modified through
     * updateLastModified. Setting the current value does nothing.
     */
    override fun setVibration(builderInterface: BuilderInterface, vibration: Boolean) {
        builderInterface.scarletSettingsBuilder.run {
            if (!builderInterface.scarletSettingsBuilder.hasVibration() || builderInterface.scarletSettingsBuilder.vibration != vibration) {
                setVibration(vibration)
                builderInterface.sportProfileBuilder.setScarletSettings(this)
                builderInterface.updateLastModified()
            }
        }
    }

    override fun getVibration(builderInterface: BuilderInterface): Boolean {
        return builderInterface.scarletSettingsBuilder.vibration
    }

    override fun hasVibration(builderInterface: BuilderInterface): Boolean {
        return builderInterface.scarletSettingsBuilder.hasVibration()
    }

    /**
     * Changing the action also resets the tap sensitivity. TAP_BUTTON_OFF sets
     * SPORT_TAP_BUTTON_SENSITIVITY_OFF, and any other action sets
     * SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM, replacing whatever sensitivity was stored. Sending the
     * current action again leaves both the sensitivity and the modified time alone.
     */
    override fun setTapButtonAction(builderInterface: BuilderInterface, action: Types.PbTapButtonAction) {
        builderInterface.scarletSettingsBuilder.run {
            if (!hasTapButtonAction() || tapButtonAction != action) {
                tapButtonAction = action
                if (action == Types.PbTapButtonAction.TAP_BUTTON_OFF) {
                    sportTapButtonSensitivity = SportprofileScarletSettings.PbScarletSportProfileSettings.PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_OFF
                } else {
                    sportTapButtonSensitivity = SportprofileScarletSettings.PbScarletSportProfileSettings.PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM
                }
                builderInterface.sportProfileBuilder.setScarletSettings(this)
                builderInterface.updateLastModified()
            }
        }
    }

    override fun getTapButtonAction(builderInterface: BuilderInterface): Types.PbTapButtonAction {
        return builderInterface.scarletSettingsBuilder.tapButtonAction
    }

    override fun hasTapButtonAction(builderInterface: BuilderInterface): Boolean {
        return builderInterface.scarletSettingsBuilder.hasTapButtonAction()
    }

    override fun hasSportProfileDeviceSettings(proto: SportProfile.PbSportProfile): Boolean {
        return proto.hasScarletSettings()
    }

    /**
     * Returns null when the settings or the field are absent, and also when the stored view is
     * HEART_RATE_VIEW_PERCENTS_OF_HR_RESERVE. For such a profile, hasHeartRateView reports true
     * while this method returns null.
     */
    override fun getHeartRateView(builder: SportProfile.PbSportProfile.Builder): Types.PbHeartRateView? {
        return if (builder.hasScarletSettings() && builder.scarletSettings.hasHeartRateView() &&
            builder.scarletSettings.heartRateView !== Types.PbHeartRateView.HEART_RATE_VIEW_PERCENTS_OF_HR_RESERVE) {
            builder.scarletSettings.heartRateView
        } else {
            null
        }
    }

    override fun hasHeartRateView(proto: SportProfile.PbSportProfile): Boolean {
        return hasSportProfileDeviceSettings(proto) && proto.scarletSettings.hasHeartRateView()
    }

    override fun updateHeartRateView(builder: SportProfile.PbSportProfile.Builder, heartRateView: Types.PbHeartRateView) {
        // Writes the view without the HR-reserve filter applied in getHeartRateView, so an
        // HR-reserve view stored here is later read back as null.
        builder.setScarletSettings(builder.scarletSettings.toBuilder().setHeartRateView(heartRateView))
    }

    override fun getAutoLapSettings(builder: SportProfile.PbSportProfile.Builder): Types.PbAutoLapSettings? {
        return if (builder.hasScarletSettings() && builder.scarletSettings.hasAutolapSettings()) {
            builder.scarletSettings.autolapSettings
        } else {
            null
        }
    }

    override fun hasAutoLapSettings(proto: SportProfile.PbSportProfile): Boolean {
        return hasSportProfileDeviceSettings(proto) && proto.scarletSettings.hasAutolapSettings()
    }

    /**
     * Auto-lap settings whose automaticLap is AUTOMATIC_LAP_LOCATION are dropped without notice,
     * and the previous settings stay. Any other mode replaces the stored auto-lap settings.
     */
    override fun updateAutoLapSettings(builder: SportProfile.PbSportProfile.Builder, autoLapSettings: Types.PbAutoLapSettings) {
        if (autoLapSettings.automaticLap != Types.PbAutoLapSettings.PbAutomaticLap.AUTOMATIC_LAP_LOCATION) {
            builder.scarletSettings = builder.scarletSettings.toBuilder().setAutolapSettings(autoLapSettings).build()
        }
    }
}
