/*
 * Reads and edits the Maserati-specific part of a sport profile, which is held in the profile's
 * maseratiSettings message. Vibration, tap action and heart touch go through the
 * BuilderInterface's maseratiSettingsBuilder. Each of their setters writes only when the field is
 * unset or differs, then copies the settings into sportProfileBuilder and calls
 * updateLastModified. The altitude and GPS setters use the same compare-then-write path, but they
 * report a change through their Boolean result and do not call updateLastModified. Auto lap and
 * heart rate view work on a PbSportProfile.Builder directly, while auto pause and Capella display
 * settings are reported absent and writes to them are dropped.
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

class MaseratiSportProfileSettings : SportProfileSettings {
    override fun hasVibration(builderInterface: BuilderInterface): Boolean {
        return builderInterface.maseratiSettingsBuilder.hasVibration()
    }

    override fun hasTapButtonAction(builderInterface: BuilderInterface): Boolean {
        return builderInterface.maseratiSettingsBuilder.hasTapButtonAction()
    }

    override fun hasHeartTouch(builderInterface: BuilderInterface): Boolean {
        return builderInterface.maseratiSettingsBuilder.hasHeartTouch()
    }

    override fun getVibration(builderInterface: BuilderInterface): Boolean {
        return builderInterface.maseratiSettingsBuilder.vibration
    }

    override fun getTapButtonAction(builderInterface: BuilderInterface): PbTapButtonAction {
        return builderInterface.maseratiSettingsBuilder.tapButtonAction
    }

    override fun getHeartTouch(builderInterface: BuilderInterface): PbHeartTouch {
        return builderInterface.maseratiSettingsBuilder.heartTouch
    }

    override fun setVibration(builderInterface: BuilderInterface, vibration: Boolean) {
        val maseratiSettings = builderInterface.maseratiSettingsBuilder
        // The write is skipped when the stored value already equals the new one, so repeating a
        // value neither rewrites the profile nor bumps its last-modified mark. An unset field
        // always counts as a change, even when the new value equals the Boolean or enum default.
        if (!builderInterface.maseratiSettingsBuilder.hasVibration() || builderInterface.maseratiSettingsBuilder.vibration != vibration) {
            maseratiSettings.setVibration(vibration)
            // Copies the edited settings into the profile builder before the profile is marked
            // modified.
            builderInterface.sportProfileBuilder.setMaseratiSettings(maseratiSettings)
            builderInterface.updateLastModified()
        }
    }

    override fun setTapButtonAction(builderInterface: BuilderInterface, action: PbTapButtonAction) {
        val maseratiSettings = builderInterface.maseratiSettingsBuilder
        if (!maseratiSettings.hasTapButtonAction() || maseratiSettings.tapButtonAction != action) {
            maseratiSettings.setTapButtonAction(action)
            builderInterface.sportProfileBuilder.setMaseratiSettings(maseratiSettings)
            builderInterface.updateLastModified()
        }
    }

    override fun setHeartTouchType(builderInterface: BuilderInterface, heartTouchType: Int) {
        // heartTouchType is an ordinal into PbHeartTouch.values(). For example, 1 selects
        // values[1], while -1 or values.size falls outside the range and leaves the profile
        // unchanged.
        val values = PbHeartTouch.values()
        if (heartTouchType >= 0 && heartTouchType < values.size && (!builderInterface.maseratiSettingsBuilder.hasHeartTouch() ||
                        builderInterface.maseratiSettingsBuilder.heartTouch != values[heartTouchType])) {
            builderInterface.maseratiSettingsBuilder.setHeartTouch(values[heartTouchType])
            builderInterface.sportProfileBuilder.setMaseratiSettings(builderInterface.maseratiSettingsBuilder)
            builderInterface.updateLastModified()
        }
    }

    /**
     * Auto pause is treated as unsupported: this returns null, hasAutoPause returns false and
     * setAutoPause drops its builder.
     */
    override fun getAutoPause(proto: PbSportProfile): PbAutoPause? {
        return null
    }

    override fun hasAutoPause(proto: PbSportProfile): Boolean {
        return false
    }

    override fun setAutoPause(builderInterface: BuilderInterface, autoPauseBuilder: PbAutoPause.Builder) {
        // Ignore since not supported
    }

    /**
     * Matches getHeartRateView, which hides a stored percents-of-HR-reserve view by returning
     * null.
     */
    override fun supportsHeartRateViewPercentsOfHrReserve() = false

    override fun hasSportProfileDeviceSettings(proto: PbSportProfile) = proto.hasMaseratiSettings()

    override fun hasAutoLapSettings(proto: PbSportProfile) = hasSportProfileDeviceSettings(proto) && proto.maseratiSettings.hasAutolapSettings()

    override fun getAutoLapSettings(builder: PbSportProfile.Builder): PbAutoLapSettings? {
        // Returns null when either the settings message or its autolap field is unset, so an unset
        // value cannot be mistaken for default settings.
        return if (builder.hasMaseratiSettings() && builder.maseratiSettings.hasAutolapSettings()) builder.maseratiSettings.autolapSettings else null
    }

    override fun updateAutoLapSettings(builder: PbSportProfile.Builder, autoLapSettings: PbAutoLapSettings) {
        // Location-based automatic lap is rejected and leaves the stored autolap settings as they
        // are, while every other mode is stored. Because the protobuf getter returns the default
        // instance when maseratiSettings is unset, toBuilder also creates the settings message
        // here.
        if (autoLapSettings.automaticLap != PbAutoLapSettings.PbAutomaticLap.AUTOMATIC_LAP_LOCATION) {
            builder.setMaseratiSettings(builder.maseratiSettings.toBuilder().setAutolapSettings(autoLapSettings).build())
        }
    }

    override fun hasHeartRateView(proto: PbSportProfile): Boolean {
        return hasSportProfileDeviceSettings(proto) && proto.maseratiSettings.hasHeartRateView()
    }

    override fun getHeartRateView(builder: PbSportProfile.Builder): PbHeartRateView? {
        return if (builder.hasMaseratiSettings() && builder.maseratiSettings.hasHeartRateView() &&
                builder.maseratiSettings.heartRateView != PbHeartRateView.HEART_RATE_VIEW_PERCENTS_OF_HR_RESERVE) {
            builder.maseratiSettings.heartRateView
        } else null
    }

    /**
     * Writes any view it is given, starting from the current settings, or from the default
     * instance when they are unset.
     */
    override fun updateHeartRateView(builder: PbSportProfile.Builder, heartRateView: PbHeartRateView) {
        val maseratiBuilder = builder.maseratiSettings.toBuilder()
        maseratiBuilder.setHeartRateView(heartRateView)
        builder.setMaseratiSettings(maseratiBuilder)
    }

    override fun hasAltitudeSetting(proto: PbSportProfile): Boolean {
        return proto.maseratiSettings.hasAltitudeSetting()
    }

    /**
     * Falls back to ALTITUDE_OFF when the altitude field is unset.
     */
    override fun getAltitudeSetting(proto: PbSportProfile): PbAltitudeSetting {
        return if (hasAltitudeSetting(proto)) {
            proto.maseratiSettings.altitudeSetting
        } else {
            PbAltitudeSetting.ALTITUDE_OFF
        }
    }

    /**
     * Returns true only when a first or different value was written; false means the profile was
     * not touched.
     */
    override fun setAltitudeSetting(builderInterface: BuilderInterface, setting: PbAltitudeSetting): Boolean {
        val maseratiSettings = builderInterface.maseratiSettingsBuilder
        if (!maseratiSettings.hasAltitudeSetting() || maseratiSettings.altitudeSetting != setting) {
            maseratiSettings.setAltitudeSetting(setting)
            builderInterface.sportProfileBuilder.setMaseratiSettings(maseratiSettings.build())
            return true
        }
        return false
    }

    override fun setGpsSetting(builderInterface: BuilderInterface, setting: PbGPSSetting): Boolean {
        val maseratiSettings = builderInterface.maseratiSettingsBuilder
        if (!maseratiSettings.hasGpsSetting() || maseratiSettings.gpsSetting != setting) {
            maseratiSettings.setGpsSetting(setting)
            builderInterface.sportProfileBuilder.setMaseratiSettings(maseratiSettings.build())
            return true
        }
        return false
    }

    override fun hasGpsSetting(proto: PbSportProfile): Boolean {
        return proto.hasMaseratiSettings() && proto.maseratiSettings.hasGpsSetting()
    }

    /**
     * Reads the field without a presence check, so an unset field yields the enum's default value;
     * hasGpsSetting tells the two cases apart.
     */
    override fun getGpsSetting(proto: PbSportProfile): PbGPSSetting {
        return proto.maseratiSettings.gpsSetting
    }

    override fun setCapellaDisplaySettings(builderInterface: BuilderInterface, builder: PbCapellaDisplaySettings.Builder) {
        // Ignore, not supported
    }

    override fun getCapellaDisplaySettings(builderInterface: BuilderInterface): PbCapellaDisplaySettings? {
        return null
    }
}
