/*
 * Adapts the shared sport-profile settings contract to a device whose per-profile settings live
 * only in the vectraSettings message of PbSportProfile. Reads use either the immutable proto or
 * the profile builder. Writes go through a BuilderInterface that supplies both a vectra settings
 * builder and the sport profile builder. Each write first changes the settings builder and then
 * copies it into the profile builder, so the profile sees the change only after that second step.
 * Altitude, auto lap, auto pause, display, heart touch and tap button are stubbed: their getters
 * return null or ALTITUDE_OFF, their has-checks return false, and their setters do nothing or
 * return false.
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

class VectraSportProfileSettings : SportProfileSettings {
    override fun getAltitudeSetting(proto: PbSportProfile): PbAltitudeSetting =
            PbAltitudeSetting.ALTITUDE_OFF

    override fun getAutoLapSettings(builder: PbSportProfile.Builder): PbAutoLapSettings? = null

    override fun getAutoPause(proto: PbSportProfile): PbAutoPause? = null

    override fun getCapellaDisplaySettings(builderInterface: BuilderInterface): PbCapellaDisplaySettings? =
            null

    /**
     * Reads without a presence check, so when vectraSettings or its gpsSetting is unset the
     * protobuf getter yields the enum's default value; call hasGpsSetting to tell an unset field
     * from a stored value.
     */
    override fun getGpsSetting(proto: PbSportProfile): PbGPSSetting = proto.vectraSettings.gpsSetting

    /**
     * Hides the percents-of-HR-reserve view, which this device reports it does not support. A
     * stored HEART_RATE_VIEW_PERCENTS_OF_HR_RESERVE yields null, and any other stored view is
     * returned as is. An unset view, or unset vectraSettings, also yields null.
     */
    override fun getHeartRateView(builder: PbSportProfile.Builder): PbHeartRateView? {
        return if (builder.hasVectraSettings() && builder.vectraSettings.hasHeartRateView() &&
                builder.vectraSettings.heartRateView != PbHeartRateView.HEART_RATE_VIEW_PERCENTS_OF_HR_RESERVE) {
            builder.vectraSettings.heartRateView
        } else null
    }

    override fun getHeartTouch(builderInterface: BuilderInterface): PbHeartTouch? = null

    override fun getTapButtonAction(builderInterface: BuilderInterface): PbTapButtonAction? = null

    /**
     * Reads false when vibration was never set, because that is the protobuf default for a bool;
     * use hasVibration to tell the two cases apart.
     */
    override fun getVibration(builderInterface: BuilderInterface): Boolean =
            builderInterface.vectraSettingsBuilder.vibration

    override fun hasAltitudeSetting(proto: PbSportProfile): Boolean = false

    override fun hasAutoLapSettings(proto: PbSportProfile): Boolean = false

    override fun hasAutoPause(proto: PbSportProfile): Boolean = false

    override fun hasGpsSetting(proto: PbSportProfile): Boolean {
        return proto.hasVectraSettings() && proto.vectraSettings.hasGpsSetting()
    }

    /**
     * Is false whenever vectraSettings is absent, before the view itself is checked.
     */
    override fun hasHeartRateView(proto: PbSportProfile): Boolean =
            hasSportProfileDeviceSettings(proto) && proto.vectraSettings.hasHeartRateView()

    override fun hasHeartTouch(builderInterface: BuilderInterface): Boolean = false

    override fun hasSportProfileDeviceSettings(proto: PbSportProfile): Boolean =
            proto.hasVectraSettings()

    override fun hasTapButtonAction(builderInterface: BuilderInterface): Boolean = false

    override fun hasVibration(builderInterface: BuilderInterface): Boolean {
        return builderInterface.vectraSettingsBuilder.hasVibration()
    }

    override fun setAltitudeSetting(builderInterface: BuilderInterface, setting: PbAltitudeSetting): Boolean = false

    override fun setAutoPause(builderInterface: BuilderInterface, autoPauseBuilder: PbAutoPause.Builder) {}

    override fun setCapellaDisplaySettings(builderInterface: BuilderInterface, builder: PbCapellaDisplaySettings.Builder) {}

    /**
     * Returns false and writes nothing when the builder already holds the same setting. Otherwise
     * it stores the setting in the vectra settings builder, copies that builder into the sport
     * profile builder and returns true. An unset field always counts as a change, even when
     * setting equals the enum default.
     */
    override fun setGpsSetting(builderInterface: BuilderInterface, setting: PbGPSSetting): Boolean {
        val vectraSettingsBuilder = builderInterface.vectraSettingsBuilder
        if (vectraSettingsBuilder.hasGpsSetting() && vectraSettingsBuilder.gpsSetting == setting) return false
        vectraSettingsBuilder.setGpsSetting(setting)
        builderInterface.sportProfileBuilder.vectraSettings.toBuilder().setGpsSetting(setting)
        // The profile builder keeps its own built copy of the vectra settings, so only this copy
        // makes the new GPS setting part of the profile.
        builderInterface.sportProfileBuilder.setVectraSettings(vectraSettingsBuilder)
        return true
    }

    override fun setHeartTouchType(builderInterface: BuilderInterface, heartTouchType: Int) {}

    override fun setTapButtonAction(builderInterface: BuilderInterface, action: PbTapButtonAction) {}

    /**
     * Writes only on a real change, meaning vibration is unset or differs from the argument; only
     * then are the profile copy and the last-modified update done. For example, setting true over
     * a stored true does nothing at all.
     */
    override fun setVibration(builderInterface: BuilderInterface, vibration: Boolean) {
        val vectraSettingsBuilder = builderInterface.vectraSettingsBuilder
        if (!builderInterface.vectraSettingsBuilder.hasVibration() || builderInterface.vectraSettingsBuilder.vibration != vibration) {
            vectraSettingsBuilder.setVibration(vibration)
            builderInterface.sportProfileBuilder.setVectraSettings(vectraSettingsBuilder)
            builderInterface.updateLastModified()
        }
    }

    override fun supportsHeartRateViewPercentsOfHrReserve(): Boolean = false

    override fun updateAutoLapSettings(builder: PbSportProfile.Builder, autoLapSettings: PbAutoLapSettings) {}

    /**
     * Starts from the current vectraSettings, or an empty default message when it is unset, so
     * this call creates vectraSettings when it is missing. The view is stored exactly as given,
     * and the whole vectraSettings message on the builder is replaced.
     */
    override fun updateHeartRateView(builder: PbSportProfile.Builder, heartRateView: PbHeartRateView) {
        builder.setVectraSettings(builder.vectraSettings.toBuilder().setHeartRateView(heartRateView))
    }
}
