/*
 * Maps the generic sport profile settings operations onto the Ampera settings block of a sport
 * profile protobuf. Readers check presence flags and give null or a default when a field is
 * absent. Writers take the Ampera builder from the BuilderInterface, change it, and store it back
 * into the sport profile builder. Compared with the Ace variant, it has no auto start fallback for
 * auto pause and no heart touch. It supports altitude, vibration and Capella display settings, and
 * it hides the heart rate reserve view. Only setVibration updates the last modified time.
 */
package fi.velvotro.polarflow.models.device.spec.sportprofilesettings

import fi.velvotro.remote.representation.protobuf.SportProfile
import fi.velvotro.remote.representation.protobuf.SportprofileDisplays
import fi.velvotro.remote.representation.protobuf.Types
import fi.velvotro.polarflow.data.sportprofile.builder.BuilderInterface

/**
 * Ampera variant of SportProfileSettings; it keeps no state of its own.
 */
class AmperaSportProfileSettings : SportProfileSettings {

    override fun getAutoLapSettings(builder: SportProfile.PbSportProfile.Builder): Types.PbAutoLapSettings? {
        // Null when the Ampera block or its autolap field is missing, never a protobuf default
        // message.
        return if (builder.hasAmperaSettings() && builder.amperaSettings.hasAutolapSettings()) {
            builder.amperaSettings.autolapSettings
        } else {
            null
        }
    }

    override fun setAutoPause(builderInterface: BuilderInterface,
                              autoPauseBuilder: Types.PbAutoPause.Builder) {
        // Overwrites auto pause even when the value is unchanged, and does not touch the last
        // modified time.
        val ampBuilder = builderInterface.getAmperaSettingsBuilder()
        ampBuilder.autoPause = autoPauseBuilder.build()
        builderInterface.getSportProfileBuilder().amperaSettings = ampBuilder.build()
    }

    /**
     * Matches getHeartRateView, which hides the reserve percent view.
     */
    override fun supportsHeartRateViewPercentsOfHrReserve(): Boolean {
        return false
    }

    override fun hasSportProfileDeviceSettings(proto: SportProfile.PbSportProfile): Boolean {
        return proto.hasAmperaSettings()
    }

    override fun hasAutoLapSettings(pbSportProfile: SportProfile.PbSportProfile): Boolean {
        return hasSportProfileDeviceSettings(pbSportProfile) && pbSportProfile.amperaSettings.hasAutolapSettings()
    }

    override fun hasAutoPause(proto: SportProfile.PbSportProfile): Boolean {
        return proto.hasAmperaSettings() && proto.amperaSettings.hasAutoPause()
    }

    override fun getAutoPause(proto: SportProfile.PbSportProfile): Types.PbAutoPause? {
        // Unlike the Ace variant, there is no auto start fallback, so an unset auto pause gives
        // null.
        return if (proto.amperaSettings.hasAutoPause()) {
            proto.amperaSettings.autoPause
        } else {
            null
        }
    }

    override fun hasHeartRateView(proto: SportProfile.PbSportProfile): Boolean {
        // Checks the Ampera block first, then the field.
        return hasSportProfileDeviceSettings(proto) &&
                proto.amperaSettings.hasHeartRateView()
    }

    override fun getHeartRateView(builder: SportProfile.PbSportProfile.Builder): Types.PbHeartRateView? {
        // A stored HEART_RATE_VIEW_PERCENTS_OF_HR_RESERVE is treated as unset and gives null.
        // updateHeartRateView stores whatever value it is given, including that one.
        return if (builder.hasAmperaSettings() && builder.amperaSettings.hasHeartRateView() &&
                builder.amperaSettings.heartRateView !=
                Types.PbHeartRateView.HEART_RATE_VIEW_PERCENTS_OF_HR_RESERVE) {
            builder.amperaSettings.heartRateView
        } else {
            null
        }
    }

    override fun updateHeartRateView(builder: SportProfile.PbSportProfile.Builder, heartRateView: Types.PbHeartRateView) {
        // Copies the current Ampera block, or an empty one, so the other fields are kept.
        builder.setAmperaSettings(builder.amperaSettings.toBuilder().setHeartRateView(heartRateView))
    }

    override fun hasGpsSetting(proto: SportProfile.PbSportProfile): Boolean {
        return proto.hasAmperaSettings() && proto.amperaSettings.hasGpsSetting()
    }

    override fun getGpsSetting(proto: SportProfile.PbSportProfile): Types.PbGPSSetting {
        // Gives the protobuf enum default when unset; check hasGpsSetting first.
        return proto.amperaSettings.gpsSetting
    }

    override fun setGpsSetting(builderInterface: BuilderInterface,
                               setting: Types.PbGPSSetting): Boolean {
        val builder = builderInterface.getAmperaSettingsBuilder()
        // Writes and returns true only when the setting is unset or differs; otherwise the profile
        // is left as it was.
        return if (!builder.hasGpsSetting() || builder.gpsSetting != setting) {
            builder.setGpsSetting(setting)
            builderInterface.getSportProfileBuilder().amperaSettings = builder.build()
            true
        } else {
            false
        }
    }

    override fun updateAutoLapSettings(builder: SportProfile.PbSportProfile.Builder, autoLapSettings: Types.PbAutoLapSettings) {
        // Location based automatic lap is ignored; any other mode replaces the whole autolap
        // message.
        if (autoLapSettings.automaticLap != Types.PbAutoLapSettings.PbAutomaticLap.AUTOMATIC_LAP_LOCATION) {
            builder.amperaSettings = builder.amperaSettings.toBuilder().setAutolapSettings(autoLapSettings).build()
        }
    }

    override fun hasHeartTouch(builderInterface: BuilderInterface): Boolean {
        // Heart touch is unsupported, so getHeartTouch gives null and setHeartTouchType does
        // nothing.
        return false
    }

    override fun getHeartTouch(builderInterface: BuilderInterface): Types.PbHeartTouch? {
        return null
    }

    override fun setHeartTouchType(builderInterface: BuilderInterface, index: Int) {}

    override fun setAltitudeSetting(builderInterface: BuilderInterface,
                                    setting: Types.PbAltitudeSetting): Boolean {
        val builder = builderInterface.getAmperaSettingsBuilder()
        // Same change rule as GPS: if the stored ALTITUDE_OFF is set again to ALTITUDE_OFF, it
        // returns false and writes nothing.
        return if (!builder.hasAltitudeSetting() || builder.altitudeSetting != setting) {
            builder.setAltitudeSetting(setting)
            builderInterface.getSportProfileBuilder().amperaSettings = builder.build()
            true
        } else {
            false
        }
    }

    override fun hasAltitudeSetting(proto: SportProfile.PbSportProfile): Boolean {
        // A missing Ampera block reads as the default instance, so this gives false.
        return proto.amperaSettings.hasAltitudeSetting()
    }

    override fun getAltitudeSetting(proto: SportProfile.PbSportProfile): Types.PbAltitudeSetting {
        // Goes through hasAltitudeSetting, so a missing block also falls back to off.
        return if (hasAltitudeSetting(proto)) {
            proto.amperaSettings.altitudeSetting
        } else {
            // Off as default when not set
            Types.PbAltitudeSetting.ALTITUDE_OFF
        }
    }

    override fun hasVibration(builderInterface: BuilderInterface): Boolean {
        // Reads the pending Ampera builder, so unsaved edits count.
        return builderInterface.getAmperaSettingsBuilder().hasVibration()
    }

    override fun getVibration(builderInterface: BuilderInterface): Boolean {
        // Gives false when unset, so check hasVibration first to tell "off" from "not set".
        return builderInterface.getAmperaSettingsBuilder().vibration
    }

    override fun setVibration(builderInterface: BuilderInterface, vibration: Boolean) {
        val amperaBuilder = builderInterface.getAmperaSettingsBuilder()
        // Writes only when unset or different, so the timestamp is not bumped by a no-op.
        if (!builderInterface.getAmperaSettingsBuilder().hasVibration() ||
                builderInterface.getAmperaSettingsBuilder().vibration != vibration) {
            amperaBuilder.vibration = vibration
            // The changed builder goes into the sport profile before updateLastModified runs.
            builderInterface.getSportProfileBuilder()
                    .setAmperaSettings(amperaBuilder)
            builderInterface.updateLastModified()
        }
    }

    // Not supported
    override fun hasTapButtonAction(builderInterface: BuilderInterface): Boolean {
        // Tap button action is unsupported; the getter gives null and the setter does nothing.
        return false
    }

    // Not supported
    override fun getTapButtonAction(builderInterface: BuilderInterface): Types.PbTapButtonAction? {
        return null
    }

    // Not supported
    override fun setTapButtonAction(builderInterface: BuilderInterface, action: Types.PbTapButtonAction) {
    }

    override fun setCapellaDisplaySettings(builderInterface: BuilderInterface, builder: SportprofileDisplays.PbCapellaDisplaySettings.Builder) {
        // Replaces the display settings every time, with no change check and no timestamp update.
        val ampBuilder = builderInterface.getAmperaSettingsBuilder()
        ampBuilder.setCapellaDisplaySettings(builder)
        builderInterface.getSportProfileBuilder().setAmperaSettings(ampBuilder)
    }

    override fun getCapellaDisplaySettings(builderInterface: BuilderInterface): SportprofileDisplays.PbCapellaDisplaySettings? {
        val ampBuilder = builderInterface.getAmperaSettingsBuilder()
        // Null when none are set, rather than an empty default message.
        return if (ampBuilder.hasCapellaDisplaySettings()) {
            ampBuilder.capellaDisplaySettings
        } else {
            null
        }
    }
}
