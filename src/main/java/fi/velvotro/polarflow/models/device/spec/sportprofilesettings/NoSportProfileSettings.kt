/*
 * Null-object implementation of SportProfileSettings in which no member reads or writes a settings
 * sub-message: every query reports nothing stored and every setter leaves the builders untouched.
 * Readers return null, false, GPS_OFF or ALTITUDE_OFF. setGpsSetting and setAltitudeSetting return
 * false, the same "nothing changed" result the device implementations give for an unchanged value.
 * No member touches BuilderInterface, so updateLastModified is never called.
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

class NoSportProfileSettings : SportProfileSettings {
    override fun getAutoLapSettings(builder: PbSportProfile.Builder): PbAutoLapSettings? {
        return null
    }

    override fun hasAutoLapSettings(proto: PbSportProfile): Boolean {
        return false
    }

    override fun getAltitudeSetting(proto: PbSportProfile): PbAltitudeSetting {
        // ALTITUDE_OFF is the same fallback MessiSportProfileSettings uses when no altitude
        // setting is stored.
        return PbAltitudeSetting.ALTITUDE_OFF
    }

    override fun getAutoPause(proto: PbSportProfile): PbAutoPause? {
        return null
    }

    override fun getCapellaDisplaySettings(builderInterface: BuilderInterface): PbCapellaDisplaySettings? {
        return null
    }

    override fun getGpsSetting(proto: PbSportProfile): PbGPSSetting {
        // Returns an explicit GPS_OFF, whereas the device implementations return the enum default
        // when the field is unset.
        return PbGPSSetting.GPS_OFF
    }

    override fun getHeartRateView(builder: PbSportProfile.Builder): PbHeartRateView? {
        // Null here means the same as an unset field in the device implementations.
        return null
    }

    override fun updateAutoLapSettings(
        builder: PbSportProfile.Builder,
        autoLapSettings: PbAutoLapSettings
    ) {
    }

    override fun hasAltitudeSetting(proto: PbSportProfile): Boolean {
        return false
    }

    override fun setAltitudeSetting(
        builderInterface: BuilderInterface,
        setting: PbAltitudeSetting
    ): Boolean {
        // False means nothing was written, so callers treat the call as a no-op.
        return false
    }

    override fun hasVibration(builderInterface: BuilderInterface): Boolean {
        // Together with getVibration returning false, vibration always reads as absent and off.
        return false
    }

    override fun hasAutoPause(proto: PbSportProfile): Boolean {
        return false
    }

    override fun hasGpsSetting(proto: PbSportProfile): Boolean {
        return false
    }

    override fun setAutoPause(
        builderInterface: BuilderInterface,
        autoPauseBuilder: PbAutoPause.Builder
    ) {
    }

    override fun setCapellaDisplaySettings(
        builderInterface: BuilderInterface,
        builder: PbCapellaDisplaySettings.Builder
    ) {
    }

    override fun hasHeartRateView(proto: PbSportProfile): Boolean {
        return false
    }

    override fun setGpsSetting(
        builderInterface: BuilderInterface,
        setting: PbGPSSetting
    ): Boolean {
        // Always false, because nothing is stored.
        return false
    }

    override fun setHeartTouchType(
        builderInterface: BuilderInterface,
        heartTouchType: Int
    ) {
    }

    override fun updateHeartRateView(builder: PbSportProfile.Builder, heartRateView: PbHeartRateView) {
    }

    override fun getHeartTouch(builderInterface: BuilderInterface): PbHeartTouch? {
        return null
    }

    override fun supportsHeartRateViewPercentsOfHrReserve(): Boolean {
        // False, so this implementation offers no percent-of-HR-reserve view, which is consistent
        // with getHeartRateView always being null.
        return false
    }

    override fun setTapButtonAction(
        builderInterface: BuilderInterface,
        action: PbTapButtonAction
    ) {
    }

    override fun hasHeartTouch(builderInterface: BuilderInterface): Boolean {
        return false
    }

    override fun getTapButtonAction(builderInterface: BuilderInterface): PbTapButtonAction? {
        return null
    }

    override fun hasTapButtonAction(builderInterface: BuilderInterface): Boolean {
        return false
    }

    override fun hasSportProfileDeviceSettings(proto: PbSportProfile): Boolean {
        // False makes the stored-settings check fail for every profile passed in, whatever
        // sub-messages it holds.
        return false
    }

    override fun getVibration(builderInterface: BuilderInterface): Boolean {
        return false
    }

    /**
     * Unlike the device implementations, this never calls updateLastModified, so the profile's
     * modified time stays unchanged.
     */
    override fun setVibration(
        builderInterface: BuilderInterface,
        vibration: Boolean
    ) {
    }
}
