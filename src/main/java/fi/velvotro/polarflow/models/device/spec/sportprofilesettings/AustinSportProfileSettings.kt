/*
 * Backs the SportProfileSettings operations for profiles whose settings sit in austinSettings,
 * which holds auto-lap, GPS, heart-rate view and vibration values. Altitude, auto-pause, heart
 * touch, tap button action and Capella displays are unsupported: their getters give ALTITUDE_OFF
 * or null, their has-checks give false, and their setters do nothing or return false. Reads use a
 * PbSportProfile or its Builder. Writes edit the BuilderInterface's austinSettingsBuilder and copy
 * it back into sportProfileBuilder. A GPS write reports a change through its return value, while a
 * vibration write calls updateLastModified instead.
 */
package fi.velvotro.polarflow.models.device.spec.sportprofilesettings

import fi.velvotro.remote.representation.protobuf.SportProfile
import fi.velvotro.remote.representation.protobuf.SportprofileAustinSettings
import fi.velvotro.remote.representation.protobuf.SportprofileDisplays
import fi.velvotro.remote.representation.protobuf.Types
import fi.velvotro.polarflow.data.sportprofile.builder.BuilderInterface

class AustinSportProfileSettings : SportProfileSettings {
    override fun getAltitudeSetting(proto: SportProfile.PbSportProfile): Types.PbAltitudeSetting {
        return Types.PbAltitudeSetting.ALTITUDE_OFF
    }

    override fun getAutoLapSettings(builder: SportProfile.PbSportProfile.Builder): Types.PbAutoLapSettings? {
        // Reads from the profile builder. null means either no austinSettings or no auto-lap value
        // inside it.
        return if (builder.hasAustinSettings() && builder.austinSettings.hasAutolapSettings())
            builder.austinSettings.autolapSettings
        else null
    }

    override fun getAutoPause(proto: SportProfile.PbSportProfile): Types.PbAutoPause? {
        return null
    }

    override fun getCapellaDisplaySettings(builderInterface: BuilderInterface): SportprofileDisplays.PbCapellaDisplaySettings? {
        return null
    }

    /**
     * Returns the stored value without a presence check. An unset field, or an absent
     * austinSettings, reads as the protobuf default, so pair this with hasGpsSetting.
     */
    override fun getGpsSetting(proto: SportProfile.PbSportProfile): Types.PbGPSSetting {
        return proto.austinSettings.gpsSetting
    }

    /**
     * Hides HEART_RATE_VIEW_PERCENTS_OF_HR_RESERVE by returning null for it, in line with
     * supportsHeartRateViewPercentsOfHrReserve returning false.
     */
    override fun getHeartRateView(builder: SportProfile.PbSportProfile.Builder): Types.PbHeartRateView? {
        return if (builder.hasAustinSettings() &&
            builder.austinSettings.hasHeartRateView() &&
            builder.austinSettings.heartRateView != Types.PbHeartRateView.HEART_RATE_VIEW_PERCENTS_OF_HR_RESERVE)
            builder.austinSettings.heartRateView
        else null
    }

    override fun getHeartTouch(builderInterface: BuilderInterface): Types.PbHeartTouch? {
        return null
    }

    override fun getTapButtonAction(builderInterface: BuilderInterface): Types.PbTapButtonAction? {
        return null
    }

    /**
     * An unset vibration reads as false; hasVibration tells the two cases apart.
     */
    override fun getVibration(builderInterface: BuilderInterface): Boolean {
        return builderInterface.austinSettingsBuilder.vibration
    }

    override fun hasAltitudeSetting(proto: SportProfile.PbSportProfile): Boolean {
        return false
    }

    override fun hasAutoLapSettings(proto: SportProfile.PbSportProfile): Boolean {
        return hasSportProfileDeviceSettings(proto) &&
            proto.austinSettings.hasAutolapSettings()
    }

    override fun hasAutoPause(proto: SportProfile.PbSportProfile): Boolean {
        return false
    }

    override fun hasGpsSetting(proto: SportProfile.PbSportProfile): Boolean {
        return proto.hasAustinSettings() && proto.austinSettings.hasGpsSetting()
    }

    override fun hasHeartRateView(proto: SportProfile.PbSportProfile): Boolean {
        return hasSportProfileDeviceSettings(proto) &&
            proto.austinSettings.hasHeartRateView()
    }

    override fun hasHeartTouch(builderInterface: BuilderInterface): Boolean {
        return false
    }

    override fun hasSportProfileDeviceSettings(proto: SportProfile.PbSportProfile): Boolean {
        return proto.hasAustinSettings()
    }

    override fun hasTapButtonAction(builderInterface: BuilderInterface): Boolean {
        return false
    }

    override fun hasVibration(builderInterface: BuilderInterface): Boolean {
        return builderInterface.austinSettingsBuilder.hasVibration()
    }

    override fun setAltitudeSetting(builderInterface: BuilderInterface, setting: Types.PbAltitudeSetting): Boolean {
        return false
    }

    override fun setAutoPause(builderInterface: BuilderInterface, autoPauseBuilder: Types.PbAutoPause.Builder) {
    }

    override fun setCapellaDisplaySettings(builderInterface: BuilderInterface, builder: SportprofileDisplays.PbCapellaDisplaySettings.Builder) {
    }

    /**
     * Returns true only when the value was missing or different, after austinSettings has been
     * replaced with a freshly built copy. It does not call updateLastModified.
     */
    override fun setGpsSetting(builderInterface: BuilderInterface, setting: Types.PbGPSSetting): Boolean {
        val builder = builderInterface.austinSettingsBuilder

        // !== on enum constants is a reference check, which for enums equals value equality.
        if (!builder.hasGpsSetting() || builder.gpsSetting !== setting) {
            builder.setGpsSetting(setting)
            builderInterface.sportProfileBuilder.setAustinSettings(builder.build())
            return true
        }
        return false
    }

    override fun setHeartTouchType(builderInterface: BuilderInterface, index: Int) {
    }

    override fun setTapButtonAction(builderInterface: BuilderInterface, action: Types.PbTapButtonAction) {
    }

    /**
     * Writes only on a real change, for example unset, or stored false with vibration=true. It
     * then copies the builder into sportProfileBuilder and calls updateLastModified; an unchanged
     * value leaves the modification time alone.
     */
    override fun setVibration(builderInterface: BuilderInterface, vibration: Boolean) {
        val builder: SportprofileAustinSettings.PbAustinSportProfileSettings.Builder = builderInterface.austinSettingsBuilder

        if (!builderInterface.austinSettingsBuilder.hasVibration() || builderInterface.austinSettingsBuilder.vibration != vibration) {
            builder.setVibration(vibration)
            builderInterface.sportProfileBuilder.setAustinSettings(builder)
            builderInterface.updateLastModified()
        }
    }

    override fun supportsHeartRateViewPercentsOfHrReserve(): Boolean {
        return false
    }

    /**
     * An AUTOMATIC_LAP_LOCATION setting is ignored and the earlier auto-lap value is kept; any
     * other mode replaces it.
     */
    override fun updateAutoLapSettings(builder: SportProfile.PbSportProfile.Builder, autoLapSettings: Types.PbAutoLapSettings) {
        if (autoLapSettings.automaticLap != Types.PbAutoLapSettings.PbAutomaticLap.AUTOMATIC_LAP_LOCATION) {
            builder.setAustinSettings(builder.austinSettings.toBuilder().setAutolapSettings(autoLapSettings).build())
        }
    }

    /**
     * Stores any view, including HEART_RATE_VIEW_PERCENTS_OF_HR_RESERVE, which getHeartRateView
     * then reports as null.
     */
    override fun updateHeartRateView(builder: SportProfile.PbSportProfile.Builder, heartRateView: Types.PbHeartRateView) {
        builder.setAustinSettings(builder.austinSettings.toBuilder().setHeartRateView(heartRateView))
    }
}
