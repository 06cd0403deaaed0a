/*
 * Maps the generic sport-profile settings operations onto the macanSettings submessage of a
 * PbSportProfile. Reads use a built profile, a profile builder, or the macan settings builder from
 * BuilderInterface. Writes change that builder and then copy it back into the sport profile
 * builder, which takes a snapshot, so edits must come before the copy. Tap-button and heart-touch
 * operations are inert here. The GPS and altitude setters report changes through their Boolean
 * result, and only setVibration calls updateLastModified.
 */
package fi.velvotro.polarflow.models.device.spec.sportprofilesettings

import fi.velvotro.remote.representation.protobuf.SportProfile
import fi.velvotro.remote.representation.protobuf.SportprofileDisplays
import fi.velvotro.remote.representation.protobuf.Types
import fi.velvotro.polarflow.data.sportprofile.builder.BuilderInterface

class MacanSportProfileSettings : SportProfileSettings {
    /**
     * Reads macanSettings without a presence check. A profile without it yields protobuf's default
     * instance, so the result is false.
     */
    override fun hasAltitudeSetting(proto: SportProfile.PbSportProfile) =
        proto.macanSettings.hasAltitudeSetting()

    /**
     * An unset altitude, including a missing macanSettings, reads as ALTITUDE_OFF rather than the
     * enum default.
     */
    override fun getAltitudeSetting(proto: SportProfile.PbSportProfile) =
        if (hasAltitudeSetting(proto)) proto.macanSettings.altitudeSetting else Types.PbAltitudeSetting.ALTITUDE_OFF

    /**
     * Requires the macanSettings submessage before checking the field.
     */
    override fun hasHeartRateView(proto: SportProfile.PbSportProfile) =
        hasSportProfileDeviceSettings(proto) && proto.macanSettings.hasHeartRateView()

    /**
     * Null signals that autoPause is unset, distinguishing it from a default PbAutoPause.
     */
    override fun getAutoPause(proto: SportProfile.PbSportProfile) =
        if (proto.macanSettings.hasAutoPause()) proto.macanSettings.autoPause else null

    override fun hasAutoPause(proto: SportProfile.PbSportProfile) =
        proto.hasMacanSettings() && proto.macanSettings.hasAutoPause()

    override fun setAutoPause(builderInterface: BuilderInterface, autoPauseBuilder: Types.PbAutoPause.Builder) {
        // Stores the built auto-pause unconditionally, with no change check and no
        // updateLastModified call; the settings are built and assigned to the profile afterwards.
        val settings = builderInterface.getMacanSettingsBuilder()
        settings.autoPause = autoPauseBuilder.build()
        builderInterface.getSportProfileBuilder().macanSettings = settings.build()
    }

    /**
     * Tap-button actions are not handled here: this returns null, hasTapButtonAction is false, and
     * setTapButtonAction ignores its input.
     */
    override fun getTapButtonAction(builderInterface: BuilderInterface): Types.PbTapButtonAction? =
        null

    override fun hasTapButtonAction(builderInterface: BuilderInterface) = false

    override fun setTapButtonAction(
        builderInterface: BuilderInterface,
        action: Types.PbTapButtonAction
    ) {
        // not supported
    }

    /**
     * Yields the field's default when gpsSetting is unset; hasGpsSetting distinguishes the cases.
     */
    override fun getGpsSetting(proto: SportProfile.PbSportProfile) = proto.macanSettings.gpsSetting

    override fun setGpsSetting(
        builderInterface: BuilderInterface,
        setting: Types.PbGPSSetting
    ): Boolean {
        val settings = builderInterface.getMacanSettingsBuilder()
        // An identical existing value returns false with nothing written. An unset or different
        // value is stored and returns true.
        if (settings.hasGpsSetting() && settings.gpsSetting == setting) {
            return false
        }
        settings.gpsSetting = setting
        builderInterface.getSportProfileBuilder().macanSettings = settings.build()
        return true
    }

    override fun hasGpsSetting(proto: SportProfile.PbSportProfile) =
        proto.hasMacanSettings() && proto.macanSettings.hasGpsSetting()

    override fun setAltitudeSetting(
        builderInterface: BuilderInterface,
        setting: Types.PbAltitudeSetting
    ): Boolean {
        val settings = builderInterface.getMacanSettingsBuilder()
        // Follows setGpsSetting: true only when a new value was written.
        if (settings.hasAltitudeSetting() && settings.altitudeSetting == setting) {
            return false
        }
        settings.altitudeSetting = setting
        builderInterface.getSportProfileBuilder().macanSettings = settings.build()
        return true
    }

    /**
     * Works on the builder, so pending unbuilt edits are visible. Null covers both a missing
     * macanSettings and missing auto-lap settings.
     */
    override fun getAutoLapSettings(builder: SportProfile.PbSportProfile.Builder) =
        if (builder.hasMacanSettings() && builder.macanSettings.hasAutolapSettings()) builder.macanSettings.autolapSettings else null

    override fun hasAutoLapSettings(proto: SportProfile.PbSportProfile) =
        hasSportProfileDeviceSettings(proto) && proto.macanSettings.hasAutolapSettings()

    override fun updateAutoLapSettings(
        builder: SportProfile.PbSportProfile.Builder,
        autoLapSettings: Types.PbAutoLapSettings
    ) {
        // toBuilder keeps every other macanSettings field and starts from the default instance
        // when the submessage is unset, which makes macanSettings present afterwards.
        builder.macanSettings = builder.macanSettings.toBuilder()
            .setAutolapSettings(autoLapSettings).build()
    }

    override fun getHeartRateView(builder: SportProfile.PbSportProfile.Builder) =
        if (builder.hasMacanSettings() && builder.macanSettings.hasHeartRateView()) builder.macanSettings.heartRateView else null

    override fun hasSportProfileDeviceSettings(proto: SportProfile.PbSportProfile) =
        proto.hasMacanSettings()

    override fun updateHeartRateView(
        builder: SportProfile.PbSportProfile.Builder,
        heartRateView: Types.PbHeartRateView
    ) {
        // The builder passed here is built by protobuf, so the heart rate view replaces only that
        // field and creates macanSettings if needed.
        builder.setMacanSettings(builder.macanSettings.toBuilder().setHeartRateView(heartRateView))
    }

    override fun getCapellaDisplaySettings(builderInterface: BuilderInterface): SportprofileDisplays.PbCapellaDisplaySettings? {
        val settings = builderInterface.getMacanSettingsBuilder()
        return if (settings.hasCapellaDisplaySettings()) settings.capellaDisplaySettings else null
    }

    override fun setCapellaDisplaySettings(
        builderInterface: BuilderInterface,
        builder: SportprofileDisplays.PbCapellaDisplaySettings.Builder
    ) {
        val settings = builderInterface.getMacanSettingsBuilder()
        // No change check or last-modified update here; the display settings are copied in and the
        // whole macan settings snapshot is stored.
        settings.setCapellaDisplaySettings(builder)
        builderInterface.getSportProfileBuilder().setMacanSettings(settings)
    }

    override fun supportsHeartRateViewPercentsOfHrReserve(): Boolean {
        return true
    }

    /**
     * An unset vibration returns the field's default, which looks the same as a stored value;
     * hasVibration separates them.
     */
    override fun getVibration(builderInterface: BuilderInterface): Boolean {
        val settings = builderInterface.getMacanSettingsBuilder()
        return settings.vibration
    }

    override fun hasVibration(builderInterface: BuilderInterface): Boolean {
        val settings = builderInterface.getMacanSettingsBuilder()
        return settings.hasVibration()
    }

    override fun setVibration(builderInterface: BuilderInterface, enabled: Boolean) {
        val settings = builderInterface.getMacanSettingsBuilder()
        // Only an unset or differing value is written and marks the profile modified. For example,
        // with vibration already false, enabled=false does nothing.
        if (!builderInterface.getMacanSettingsBuilder().hasVibration() || builderInterface.getMacanSettingsBuilder().vibration != enabled) {
            settings.vibration = enabled
            builderInterface.getSportProfileBuilder().setMacanSettings(settings)
            builderInterface.updateLastModified()
        }
    }

    /**
     * Heart touch is unsupported: null here, a no-op setter, and false from hasHeartTouch.
     */
    override fun getHeartTouch(builderInterface: BuilderInterface): Types.PbHeartTouch? {
        return null
    }

    override fun setHeartTouchType(builderInterface: BuilderInterface, heartTouchType: Int) {
    }

    override fun hasHeartTouch(builderInterface: BuilderInterface): Boolean {
        return false
    }

}
