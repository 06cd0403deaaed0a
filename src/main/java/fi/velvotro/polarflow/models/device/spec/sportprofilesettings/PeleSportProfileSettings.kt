/*
 * Reads and writes a sport profile's device settings held in the peleSettings sub-message of a
 * PbSportProfile. Getters read a built profile or a profile builder. Setters edit the builder
 * exposed as peleSettingsBuilder and must then store it back into sportProfileBuilder's
 * peleSettings before the profile reflects the change. Tap button and heart touch are not
 * supported: their getters return null, their has-checks return false and their setters do
 * nothing.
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

/**
 * Has no fields; every method works only on the arguments it is given.
 */
class PeleSportProfileSettings : SportProfileSettings {

    override fun getAltitudeSetting(proto: PbSportProfile): PbAltitudeSetting {
        // Returns ALTITUDE_OFF when the field is absent. An unset peleSettings reads as an empty
        // default instance, so it needs no separate presence check.
        return if (hasAltitudeSetting(proto)) {
            proto.peleSettings.altitudeSetting!!
        } else PbAltitudeSetting.ALTITUDE_OFF
    }

    override fun getAutoLapSettings(builder: PbSportProfile.Builder): PbAutoLapSettings? {
        // Returns null unless both peleSettings and its auto-lap field are present.
        return if (builder.hasPeleSettings() && builder.peleSettings.hasAutolapSettings()) {
            builder.peleSettings.autolapSettings
        } else {
            null
        }
    }

    override fun getAutoPause(proto: PbSportProfile): PbAutoPause? {
        // Gives null when peleSettings is unset, because the default instance reports no
        // auto-pause.
        return if (proto.peleSettings.hasAutoPause()) proto.peleSettings.autoPause else null
    }

    override fun getCapellaDisplaySettings(builderInterface: BuilderInterface): PbCapellaDisplaySettings? {
        val builder = builderInterface.peleSettingsBuilder
        // Null rather than an empty default message marks the settings as not configured.
        return if (builder.hasCapellaDisplaySettings()) {
            builder.capellaDisplaySettings
        } else {
            null
        }
    }

    override fun getGpsSetting(proto: PbSportProfile): PbGPSSetting {
        // When the field is unset this returns the field's default; use hasGpsSetting to tell the
        // two apart.
        return proto.peleSettings.gpsSetting
    }

    override fun getHeartRateView(builder: PbSportProfile.Builder): PbHeartRateView? {
        return if (builder.hasPeleSettings() && builder.peleSettings.hasHeartRateView()) {
            builder.peleSettings.heartRateView
        } else null
    }

    override fun getHeartTouch(builderInterface: BuilderInterface): PbHeartTouch? {
        return null
    }

    override fun getTapButtonAction(builderInterface: BuilderInterface): PbTapButtonAction? {
        return null
    }

    override fun getVibration(builderInterface: BuilderInterface): Boolean {
        // When the field is unset this yields the field's default; pair it with hasVibration.
        return builderInterface.peleSettingsBuilder.vibration
    }

    override fun hasAltitudeSetting(proto: PbSportProfile): Boolean {
        return proto.peleSettings.hasAltitudeSetting()
    }

    override fun hasAutoLapSettings(proto: PbSportProfile): Boolean {
        return hasSportProfileDeviceSettings(proto) && proto.peleSettings.hasAutolapSettings()
    }

    override fun hasAutoPause(proto: PbSportProfile): Boolean {
        return proto.hasPeleSettings() && proto.peleSettings.hasAutoPause()
    }

    override fun hasGpsSetting(proto: PbSportProfile): Boolean {
        return proto.hasPeleSettings() && proto.peleSettings.hasGpsSetting()
    }

    override fun hasHeartRateView(proto: PbSportProfile): Boolean {
        return hasSportProfileDeviceSettings(proto) && proto.peleSettings.hasHeartRateView()
    }

    override fun hasHeartTouch(builderInterface: BuilderInterface): Boolean {
        return false
    }

    override fun hasSportProfileDeviceSettings(proto: PbSportProfile): Boolean {
        // For this class the device settings are exactly the peleSettings sub-message.
        return proto.hasPeleSettings()
    }

    override fun hasTapButtonAction(builderInterface: BuilderInterface): Boolean {
        return false
    }

    override fun hasVibration(builderInterface: BuilderInterface): Boolean {
        return builderInterface.peleSettingsBuilder.hasVibration()
    }

    override fun setAltitudeSetting(builderInterface: BuilderInterface, setting: PbAltitudeSetting): Boolean {
        val sportProfileSettingsBuilder = builderInterface.peleSettingsBuilder
        // The has-check keeps an unset field, which reads as its default, from counting as equal.
        // Example: unset field plus the default value means it is written and returns true; field
        // already X plus X means it returns false.
        if (sportProfileSettingsBuilder.hasAltitudeSetting() && sportProfileSettingsBuilder.altitudeSetting == setting) {
            return false
        }
        sportProfileSettingsBuilder.altitudeSetting = setting
        // The change only reaches the profile after this write-back; lastModified is not touched
        // here.
        builderInterface.sportProfileBuilder.peleSettings = sportProfileSettingsBuilder.build()
        return true
    }

    override fun setAutoPause(builderInterface: BuilderInterface, autoPauseBuilder: PbAutoPause.Builder) {
        val sportProfileSettingsBuilder = builderInterface.peleSettingsBuilder
        // Overwrites with no equality check, building the auto-pause builder at this point.
        sportProfileSettingsBuilder.autoPause = autoPauseBuilder.build()
        builderInterface.sportProfileBuilder.peleSettings = sportProfileSettingsBuilder.build()
    }

    override fun setCapellaDisplaySettings(builderInterface: BuilderInterface, builder: PbCapellaDisplaySettings.Builder) {
        val sportProfileSettingsBuilder = builderInterface.peleSettingsBuilder
        sportProfileSettingsBuilder.setCapellaDisplaySettings(builder)
        // Stores the builder's current contents; later edits need another write-back.
        builderInterface.sportProfileBuilder.setPeleSettings(sportProfileSettingsBuilder)
    }

    override fun setGpsSetting(builderInterface: BuilderInterface, setting: PbGPSSetting): Boolean {
        val sportProfileSettingsBuilder = builderInterface.peleSettingsBuilder
        if (sportProfileSettingsBuilder.hasGpsSetting() && sportProfileSettingsBuilder.gpsSetting == setting) {
            return false
        }
        sportProfileSettingsBuilder.gpsSetting = setting
        builderInterface.sportProfileBuilder.peleSettings = sportProfileSettingsBuilder.build()
        return true
    }

    override fun setHeartTouchType(builderInterface: BuilderInterface, type: Int) {
        // Pele supports no heart touch type setting
    }

    override fun setTapButtonAction(builderInterface: BuilderInterface, action: PbTapButtonAction) {
        // Sport Profile Pele doesn't support Tap Button Action
    }

    override fun setVibration(builderInterface: BuilderInterface, vibration: Boolean) {
        val sportProfileSettingsBuilder = builderInterface.peleSettingsBuilder
        // Writes and marks the profile modified only when vibration is unset or differs, so
        // repeated identical calls change nothing.
        if (!builderInterface.peleSettingsBuilder.hasVibration() ||
            (builderInterface.peleSettingsBuilder.vibration != vibration)
        ) {
            sportProfileSettingsBuilder.vibration = vibration
            builderInterface.sportProfileBuilder.setPeleSettings(sportProfileSettingsBuilder)
            builderInterface.updateLastModified()
        }
    }

    override fun supportsHeartRateViewPercentsOfHrReserve(): Boolean {
        return true
    }

    override fun updateAutoLapSettings(builder: PbSportProfile.Builder, autoLapSettings: PbAutoLapSettings) {
        // Copies the current peleSettings (the default instance if unset), swaps in the auto-lap
        // settings and stores it back, keeping all other fields.
        builder.peleSettings = builder.peleSettings.toBuilder().setAutolapSettings(autoLapSettings).build()
    }

    override fun updateHeartRateView(builder: PbSportProfile.Builder, heartRateView: PbHeartRateView) {
        // Uses the same copy, modify and store pattern, here for the heart-rate view.
        builder.setPeleSettings(builder.peleSettings.toBuilder().setHeartRateView(heartRateView))
    }
}
