/*
 * Implements SportProfileSettings against the Metro settings sub-message of a PbSportProfile,
 * using a copy-back pattern: a setter edits the Metro builder from BuilderInterface, then stores
 * it on the sport profile builder with setMetroSettings. Altitude, Capella display settings, heart
 * touch and tap button action are not kept for this device, so their readers return ALTITUDE_OFF,
 * null or false and their setters do nothing or return false. Auto lap by location and the
 * percent-of-HR-reserve view are filtered out in updateAutoLapSettings and getHeartRateView. Only
 * setVibration calls updateLastModified.
 */
package fi.velvotro.polarflow.models.device.spec.sportprofilesettings

import fi.velvotro.remote.representation.protobuf.SportProfile.PbSportProfile
import fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings
import fi.velvotro.remote.representation.protobuf.Types.PbAltitudeSetting
import fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettings
import fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettings.PbAutomaticLap
import fi.velvotro.remote.representation.protobuf.Types.PbAutoPause
import fi.velvotro.remote.representation.protobuf.Types.PbGPSSetting
import fi.velvotro.remote.representation.protobuf.Types.PbHeartRateView
import fi.velvotro.remote.representation.protobuf.Types.PbHeartTouch
import fi.velvotro.remote.representation.protobuf.Types.PbTapButtonAction
import fi.velvotro.polarflow.data.sportprofile.builder.BuilderInterface

class MetroSportProfileSettings : SportProfileSettings {
    override fun getGpsSetting(proto: PbSportProfile): PbGPSSetting {
        // Returns the enum default when nothing is stored, because an unset message or field reads
        // as its protobuf default; hasGpsSetting tells the cases apart.
        return proto.getMetroSettings().getGpsSetting()
    }

    override fun hasGpsSetting(proto: PbSportProfile): Boolean {
        return proto.hasMetroSettings() && proto.getMetroSettings().hasGpsSetting()
    }

    override fun setGpsSetting(
        builderInterface: BuilderInterface,
        setting: PbGPSSetting
    ): Boolean {
        val metroSettingsBuilder = builderInterface.getMetroSettingsBuilder()
        // Returns false when the stored setting is already identical. Enum constants are
        // singletons, so identity matches equality.
        if (metroSettingsBuilder.hasGpsSetting() && metroSettingsBuilder.getGpsSetting() === setting
        ) {
            return false
        }
        metroSettingsBuilder.setGpsSetting(setting)
        // Stores a built snapshot, so later edits to metroSettingsBuilder need another copy-back.
        builderInterface.getSportProfileBuilder().setMetroSettings(metroSettingsBuilder.build())
        return true
    }

    override fun getAltitudeSetting(proto: PbSportProfile): PbAltitudeSetting {
        // Altitude is never stored for Metro, so reads are fixed at ALTITUDE_OFF and absent.
        return PbAltitudeSetting.ALTITUDE_OFF
    }

    override fun hasAltitudeSetting(proto: PbSportProfile): Boolean {
        return false
    }

    override fun setAltitudeSetting(
        builderInterface: BuilderInterface,
        setting: PbAltitudeSetting
    ): Boolean {
        // False signals that nothing was written.
        return false
    }

    override fun getAutoPause(proto: PbSportProfile): PbAutoPause? {
        // An absent Metro message reads as its default instance with no auto pause, so this also
        // yields null.
        return if (proto.getMetroSettings().hasAutoPause()) {
            proto.getMetroSettings().getAutoPause()
        } else null
    }

    override fun hasAutoPause(proto: PbSportProfile): Boolean {
        return proto.hasMetroSettings() && proto.getMetroSettings().hasAutoPause()
    }

    override fun setAutoPause(
        builderInterface: BuilderInterface,
        autoPauseBuilder: PbAutoPause.Builder
    ) {
        val metroSettingsBuilder = builderInterface.getMetroSettingsBuilder()
        // Overwrites every time, without a change check or a return value.
        metroSettingsBuilder.setAutoPause(autoPauseBuilder.build())
        builderInterface.getSportProfileBuilder().setMetroSettings(metroSettingsBuilder.build())
    }

    override fun getAutoLapSettings(builder: PbSportProfile.Builder): PbAutoLapSettings? {
        // Reads the mutable builder, so unbuilt edits are visible.
        return if (builder.hasMetroSettings() && builder.getMetroSettings().hasAutolapSettings()) {
            builder.getMetroSettings().getAutolapSettings()
        } else null
    }

    override fun hasAutoLapSettings(proto: PbSportProfile): Boolean {
        // hasSportProfileDeviceSettings supplies the Metro-presence check.
        return hasSportProfileDeviceSettings(proto) && proto.getMetroSettings().hasAutolapSettings()
    }

    override fun updateAutoLapSettings(
        builder: PbSportProfile.Builder,
        autoLapSettings: PbAutoLapSettings
    ) {
        // Automatic lap by location is not stored for this device.
        if (autoLapSettings.getAutomaticLap() === PbAutomaticLap.AUTOMATIC_LAP_LOCATION) {
            // Returning early leaves the previously stored auto lap settings in place rather than
            // clearing them.
            return
        }
        builder.setMetroSettings(
            builder.getMetroSettings().toBuilder().setAutolapSettings(autoLapSettings)
                .build()
        )
    }

    override fun getCapellaDisplaySettings(builderInterface: BuilderInterface): PbCapellaDisplaySettings? {
        // Capella display settings have no Metro field, so reads give null and writes are ignored.
        return null
    }

    override fun setCapellaDisplaySettings(
        builderInterface: BuilderInterface,
        builder: PbCapellaDisplaySettings.Builder
    ) {
    }

    override fun getHeartRateView(builder: PbSportProfile.Builder): PbHeartRateView? {
        // Percent of HR reserve view is not supported by this device.
        if (builder.hasMetroSettings() && builder.getMetroSettings().hasHeartRateView()) {
            // For example, a stored percent-of-HR-reserve view reads back as null, the same result
            // as no view stored.
            if (builder.getMetroSettings()
                    .getHeartRateView() === PbHeartRateView.HEART_RATE_VIEW_PERCENTS_OF_HR_RESERVE
            ) {
                return null
            }
            return builder.getMetroSettings().getHeartRateView()
        }
        return null
    }

    override fun hasHeartRateView(proto: PbSportProfile): Boolean {
        // This still reports true when the stored view is the percent-of-HR-reserve one, even
        // though getHeartRateView returns null for it.
        return hasSportProfileDeviceSettings(proto) && proto.getMetroSettings().hasHeartRateView()
    }

    /**
     * Heart touch and tap button action are not kept in Metro settings; these six members are
     * no-ops.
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
        // Stores the value as given, including the percent-of-HR-reserve view, which
        // getHeartRateView then reads back as null.
        builder.setMetroSettings(builder.getMetroSettings().toBuilder().setHeartRateView(heartRateView))
    }

    /**
     * Matches the filtering in getHeartRateView.
     */
    override fun supportsHeartRateViewPercentsOfHrReserve(): Boolean {
        return false
    }

    override fun hasSportProfileDeviceSettings(proto: PbSportProfile): Boolean {
        // Presence of the Metro sub-message gates hasAutoLapSettings and hasHeartRateView.
        return proto.hasMetroSettings()
    }

    override fun getVibration(builderInterface: BuilderInterface): Boolean {
        return builderInterface.getMetroSettingsBuilder().getVibration()
    }

    override fun hasVibration(builderInterface: BuilderInterface): Boolean {
        return builderInterface.getMetroSettingsBuilder().hasVibration()
    }

    override fun setVibration(builderInterface: BuilderInterface, vibration: Boolean) {
        val metroSettingsBuilder = builderInterface.getMetroSettingsBuilder()
        // Writes and calls updateLastModified only when vibration is unset or differs; an
        // unchanged value leaves both the profile and its modified time alone.
        if (!builderInterface.getMetroSettingsBuilder().hasVibration() || builderInterface.getMetroSettingsBuilder()
                .getVibration() != vibration
        ) {
            metroSettingsBuilder.setVibration(vibration)
            builderInterface.getSportProfileBuilder().setMetroSettings(metroSettingsBuilder)
            builderInterface.updateLastModified()
        }
    }
}
