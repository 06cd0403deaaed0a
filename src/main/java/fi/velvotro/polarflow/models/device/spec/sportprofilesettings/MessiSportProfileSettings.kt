/*
 * Reads and writes the sport profile options kept in the Messi settings sub-message of a
 * PbSportProfile, as one implementation of SportProfileSettings. Readers take either a built
 * PbSportProfile or a PbSportProfile.Builder. Writers take the Messi settings builder from
 * BuilderInterface, change one field on it, and copy the result back onto the sport profile
 * builder with setMessiSettings; a change reaches the profile only through that copy-back step.
 * Heart touch and tap button action have no Messi field here, so their getters report null or
 * false and their setters do nothing. Vibration is the only setter here that also calls
 * updateLastModified.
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

class MessiSportProfileSettings : SportProfileSettings {
    /**
     * An unset message or field reads as its protobuf default, so this returns the enum's default
     * value when no GPS setting is stored. Call hasGpsSetting first to tell the two cases apart.
     */
    override fun getGpsSetting(proto: PbSportProfile): PbGPSSetting {
        return proto.getMessiSettings().getGpsSetting()
    }

    override fun hasGpsSetting(proto: PbSportProfile): Boolean {
        return proto.hasMessiSettings() && proto.getMessiSettings().hasGpsSetting()
    }

    override fun setGpsSetting(
        builderInterface: BuilderInterface,
        setting: PbGPSSetting
    ): Boolean {
        val messiSettingsBuilder = builderInterface.getMessiSettingsBuilder()
        // Returns false without touching the profile when the same setting is already stored, for
        // example GPS_OFF stored and GPS_OFF requested. It returns true after writing. Enum
        // constants are singletons, so the identity check matches equality.
        if (messiSettingsBuilder.hasGpsSetting() && messiSettingsBuilder.getGpsSetting() === setting
        ) {
            return false
        }
        messiSettingsBuilder.setGpsSetting(setting)
        // A built snapshot is stored on the profile builder, so edits made to messiSettingsBuilder
        // after this call are not seen until it is copied again.
        builderInterface.getSportProfileBuilder().setMessiSettings(messiSettingsBuilder.build())
        return true
    }

    override fun getAltitudeSetting(proto: PbSportProfile): PbAltitudeSetting {
        // Falls back to ALTITUDE_OFF when nothing is stored, whereas getGpsSetting returns the raw
        // enum default.
        return if (hasAltitudeSetting(proto)) {
            proto.getMessiSettings().getAltitudeSetting()
        } else PbAltitudeSetting.ALTITUDE_OFF
    }

    override fun hasAltitudeSetting(proto: PbSportProfile): Boolean {
        // When the Messi message is absent, its default instance has no altitude field set, so
        // this yields false.
        return proto.getMessiSettings().hasAltitudeSetting()
    }

    override fun setAltitudeSetting(
        builderInterface: BuilderInterface,
        setting: PbAltitudeSetting
    ): Boolean {
        val messiSettingsBuilder = builderInterface.getMessiSettingsBuilder()
        // Uses the same change detection as setGpsSetting: false when the stored value already
        // equals setting, true after writing.
        if (messiSettingsBuilder.hasAltitudeSetting() && messiSettingsBuilder.getAltitudeSetting()
                .equals(setting)
        ) {
            return false
        }
        messiSettingsBuilder.setAltitudeSetting(setting)
        builderInterface.getSportProfileBuilder().setMessiSettings(messiSettingsBuilder.build())
        return true
    }

    /**
     * Gives null rather than a default instance when auto pause is unset, and also when the whole
     * Messi message is absent.
     */
    override fun getAutoPause(proto: PbSportProfile): PbAutoPause? {
        return if (proto.getMessiSettings().hasAutoPause()) {
            proto.getMessiSettings().getAutoPause()
        } else null
    }

    override fun hasAutoPause(proto: PbSportProfile): Boolean {
        return proto.hasMessiSettings() && proto.getMessiSettings().hasAutoPause()
    }

    override fun setAutoPause(
        builderInterface: BuilderInterface,
        autoPauseBuilder: PbAutoPause.Builder
    ) {
        // Overwrites every time and reports nothing back, so callers get no signal of whether the
        // value changed.
        val messiSettingsBuilder = builderInterface.getMessiSettingsBuilder()
        messiSettingsBuilder.setAutoPause(autoPauseBuilder.build())
        builderInterface.getSportProfileBuilder().setMessiSettings(messiSettingsBuilder.build())
    }

    override fun getAutoLapSettings(builder: PbSportProfile.Builder): PbAutoLapSettings? {
        // Reads the mutable profile builder, so it sees edits that have not yet been built into a
        // PbSportProfile.
        return if (builder.hasMessiSettings() && builder.getMessiSettings().hasAutolapSettings()) {
            builder.getMessiSettings().getAutolapSettings()
        } else null
    }

    override fun hasAutoLapSettings(proto: PbSportProfile): Boolean {
        return hasSportProfileDeviceSettings(proto) && proto.getMessiSettings().hasAutolapSettings()
    }

    override fun updateAutoLapSettings(builder: PbSportProfile.Builder, autoLapSettings: PbAutoLapSettings) {
        // toBuilder copies the current Messi message, so its other fields are kept. When no Messi
        // message exists yet, a new one is created holding only the auto lap settings.
        builder.setMessiSettings(
            builder.getMessiSettings().toBuilder().setAutolapSettings(autoLapSettings).build()
        )
    }

    override fun getCapellaDisplaySettings(builderInterface: BuilderInterface): PbCapellaDisplaySettings? {
        // Reads the Messi builder held by BuilderInterface rather than the sport profile builder,
        // so it can see edits that have not been copied back yet.
        val messiSettings = builderInterface.getMessiSettingsBuilder()
        return if (messiSettings.hasCapellaDisplaySettings()) {
            messiSettings.getCapellaDisplaySettings()
        } else null
    }

    override fun setCapellaDisplaySettings(
        builderInterface: BuilderInterface,
        builder: PbCapellaDisplaySettings.Builder
    ) {
        val messiSettings = builderInterface.getMessiSettingsBuilder()
        // The protobuf Builder overloads build their argument at call time, so later edits to
        // builder or messiSettings are not carried over.
        messiSettings.setCapellaDisplaySettings(builder)
        builderInterface.getSportProfileBuilder().setMessiSettings(messiSettings)
    }

    override fun getHeartRateView(builder: PbSportProfile.Builder): PbHeartRateView? {
        return if (builder.hasMessiSettings() && builder.getMessiSettings().hasHeartRateView()) {
            builder.getMessiSettings().getHeartRateView()
        } else null
    }

    override fun hasHeartRateView(proto: PbSportProfile): Boolean {
        return hasSportProfileDeviceSettings(proto) && proto.getMessiSettings().hasHeartRateView()
    }

    /**
     * Heart touch and tap button action are not kept in Messi settings; these six members are
     * no-ops that report null or false.
     */
    override fun setHeartTouchType(
        builderInterface: BuilderInterface,
        heartTouchType: Int
    ) {
    }

    override fun getHeartTouch(builderInterface: BuilderInterface): PbHeartTouch? {
        return null
    }

    override fun hasHeartTouch(builderInterface: BuilderInterface): Boolean {
        return false
    }

    override fun setTapButtonAction(
        builderInterface: BuilderInterface,
        action: PbTapButtonAction
    ) {
    }

    override fun getTapButtonAction(builderInterface: BuilderInterface): PbTapButtonAction? {
        return null
    }

    override fun hasTapButtonAction(builderInterface: BuilderInterface): Boolean {
        return false
    }

    override fun updateHeartRateView(builder: PbSportProfile.Builder, heartRateView: PbHeartRateView) {
        // Replaces the Messi message with a copy whose heart rate view is set. Any value is
        // accepted, including the percent-of-HR-reserve view.
        builder.setMessiSettings(builder.getMessiSettings().toBuilder().setHeartRateView(heartRateView))
    }

    /**
     * Pairs with getHeartRateView, which returns the percent-of-HR-reserve view unfiltered for
     * this device.
     */
    override fun supportsHeartRateViewPercentsOfHrReserve(): Boolean {
        return true
    }

    override fun hasSportProfileDeviceSettings(proto: PbSportProfile): Boolean {
        // Presence of the Messi sub-message gates hasAutoLapSettings and hasHeartRateView.
        return proto.hasMessiSettings()
    }

    override fun getVibration(builderInterface: BuilderInterface): Boolean {
        // An unset vibration reads as the bool field's default; use hasVibration to tell it from a
        // stored value.
        return builderInterface.getMessiSettingsBuilder().getVibration()
    }

    override fun hasVibration(builderInterface: BuilderInterface): Boolean {
        return builderInterface.getMessiSettingsBuilder().hasVibration()
    }

    override fun setVibration(builderInterface: BuilderInterface, vibration: Boolean) {
        val messiSettingsBuilder = builderInterface.getMessiSettingsBuilder()
        // Writes only when vibration is unset or differs. For example, stored true with true
        // requested does nothing, while false requested writes the value and marks the profile
        // modified.
        if (!builderInterface.getMessiSettingsBuilder().hasVibration() || builderInterface.getMessiSettingsBuilder()
                .getVibration() != vibration
        ) {
            messiSettingsBuilder.setVibration(vibration)
            builderInterface.getSportProfileBuilder().setMessiSettings(messiSettingsBuilder)
            builderInterface.updateLastModified()
        }
    }
}
