/*
 * Backs the SportProfileSettings operations for profiles whose settings sit in astraSettings,
 * where only the heart-rate view and vibration are kept. Every other getter returns a fixed
 * ALTITUDE_OFF, GPS_OFF or null, every other has-check returns false, and the matching setters do
 * nothing or return false. The heart-rate view is read from a PbSportProfile or its Builder.
 * Vibration is read and written through the BuilderInterface's astraSettingsBuilder, which is
 * copied back into sportProfileBuilder after a change.
 */
package fi.velvotro.polarflow.models.device.spec.sportprofilesettings

import fi.velvotro.remote.representation.protobuf.SportProfile
import fi.velvotro.remote.representation.protobuf.SportprofileAstraSettings
import fi.velvotro.remote.representation.protobuf.SportprofileDisplays
import fi.velvotro.remote.representation.protobuf.Types
import fi.velvotro.polarflow.data.sportprofile.builder.BuilderInterface

class AstraSportProfileSettings : SportProfileSettings {
    override fun getAltitudeSetting(proto: SportProfile.PbSportProfile): Types.PbAltitudeSetting {
        return Types.PbAltitudeSetting.ALTITUDE_OFF
    }

    override fun getAutoLapSettings(builder: SportProfile.PbSportProfile.Builder): Types.PbAutoLapSettings? {
        return null
    }

    override fun getAutoPause(proto: SportProfile.PbSportProfile): Types.PbAutoPause? {
        return null
    }

    override fun getCapellaDisplaySettings(builderInterface: BuilderInterface): SportprofileDisplays.PbCapellaDisplaySettings? {
        return null
    }

    /**
     * Always reports GPS_OFF, and hasGpsSetting and setGpsSetting both answer false, so GPS never
     * reads as on for this profile type.
     */
    override fun getGpsSetting(proto: SportProfile.PbSportProfile): Types.PbGPSSetting {
        return Types.PbGPSSetting.GPS_OFF
    }

    /**
     * Unlike the Archer and Austin versions, this does not hide
     * HEART_RATE_VIEW_PERCENTS_OF_HR_RESERVE, even though supportsHeartRateViewPercentsOfHrReserve
     * also returns false here.
     */
    override fun getHeartRateView(builder: SportProfile.PbSportProfile.Builder): Types.PbHeartRateView? {
        return if (builder.hasAstraSettings() &&
            builder.astraSettings.hasHeartRateView())
            builder.astraSettings.heartRateView
        else null
    }

    override fun getHeartTouch(builderInterface: BuilderInterface): Types.PbHeartTouch? {
        return null
    }

    override fun getTapButtonAction(builderInterface: BuilderInterface): Types.PbTapButtonAction? {
        return null
    }

    /**
     * Reads the builder's current value. An unset boolean reads as false, so hasVibration is
     * needed to tell "off" from "never set".
     */
    override fun getVibration(builderInterface: BuilderInterface): Boolean {
        return builderInterface.astraSettingsBuilder.vibration
    }

    override fun hasAltitudeSetting(proto: SportProfile.PbSportProfile): Boolean {
        return false
    }

    override fun hasAutoLapSettings(proto: SportProfile.PbSportProfile): Boolean {
        return false
    }

    override fun hasAutoPause(proto: SportProfile.PbSportProfile): Boolean {
        return false
    }

    override fun hasGpsSetting(proto: SportProfile.PbSportProfile): Boolean {
        return false
    }

    override fun hasHeartRateView(proto: SportProfile.PbSportProfile): Boolean {
        return hasSportProfileDeviceSettings(proto) &&
            proto.astraSettings.hasHeartRateView()
    }

    override fun hasHeartTouch(builderInterface: BuilderInterface): Boolean {
        return false
    }

    override fun hasSportProfileDeviceSettings(proto: SportProfile.PbSportProfile): Boolean {
        return proto.hasAstraSettings()
    }

    override fun hasTapButtonAction(builderInterface: BuilderInterface): Boolean {
        return false
    }

    override fun hasVibration(builderInterface: BuilderInterface): Boolean {
        return builderInterface.astraSettingsBuilder.hasVibration()
    }

    /**
     * Returns false to tell the caller nothing was stored.
     */
    override fun setAltitudeSetting(builderInterface: BuilderInterface, setting: Types.PbAltitudeSetting): Boolean {
        return false
    }

    override fun setAutoPause(builderInterface: BuilderInterface, autoPauseBuilder: Types.PbAutoPause.Builder) {
    }

    override fun setCapellaDisplaySettings(builderInterface: BuilderInterface, builder: SportprofileDisplays.PbCapellaDisplaySettings.Builder) {
    }

    override fun setGpsSetting(builderInterface: BuilderInterface, setting: Types.PbGPSSetting): Boolean {
        return false
    }

    override fun setHeartTouchType(builderInterface: BuilderInterface, index: Int) {
    }

    override fun setTapButtonAction(builderInterface: BuilderInterface, action: Types.PbTapButtonAction) {
    }

    /**
     * Writes only when vibration is unset or differs. For example, stored true with vibration=true
     * does nothing. Stored true with vibration=false writes the builder back into
     * sportProfileBuilder and calls updateLastModified.
     */
    override fun setVibration(builderInterface: BuilderInterface, vibration: Boolean) {
        val builder: SportprofileAstraSettings.PbAstraSportProfileSettings.Builder = builderInterface.astraSettingsBuilder

        if (!builderInterface.astraSettingsBuilder.hasVibration() || builderInterface.astraSettingsBuilder.vibration != vibration) {
            builder.setVibration(vibration)
            builderInterface.sportProfileBuilder.setAstraSettings(builder)
            builderInterface.updateLastModified()
        }
    }

    override fun supportsHeartRateViewPercentsOfHrReserve(): Boolean {
        return false
    }

    override fun updateAutoLapSettings(builder: SportProfile.PbSportProfile.Builder, autoLapSettings: Types.PbAutoLapSettings) {
    }

    /**
     * Stores the view unfiltered. If astraSettings is absent it reads as the default instance, so
     * this creates astraSettings holding just the heart-rate view.
     */
    override fun updateHeartRateView(builder: SportProfile.PbSportProfile.Builder, heartRateView: Types.PbHeartRateView) {
        builder.setAstraSettings(builder.astraSettings.toBuilder().setHeartRateView(heartRateView))
    }
}
