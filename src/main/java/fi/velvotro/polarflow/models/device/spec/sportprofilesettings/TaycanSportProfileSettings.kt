/*
 * Maps the shared sport-profile settings contract onto the Taycan settings submessage of
 * PbSportProfile. Read methods take a built PbSportProfile, its Builder or a BuilderInterface,
 * check presence and then read; when a field is absent they fall back to ALTITUDE_OFF or null.
 * Write methods take the Taycan settings builder from BuilderInterface, change one field, then
 * store the result in the sport-profile builder with setTaycanSettings, so the built profile
 * carries the change. Tap-button action and heart touch are reported as unsupported: their has*
 * methods return false, their get* methods return null and their setters do nothing.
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

class TaycanSportProfileSettings : SportProfileSettings {
    /**
     * Returning false here goes with getHeartRateView, which reads a stored
     * HEART_RATE_VIEW_PERCENTS_OF_HR_RESERVE back as null.
     */
    override fun supportsHeartRateViewPercentsOfHrReserve(): Boolean {
        return false
    }

    /**
     * Several has* checks below use the presence of the Taycan submessage as their first
     * condition.
     */
    override fun hasSportProfileDeviceSettings(proto: PbSportProfile): Boolean {
        return proto.hasTaycanSettings()
    }

    /**
     * When the Taycan submessage is absent, protobuf returns its default instance, so this reads
     * as false rather than failing.
     */
    override fun hasAltitudeSetting(proto: PbSportProfile): Boolean {
        return proto.getTaycanSettings().hasAltitudeSetting()
    }

    override fun hasGpsSetting(proto: PbSportProfile): Boolean {
        return proto.hasTaycanSettings() && proto.getTaycanSettings().hasGpsSetting()
    }

    override fun hasAutoPause(proto: PbSportProfile): Boolean {
        return proto.hasTaycanSettings() && proto.getTaycanSettings().hasAutoPause()
    }

    override fun hasHeartRateView(proto: PbSportProfile): Boolean {
        return hasSportProfileDeviceSettings(proto) && proto.getTaycanSettings().hasHeartRateView()
    }

    /**
     * Reads from the Taycan settings builder that BuilderInterface supplies, not from a built
     * PbSportProfile.
     */
    override fun hasVibration(builderInterface: BuilderInterface): Boolean {
        return builderInterface.getTaycanSettingsBuilder().hasVibration()
    }

    override fun hasTapButtonAction(builderInterface: BuilderInterface): Boolean {
        return false
    }

    override fun hasAutoLapSettings(proto: PbSportProfile): Boolean {
        return hasSportProfileDeviceSettings(proto) && proto.getTaycanSettings().hasAutolapSettings()
    }

    override fun hasHeartTouch(builderInterface: BuilderInterface): Boolean {
        return false
    }

    /**
     * Never returns null: an unset altitude field reads as ALTITUDE_OFF.
     */
    override fun getAltitudeSetting(proto: PbSportProfile): PbAltitudeSetting {
        return if (hasAltitudeSetting(proto)) {
            proto.getTaycanSettings().getAltitudeSetting()
        } else PbAltitudeSetting.ALTITUDE_OFF
    }

    /**
     * Has no presence check; an unset field yields the protobuf default value for the enum.
     */
    override fun getGpsSetting(proto: PbSportProfile): PbGPSSetting {
        return proto.getTaycanSettings().getGpsSetting()
    }

    /**
     * Null means auto-pause is unset, unlike getAltitudeSetting, which substitutes a default.
     */
    override fun getAutoPause(proto: PbSportProfile): PbAutoPause? {
        return if (proto.getTaycanSettings().hasAutoPause()) {
            proto.getTaycanSettings().getAutoPause()
        } else null
    }

    /**
     * Gives null when the submessage or field is missing and also when the stored view is
     * HEART_RATE_VIEW_PERCENTS_OF_HR_RESERVE. For example, a profile holding the reserve view
     * reads as having no view.
     */
    override fun getHeartRateView(builder: PbSportProfile.Builder): PbHeartRateView? {
        return if (builder.hasTaycanSettings() && builder.getTaycanSettings().hasHeartRateView() && builder.getTaycanSettings()
                        .getHeartRateView() != PbHeartRateView.HEART_RATE_VIEW_PERCENTS_OF_HR_RESERVE
        ) {
            builder.getTaycanSettings().getHeartRateView()
        } else null
    }

    override fun getAutoLapSettings(builder: PbSportProfile.Builder): PbAutoLapSettings? {
        return if (builder.hasTaycanSettings() && builder.getTaycanSettings().hasAutolapSettings()) {
            builder.getTaycanSettings().getAutolapSettings()
        } else null
    }

    override fun getHeartTouch(builderInterface: BuilderInterface): PbHeartTouch? {
        return null
    }

    /**
     * An unset vibration field reads as the protobuf default for a boolean, false.
     */
    override fun getVibration(builderInterface: BuilderInterface): Boolean {
        return builderInterface.getTaycanSettingsBuilder().getVibration()
    }

    override fun getTapButtonAction(builderInterface: BuilderInterface): PbTapButtonAction? {
        return null
    }

    /**
     * Returns false and writes nothing when the field is already set to the same value. Otherwise
     * it sets the value, stores a built copy in the sport-profile builder and returns true. For
     * example, a stored ALTITUDE_OFF with ALTITUDE_OFF passed in gives false.
     */
    override fun setAltitudeSetting(builderInterface: BuilderInterface, setting: PbAltitudeSetting): Boolean {
        val taycanSettingsBuilder = builderInterface.getTaycanSettingsBuilder()
        if (taycanSettingsBuilder.hasAltitudeSetting() && taycanSettingsBuilder.getAltitudeSetting() == setting) {
            return false
        }
        taycanSettingsBuilder.setAltitudeSetting(setting)
        // Stores the edited settings in the sport-profile builder so the built profile carries the
        // new altitude.
        builderInterface.getSportProfileBuilder().setTaycanSettings(taycanSettingsBuilder.build())
        return true
    }

    /**
     * Applies the same change check as setAltitudeSetting, written as the branch that makes the
     * change.
     */
    override fun setGpsSetting(builderInterface: BuilderInterface, setting: PbGPSSetting): Boolean {
        val taycanSettingsBuilder = builderInterface.getTaycanSettingsBuilder()
        if (!taycanSettingsBuilder.hasGpsSetting() || taycanSettingsBuilder.getGpsSetting() != setting) {
            taycanSettingsBuilder.setGpsSetting(setting)
            builderInterface.getSportProfileBuilder().setTaycanSettings(taycanSettingsBuilder.build())
            return true
        }
        return false
    }

    /**
     * Replaces the display settings with no change check and no return value. Protobuf's setter
     * overloads that take a builder build it at the point of the call.
     */
    override fun setCapellaDisplaySettings(builderInterface: BuilderInterface, builder: PbCapellaDisplaySettings.Builder) {
        val taycanSettingsBuilder = builderInterface.getTaycanSettingsBuilder()
        taycanSettingsBuilder.setCapellaDisplaySettings(builder)
        builderInterface.getSportProfileBuilder().setTaycanSettings(taycanSettingsBuilder)
    }

    override fun getCapellaDisplaySettings(builderInterface: BuilderInterface): PbCapellaDisplaySettings? {
        val taycanSettingsBuilder = builderInterface.getTaycanSettingsBuilder()
        return if (taycanSettingsBuilder.hasCapellaDisplaySettings()) {
            taycanSettingsBuilder.getCapellaDisplaySettings()
        } else null
    }

    /**
     * Overwrites auto-pause every time it is called, with no equality check and no last-modified
     * update.
     */
    override fun setAutoPause(builderInterface: BuilderInterface, autoPauseBuilder: PbAutoPause.Builder) {
        val taycanSettingsBuilder = builderInterface.getTaycanSettingsBuilder()
        taycanSettingsBuilder.setAutoPause(autoPauseBuilder.build())
        builderInterface.getSportProfileBuilder().setTaycanSettings(taycanSettingsBuilder.build())
    }

    override fun setHeartTouchType(builderInterface: BuilderInterface, type: Int) {
        // Not supported on Taycan
    }

    /**
     * Returns nothing. It writes the value and calls updateLastModified only when the field is
     * unset or differs, so setting the same value again leaves the modification time unchanged.
     */
    override fun setVibration(builderInterface: BuilderInterface, vibration: Boolean) {
        val taycanSettingsBuilder = builderInterface.getTaycanSettingsBuilder()
        if (!builderInterface.getTaycanSettingsBuilder().hasVibration() || builderInterface.getTaycanSettingsBuilder()
                        .getVibration() != vibration
        ) {
            taycanSettingsBuilder.setVibration(vibration)
            builderInterface.getSportProfileBuilder().setTaycanSettings(taycanSettingsBuilder)
            builderInterface.updateLastModified()
        }
    }

    override fun setTapButtonAction(builderInterface: BuilderInterface, action: PbTapButtonAction) {
        // Not supported on Taycan
    }

    /**
     * Writes any view, the reserve view included. toBuilder on an absent submessage starts from
     * the default instance, so this call also creates the Taycan settings when they are missing.
     */
    override fun updateHeartRateView(builder: PbSportProfile.Builder, heartRateView: PbHeartRateView) {
        builder.setTaycanSettings(
                builder.getTaycanSettings().toBuilder()
                        .setHeartRateView(heartRateView)
        )
    }

    override fun updateAutoLapSettings(builder: PbSportProfile.Builder, autoLapSettings: PbAutoLapSettings) {
        // Skips location-based auto-lap. Passing AUTOMATIC_LAP_LOCATION leaves the stored autolap
        // settings unchanged, while any other mode replaces them whole.
        if (autoLapSettings.getAutomaticLap() != PbAutoLapSettings.PbAutomaticLap.AUTOMATIC_LAP_LOCATION) {
            builder.setTaycanSettings(
                    builder.getTaycanSettings().toBuilder()
                            .setAutolapSettings(autoLapSettings)
                            .build()
            )
        }
    }
}
