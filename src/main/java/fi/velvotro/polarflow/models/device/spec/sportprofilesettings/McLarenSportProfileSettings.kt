/*
 * Adapts the shared sport-profile settings interface to the McLaren device, whose profile data
 * lives in the mclarenSettings message. Only auto lap and heart rate view are read and written.
 * Vibration, tap action, heart touch, auto pause, altitude, GPS and Capella display settings
 * report absent, their getters return null or an OFF default, and their setters do nothing.
 * setGpsSetting and setAltitudeSetting return false, meaning nothing changed. Writes rebuild the
 * settings message with buildPartial and store it in the given PbSportProfile.Builder, and no
 * method here calls updateLastModified.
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

class McLarenSportProfileSettings : SportProfileSettings {
    override fun hasVibration(builderInterface: BuilderInterface): Boolean {
        return false
    }

    override fun hasTapButtonAction(builderInterface: BuilderInterface): Boolean {
        return false
    }

    override fun hasHeartTouch(builderInterface: BuilderInterface): Boolean {
        return false
    }

    override fun getVibration(builderInterface: BuilderInterface): Boolean {
        // Ignore since not supported
        return false
    }

    override fun getTapButtonAction(builderInterface: BuilderInterface): PbTapButtonAction? {
        // Ignore since not supported
        return null
    }

    override fun getHeartTouch(builderInterface: BuilderInterface): PbHeartTouch? {
        return null
    }

    override fun setVibration(builderInterface: BuilderInterface, vibration: Boolean) {
        // Ignore since not supported
    }

    override fun setTapButtonAction(builderInterface: BuilderInterface, action: PbTapButtonAction) {
        // Ignore since not supported
    }

    override fun setHeartTouchType(builderInterface: BuilderInterface, heartTouchType: Int) {
        // Ignore since not supported
    }

    /**
     * Auto pause is always absent: hasAutoPause returns false and setAutoPause ignores its
     * builder.
     */
    override fun getAutoPause(proto: PbSportProfile) = null

    /**
     * Agrees with getHeartRateView and updateHeartRateView, both of which exclude the
     * percents-of-HR-reserve view.
     */
    override fun supportsHeartRateViewPercentsOfHrReserve() = false

    override fun hasSportProfileDeviceSettings(proto: PbSportProfile) = proto.hasMclarenSettings()

    /**
     * Both the settings message and its autolap field must be present, so a profile without
     * mclarenSettings reports false.
     */
    override fun hasAutoLapSettings(proto: PbSportProfile) = hasSportProfileDeviceSettings(proto) && proto.mclarenSettings.hasAutolapSettings()

    override fun getAutoLapSettings(builder: PbSportProfile.Builder): PbAutoLapSettings? {
        return if (builder.hasMclarenSettings() && builder.mclarenSettings.hasAutolapSettings()) builder.mclarenSettings.autolapSettings else null
    }

    /**
     * Always returns false, because the setting is never written.
     */
    override fun setGpsSetting(builderInterface: BuilderInterface, setting: PbGPSSetting): Boolean {
        return false
    }

    override fun updateAutoLapSettings(builder: PbSportProfile.Builder, autoLapSettings: PbAutoLapSettings) {
        // Location-based automatic lap is dropped, leaving the existing autolap settings
        // unchanged. buildPartial skips protobuf's required-field check, so an incomplete settings
        // message is stored instead of an exception being thrown. When mclarenSettings is unset,
        // toBuilder starts from the default instance, so this call also creates the message.
        if (autoLapSettings.automaticLap != PbAutoLapSettings.PbAutomaticLap.AUTOMATIC_LAP_LOCATION) {
            builder.setMclarenSettings(builder.mclarenSettings.toBuilder().setAutolapSettings(autoLapSettings).buildPartial())
        }
    }

    override fun hasHeartRateView(proto: PbSportProfile): Boolean {
        return hasSportProfileDeviceSettings(proto) && proto.mclarenSettings.hasHeartRateView()
    }

    override fun getHeartRateView(builder: PbSportProfile.Builder): PbHeartRateView? {
        // Returns null for a stored percents-of-HR-reserve view as well as for an unset one.
        return if (builder.hasMclarenSettings() && builder.mclarenSettings.hasHeartRateView() &&
                builder.mclarenSettings.heartRateView != PbHeartRateView.HEART_RATE_VIEW_PERCENTS_OF_HR_RESERVE) {
            builder.mclarenSettings.heartRateView
        } else null
    }

    override fun updateHeartRateView(builder: PbSportProfile.Builder, heartRateView: PbHeartRateView) {
        // Changes only a profile that already has mclarenSettings and never stores the
        // percents-of-HR-reserve view. If either condition fails, the call is silently ignored.
        if (builder.hasMclarenSettings() && heartRateView != PbHeartRateView.HEART_RATE_VIEW_PERCENTS_OF_HR_RESERVE) {
            builder.setMclarenSettings(builder.mclarenSettings.toBuilder().setHeartRateView(heartRateView).buildPartial())
        }
    }

    /**
     * Always returns ALTITUDE_OFF, matching hasAltitudeSetting, which returns false.
     */
    override fun getAltitudeSetting(proto: PbSportProfile): PbAltitudeSetting {
        // Ignore since not supported
        return PbAltitudeSetting.ALTITUDE_OFF
    }

    /**
     * Always returns GPS_OFF, whatever the profile holds.
     */
    override fun getGpsSetting(proto: PbSportProfile): PbGPSSetting {
        // Ignore since not supported
        return PbGPSSetting.GPS_OFF
    }

    override fun hasAutoPause(proto: PbSportProfile): Boolean {
        return false
    }

    override fun setAutoPause(builderInterface: BuilderInterface, autoPauseBuilder: PbAutoPause.Builder) {
        // Ignore since not supported
    }

    override fun hasAltitudeSetting(proto: PbSportProfile): Boolean {
        return false
    }

    override fun setAltitudeSetting(builderInterface: BuilderInterface, setting: PbAltitudeSetting): Boolean {
        // Ignore since not supported
        return false
    }

    override fun hasGpsSetting(proto: PbSportProfile): Boolean {
        return false
    }

    override fun setCapellaDisplaySettings(builderInterface: BuilderInterface, builder: PbCapellaDisplaySettings.Builder) {
        // Ignore, not supported
    }

    override fun getCapellaDisplaySettings(builderInterface: BuilderInterface): PbCapellaDisplaySettings? {
        return null
    }
}
