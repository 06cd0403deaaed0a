/*
 * Implements the per-device sport profile settings for profiles whose device block is
 * avalonSettings. GPS, altitude, tap button, auto pause and Capella display settings are reported
 * as absent, and their setters change nothing. Vibration and heart touch are read and written
 * through the BuilderInterface's Avalon settings builder. On a real change, that builder is copied
 * back into the sport profile builder and last-modified is updated. Auto lap and heart rate view
 * are read from the proto or profile builder and written by rebuilding avalonSettings on the given
 * profile builder.
 */
package fi.velvotro.polarflow.models.device.spec.sportprofilesettings

import fi.velvotro.remote.representation.protobuf.SportProfile
import fi.velvotro.remote.representation.protobuf.SportprofileDisplays
import fi.velvotro.remote.representation.protobuf.Types
import fi.velvotro.remote.representation.protobuf.Types.PbAltitudeSetting
import fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettings
import fi.velvotro.remote.representation.protobuf.Types.PbGPSSetting
import fi.velvotro.remote.representation.protobuf.Types.PbHeartRateView
import fi.velvotro.remote.representation.protobuf.Types.PbHeartTouch
import fi.velvotro.remote.representation.protobuf.Types.PbTapButtonAction
import fi.velvotro.polarflow.data.sportprofile.builder.BuilderInterface

class AvalonSportProfileSettings : SportProfileSettings {
    /**
     * GPS has no Avalon field, so it always reads as missing and as GPS_OFF, whatever the proto
     * holds.
     */
    override fun hasGpsSetting(proto: SportProfile.PbSportProfile) = false

    override fun getGpsSetting(proto: SportProfile.PbSportProfile) = PbGPSSetting.GPS_OFF

    /**
     * Returns false, the same value a Bugatti setter returns when nothing was written.
     */
    override fun setGpsSetting(builderInterface: BuilderInterface, setting: PbGPSSetting): Boolean = false

    /**
     * Altitude works like GPS: always missing and always read as ALTITUDE_OFF.
     */
    override fun hasAltitudeSetting(proto: SportProfile.PbSportProfile) = false

    override fun getAltitudeSetting(proto: SportProfile.PbSportProfile) = PbAltitudeSetting.ALTITUDE_OFF

    override fun setAltitudeSetting(builderInterface: BuilderInterface, setting: PbAltitudeSetting): Boolean = false

    /**
     * The tap button action is unsupported: it reads as missing and null, and the setter ignores
     * the action.
     */
    override fun hasTapButtonAction(builderInterface: BuilderInterface) = false

    override fun getTapButtonAction(builderInterface: BuilderInterface): PbTapButtonAction? = null

    override fun setTapButtonAction(builderInterface: BuilderInterface, action: PbTapButtonAction) {}

    override fun hasVibration(builderInterface: BuilderInterface) = builderInterface.getAvalonSettingsBuilder().hasVibration()

    /**
     * Returns the protobuf default when vibration is unset, so callers should check hasVibration
     * first.
     */
    override fun getVibration(builderInterface: BuilderInterface) = builderInterface.getAvalonSettingsBuilder().vibration

    /**
     * Writes only when vibration is unset or different. For example, a stored true with a new true
     * writes nothing and leaves last-modified alone.
     */
    override fun setVibration(builderInterface: BuilderInterface, vibration: Boolean) {
        val builder = builderInterface.getAvalonSettingsBuilder()
        if (!builderInterface.getAvalonSettingsBuilder().hasVibration() || builderInterface.getAvalonSettingsBuilder().vibration != vibration) {
            builder.setVibration(vibration)
            builderInterface.getSportProfileBuilder().setAvalonSettings(builder)
            builderInterface.updateLastModified()
        }
    }

    /**
     * Requires avalonSettings to be present before asking whether auto lap settings are set.
     */
    override fun hasAutoLapSettings(proto: SportProfile.PbSportProfile): Boolean {
        return hasSportProfileDeviceSettings(proto) && proto.getAvalonSettings().hasAutolapSettings()
    }

    /**
     * Reads from the profile builder rather than a built proto, and returns null unless both
     * avalonSettings and its auto lap settings are set.
     */
    override fun getAutoLapSettings(builder: SportProfile.PbSportProfile.Builder): PbAutoLapSettings? = if (builder.hasAvalonSettings() && builder.avalonSettings.hasAutolapSettings()) builder.avalonSettings.autolapSettings else null

    /**
     * Auto pause is unsupported: the setter ignores the builder, and the getters report nothing.
     */
    override fun setAutoPause(builderInterface: BuilderInterface, autoPauseBuilder: Types.PbAutoPause.Builder) {}

    override fun getAutoPause(proto: SportProfile.PbSportProfile): Types.PbAutoPause? = null

    override fun hasAutoPause(proto: SportProfile.PbSportProfile) = false

    // The heart rate reserve view is not supported here, so it is reported as unset
    override fun getHeartRateView(builder: SportProfile.PbSportProfile.Builder): PbHeartRateView? =
            if (builder.hasAvalonSettings() && builder.avalonSettings.hasHeartRateView() &&
                    builder.avalonSettings.heartRateView != PbHeartRateView.HEART_RATE_VIEW_PERCENTS_OF_HR_RESERVE)
                /**
                 * A stored reserve view therefore reads the same as an unset one, which matches
                 * supportsHeartRateViewPercentsOfHrReserve returning false.
                 */
                builder.avalonSettings.heartRateView
            else
                null

    override fun hasHeartRateView(proto: SportProfile.PbSportProfile): Boolean {
        return hasSportProfileDeviceSettings(proto) && proto.getAvalonSettings().hasHeartRateView()
    }

    override fun hasHeartTouch(builderInterface: BuilderInterface): Boolean {
        return builderInterface.getAvalonSettingsBuilder().hasHeartTouch()
    }

    /**
     * Returns the protobuf default when heart touch is unset; hasHeartTouch tells the two cases
     * apart.
     */
    override fun getHeartTouch(builderInterface: BuilderInterface): PbHeartTouch {
        return builderInterface.getAvalonSettingsBuilder().heartTouch
    }

    override fun supportsHeartRateViewPercentsOfHrReserve() = false

    /**
     * Capella display settings are unsupported: they are never stored, and reading them gives
     * null.
     */
    override fun setCapellaDisplaySettings(builderInterface: BuilderInterface, builder: SportprofileDisplays.PbCapellaDisplaySettings.Builder) {}

    override fun getCapellaDisplaySettings(builderInterface: BuilderInterface): SportprofileDisplays.PbCapellaDisplaySettings? = null

    /**
     * Presence of avalonSettings gates hasAutoLapSettings and hasHeartRateView.
     */
    override fun hasSportProfileDeviceSettings(proto: SportProfile.PbSportProfile): Boolean {
        return proto.hasAvalonSettings()
    }

    /**
     * Works on a raw profile builder and does not update last-modified. If avalonSettings is
     * unset, the protobuf getter yields a default instance, so the write creates the block.
     */
    override fun updateAutoLapSettings(builder: SportProfile.PbSportProfile.Builder, autoLapSettings: PbAutoLapSettings) {
        // Location based automatic laps are not stored for this device
        if (autoLapSettings.automaticLap != PbAutoLapSettings.PbAutomaticLap.AUTOMATIC_LAP_LOCATION) {
            builder.setAvalonSettings(builder.avalonSettings
                    .toBuilder()
                    .setAutolapSettings(autoLapSettings)
                    .build())
        }
    }

    /**
     * Stores any view, including the heart rate reserve view, which getHeartRateView then reports
     * as null.
     */
    override fun updateHeartRateView(builder: SportProfile.PbSportProfile.Builder, heartRateView: PbHeartRateView) {
        builder.setAvalonSettings(builder.avalonSettings
                .toBuilder()
                .setHeartRateView(heartRateView)
                .build())
    }

    /**
     * The index selects a PbHeartTouch constant in declaration order. For example, 0 selects the
     * first constant, and an index below 0 or at or past the constant count is ignored.
     */
    override fun setHeartTouchType(builderInterface: BuilderInterface, index: Int) {
        val heartTouch = PbHeartTouch.values()
        if (index >= 0 && index < heartTouch.size) {
            val selectedType = heartTouch[index]
            // As with vibration, the value is written and last-modified updated only when heart
            // touch is unset or different.
            if (!builderInterface.getAvalonSettingsBuilder().hasHeartTouch() || builderInterface.getAvalonSettingsBuilder().heartTouch != selectedType) {
                builderInterface.getAvalonSettingsBuilder().setHeartTouch(selectedType)
                builderInterface.getSportProfileBuilder().setAvalonSettings(builderInterface.getAvalonSettingsBuilder())
                builderInterface.updateLastModified()
            }
        }
    }
}
