/*
 * Maps the generic sport profile settings operations onto the Ace settings block of a sport
 * profile protobuf. Readers take a built PbSportProfile or its Builder and check presence flags,
 * returning null or a fixed default when a field is absent. Writers take the Ace settings builder
 * from the BuilderInterface, change one field, then store the result back into the sport profile
 * builder. Of the writers, only setHeartTouchType also calls updateLastModified. Altitude,
 * vibration, tap button and Capella display operations are unsupported and give fixed answers or
 * do nothing.
 */
package fi.velvotro.polarflow.models.device.spec.sportprofilesettings

import fi.velvotro.remote.representation.protobuf.SportProfile
import fi.velvotro.remote.representation.protobuf.SportprofileDisplays
import fi.velvotro.remote.representation.protobuf.Types
import fi.velvotro.polarflow.data.sportprofile.builder.BuilderInterface
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.SportProfileSettingsM400Kt.DEFAULT_AUTO_PAUSE_OFF
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.SportProfileSettingsM400Kt.DEFAULT_AUTO_PAUSE_ON

/**
 * Ace variant of SportProfileSettings; it keeps no state of its own, so one instance can serve any
 * profile.
 */
class AceSportProfileSettings : SportProfileSettings {

    override fun getAutoLapSettings(builder: SportProfile.PbSportProfile.Builder)
            : Types.PbAutoLapSettings? {
        // Both checks must pass, so a profile with no Ace block, or one without autolap settings,
        // gives null rather than a protobuf default message.
        return if (builder.hasAceSettings() && builder.aceSettings.hasAutolapSettings()) {
            builder.aceSettings.autolapSettings
        } else {
            null
        }
    }

    override fun setAutoPause(builderInterface: BuilderInterface,
                              autoPauseBuilder: Types.PbAutoPause.Builder) {
        // Replaces auto pause even when the value is unchanged, and does not update the last
        // modified time.
        val builder = builderInterface.getAceSettingsBuilder()
        builder.autoPause = autoPauseBuilder.build()
        builderInterface.getSportProfileBuilder().aceSettings = builder.build()
    }

    override fun supportsHeartRateViewPercentsOfHrReserve(): Boolean {
        return false
    }

    override fun hasSportProfileDeviceSettings(proto: SportProfile.PbSportProfile): Boolean {
        return proto.hasAceSettings()
    }

    override fun hasAutoLapSettings(pbSportProfile: SportProfile.PbSportProfile): Boolean {
        return hasSportProfileDeviceSettings(pbSportProfile) && pbSportProfile.aceSettings.hasAutolapSettings()
    }

    override fun hasAutoPause(proto: SportProfile.PbSportProfile): Boolean {
        return proto.hasAceSettings() && proto.aceSettings.hasAutoPause()
    }

    override fun getAutoPause(proto: SportProfile.PbSportProfile): Types.PbAutoPause? {
        // An explicit auto pause wins; otherwise the auto start flag picks a preset from the M400
        // settings, so autoStart true gives DEFAULT_AUTO_PAUSE_ON. With neither field set,
        // including when the Ace block is absent and the protobuf default instance is read, the
        // result is null.
        if (proto.aceSettings.hasAutoPause()) {
            return proto.aceSettings.autoPause
        } else if (proto.aceSettings.hasAutoStart()) {
            // Derive auto pause from the auto start flag
            return if (proto.aceSettings.autoStart) DEFAULT_AUTO_PAUSE_ON else DEFAULT_AUTO_PAUSE_OFF
        }
        return null
    }

    override fun hasHeartRateView(proto: SportProfile.PbSportProfile): Boolean {
        // No Ace block check is needed, because the protobuf default instance reports no heart
        // rate view.
        return proto.aceSettings.hasHeartRateView()
    }

    override fun getHeartRateView(builder: SportProfile.PbSportProfile.Builder): Types.PbHeartRateView? {
        return if (builder.hasAceSettings() && builder.aceSettings.hasHeartRateView()) {
            builder.aceSettings.heartRateView
        } else {
            null
        }
    }

    override fun updateHeartRateView(builder: SportProfile.PbSportProfile.Builder, heartRateView: Types.PbHeartRateView) {
        // Starts from the current Ace settings, or from an empty block if there are none, so the
        // other Ace fields are kept.
        builder.setAceSettings(builder.aceSettings.toBuilder().setHeartRateView(heartRateView))
    }

    override fun hasGpsSetting(proto: SportProfile.PbSportProfile): Boolean {
        return proto.hasAceSettings() && proto.aceSettings.hasGpsSetting()
    }

    override fun getGpsSetting(proto: SportProfile.PbSportProfile): Types.PbGPSSetting {
        // Gives the protobuf enum default when unset, so call hasGpsSetting first to tell an unset
        // value from a real one.
        return proto.aceSettings.gpsSetting
    }

    override fun setGpsSetting(builderInterface: BuilderInterface,
                               setting: Types.PbGPSSetting): Boolean {
        val builder = builderInterface.getAceSettingsBuilder()
        // Writes only when the field is unset or different; true means the profile changed, so a
        // repeat call with the same setting returns false.
        return if (!builder.hasGpsSetting() || builder.gpsSetting != setting) {
            builder.setGpsSetting(setting)
            builderInterface.getSportProfileBuilder().aceSettings = builder.build()
            true
        } else {
            false
        }
    }

    override fun updateAutoLapSettings(builder: SportProfile.PbSportProfile.Builder, autoLapSettings: Types.PbAutoLapSettings) {
        // Location based automatic lap is dropped without notice; any other mode replaces the
        // whole autolap message.
        if (autoLapSettings.automaticLap != Types.PbAutoLapSettings.PbAutomaticLap.AUTOMATIC_LAP_LOCATION) {
            builder.aceSettings = builder.aceSettings.toBuilder().setAutolapSettings(autoLapSettings).build()
        }
    }

    override fun hasHeartTouch(builderInterface: BuilderInterface): Boolean {
        // Reads the pending Ace builder, not the built profile, so unsaved edits are visible.
        return builderInterface.getAceSettingsBuilder().hasHeartTouch()
    }

    override fun getHeartTouch(builderInterface: BuilderInterface): Types.PbHeartTouch? {
        // Gives the enum default rather than null when heart touch is unset.
        return builderInterface.getAceSettingsBuilder().heartTouch
    }

    override fun setHeartTouchType(builderInterface: BuilderInterface, index: Int) {
        // The index is a position in the enum's values() array; an index of -1, or one equal to
        // the array size, changes nothing.
        val possibleSettings = Types.PbHeartTouch.values()
        // Make sure we don't go outside bounds
        if (index >= 0 && index < possibleSettings.size) {
            // Only if not the same
            if (!builderInterface.getAceSettingsBuilder().hasHeartTouch() ||
                    builderInterface.getAceSettingsBuilder().heartTouch != possibleSettings[index]) {
                // Set on the Ace builder first, then copied into the profile builder, then the
                // timestamp is updated; a same-value call skips all three.
                builderInterface.getAceSettingsBuilder().heartTouch = possibleSettings[index]
                // Update
                builderInterface.getSportProfileBuilder().setAceSettings(builderInterface.getAceSettingsBuilder())
                builderInterface.updateLastModified()
            }
        }
    }

    // Altitude setting not supported
    override fun setAltitudeSetting(builderInterface: BuilderInterface,
                                    setting: Types.PbAltitudeSetting): Boolean {
        // False tells callers that nothing was written.
        return false
    }

    override fun hasAltitudeSetting(proto: SportProfile.PbSportProfile): Boolean {
        return false
    }

    override fun getAltitudeSetting(proto: SportProfile.PbSportProfile): Types.PbAltitudeSetting {
        // Altitude settings are not supported, so always off
        return Types.PbAltitudeSetting.ALTITUDE_OFF
    }

    // Not supported
    override fun hasVibration(builderInterface: BuilderInterface): Boolean {
        // Vibration is reported as never set, and getVibration as off.
        return false
    }

    // Not supported
    override fun getVibration(builderInterface: BuilderInterface): Boolean {
        return false
    }

    // Not supported
    override fun setVibration(builderInterface: BuilderInterface, vibration: Boolean) {
    }

    // Not supported
    override fun hasTapButtonAction(builderInterface: BuilderInterface): Boolean {
        // Tap button action is reported as unset; getTapButtonAction gives null.
        return false
    }

    // Not supported
    override fun getTapButtonAction(builderInterface: BuilderInterface): Types.PbTapButtonAction? {
        return null
    }

    // Not supported
    override fun setTapButtonAction(builderInterface: BuilderInterface, action: Types.PbTapButtonAction) {
    }

    // Not supported
    override fun setCapellaDisplaySettings(builderInterface: BuilderInterface, builder: SportprofileDisplays.PbCapellaDisplaySettings.Builder) {
    }

    // Not supported
    override fun getCapellaDisplaySettings(builderInterface: BuilderInterface): SportprofileDisplays.PbCapellaDisplaySettings? {
        // Callers get null, so no Capella display settings are shown for this device.
        return null
    }

}
