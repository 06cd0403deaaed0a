/*
 * Reads and writes the sniper-specific settings of a sport profile protobuf, following the same
 * pattern as the scarlet variant but on the sniperSettings field. Setters edit
 * BuilderInterface.sniperSettingsBuilder and write it back into sportProfileBuilder with
 * setSniperSettings. Heart touch is supported here. Capella display settings, vibration and the
 * tap button are no-ops whose getters report null or false.
 */
package fi.velvotro.polarflow.models.device.spec.sportprofilesettings

import fi.velvotro.remote.representation.protobuf.SportProfile
import fi.velvotro.remote.representation.protobuf.SportprofileDisplays
import fi.velvotro.remote.representation.protobuf.Types
import fi.velvotro.polarflow.data.sportprofile.builder.BuilderInterface

/**
 * Holds no state. Every method works only on the proto, profile builder or BuilderInterface passed
 * in.
 */
class SniperSportProfileSettings : SportProfileSettings {
    override fun getGpsSetting(proto: SportProfile.PbSportProfile): Types.PbGPSSetting {
        return proto.sniperSettings.gpsSetting
    }

    /**
     * True only when the sniper settings message exists and has GPS set. getGpsSetting reads the
     * field without this check.
     */
    override fun hasGpsSetting(proto: SportProfile.PbSportProfile): Boolean {
        return proto.hasSniperSettings() && proto.sniperSettings.hasGpsSetting()
    }

    /**
     * An unset altitude reads as ALTITUDE_OFF rather than leaving the caller to test
     * hasAltitudeSetting.
     */
    override fun getAltitudeSetting(proto: SportProfile.PbSportProfile): Types.PbAltitudeSetting {
        return if (hasAltitudeSetting(proto)) {
            proto.sniperSettings.altitudeSetting
        } else {
            Types.PbAltitudeSetting.ALTITUDE_OFF
        }
    }

    override fun supportsHeartRateViewPercentsOfHrReserve(): Boolean = false

    /**
     * Returns null when auto-pause is unset, so callers can tell that case apart from a configured
     * value.
     */
    override fun getAutoPause(proto: SportProfile.PbSportProfile): Types.PbAutoPause? {
        return if (proto.sniperSettings.hasAutoPause()) {
            proto.sniperSettings.autoPause
        } else {
            null
        }
    }

    override fun setCapellaDisplaySettings(builderInterface: BuilderInterface, builder: SportprofileDisplays.PbCapellaDisplaySettings.Builder) {
        // Not supported for Sniper
    }

    override fun getCapellaDisplaySettings(builderInterface: BuilderInterface): SportprofileDisplays.PbCapellaDisplaySettings? {
        // Not supported for Sniper
        return null
    }

    /**
     * Returns true only when the altitude was unset or differed and the new value was written
     * back. A false result leaves both builders as they were.
     */
    override fun setAltitudeSetting(builderInterface: BuilderInterface, setting: Types.PbAltitudeSetting): Boolean {
        builderInterface.sniperSettingsBuilder.run {
            if (!hasAltitudeSetting() || altitudeSetting != setting) {
                setAltitudeSetting(setting)
                builderInterface.sportProfileBuilder.setSniperSettings(build())
                return true
            }
        }
        return false
    }

    /**
     * Always overwrites auto-pause and writes it back, without the change check used by the GPS
     * and altitude setters.
     */
    override fun setAutoPause(builderInterface: BuilderInterface, autoPauseBuilder: Types.PbAutoPause.Builder) {
        builderInterface.sniperSettingsBuilder
            .run {
                setAutoPause(autoPauseBuilder.build())
            }.also {
                builderInterface.sportProfileBuilder.setSniperSettings(it.build())
            }
    }

    /**
     * Returns true when GPS was unset or differed and the new value was stored, and false when the
     * value was already equal.
     */
    override fun setGpsSetting(builderInterface: BuilderInterface, setting: Types.PbGPSSetting): Boolean {
        builderInterface.sniperSettingsBuilder.run {
            if (!hasGpsSetting() || gpsSetting != setting) {
                setGpsSetting(setting)
                builderInterface.sportProfileBuilder.setSniperSettings(build())
                return true
            }
        }
        return false
    }

    /**
     * Treats type as an index into PbHeartTouch.values(), in declaration order. An index below 0,
     * or at or past values.size, is ignored, as is an index naming the value already stored.
     * Otherwise the enum is stored, written back to the profile builder and the profile is marked
     * modified. For example, if the enum had three constants, type 3 would do nothing.
     */
    override fun setHeartTouchType(builderInterface: BuilderInterface, type: Int) {
        val values: Array<Types.PbHeartTouch> = Types.PbHeartTouch.values()
        if (type >= 0 && type < values.size &&
            (!builderInterface.sniperSettingsBuilder.hasHeartTouch() ||
                builderInterface.sniperSettingsBuilder.heartTouch !== values[type])) {
            builderInterface.sniperSettingsBuilder.heartTouch = values[type]
            builderInterface.sportProfileBuilder.setSniperSettings(builderInterface.sniperSettingsBuilder)
            builderInterface.updateLastModified()
        }
    }

    /**
     * Nullable by signature, but the value comes straight from the protobuf getter, so
     * hasHeartTouch is what tells whether a value was set.
     */
    override fun getHeartTouch(builderInterface: BuilderInterface): Types.PbHeartTouch? {
        return builderInterface.sniperSettingsBuilder.heartTouch
    }

    override fun hasHeartTouch(builderInterface: BuilderInterface): Boolean {
        return builderInterface.sniperSettingsBuilder.hasHeartTouch()
    }

    override fun hasAltitudeSetting(proto: SportProfile.PbSportProfile): Boolean {
        return proto.sniperSettings.hasAltitudeSetting()
    }

    override fun hasAutoPause(proto: SportProfile.PbSportProfile): Boolean {
        return proto.hasSniperSettings() && proto.sniperSettings.hasAutoPause()
    }

    override fun setVibration(builderInterface: BuilderInterface, vibration: Boolean) {
        // No vibration setting for sniper
    }

    /**
     * Always false, matching hasVibration, since sniper profiles keep no vibration setting here.
     */
    override fun getVibration(builderInterface: BuilderInterface): Boolean {
        return false
    }

    override fun hasVibration(builderInterface: BuilderInterface): Boolean {
        return false
    }

    override fun setTapButtonAction(builderInterface: BuilderInterface, action: Types.PbTapButtonAction) {
        // No tap button setting for Sniper
    }

    /**
     * Returning null, together with hasTapButtonAction returning false, shows that sniper profiles
     * have no tap button action.
     */
    override fun getTapButtonAction(builderInterface: BuilderInterface): Types.PbTapButtonAction? {
        return null
    }

    override fun hasTapButtonAction(builderInterface: BuilderInterface): Boolean {
        return false
    }

    override fun hasSportProfileDeviceSettings(proto: SportProfile.PbSportProfile): Boolean {
        return proto.hasSniperSettings()
    }

    /**
     * Hides HEART_RATE_VIEW_PERCENTS_OF_HR_RESERVE by returning null, which is consistent with
     * supportsHeartRateViewPercentsOfHrReserve being false.
     */
    override fun getHeartRateView(builder: SportProfile.PbSportProfile.Builder): Types.PbHeartRateView? {
        return if (builder.hasSniperSettings() && builder.sniperSettings.hasHeartRateView() && builder.sniperSettings.heartRateView !== Types.PbHeartRateView.HEART_RATE_VIEW_PERCENTS_OF_HR_RESERVE) {
            builder.sniperSettings.heartRateView
        } else {
            null
        }
    }

    override fun hasHeartRateView(proto: SportProfile.PbSportProfile): Boolean {
        return hasSportProfileDeviceSettings(proto) && proto.sniperSettings.hasHeartRateView()
    }

    override fun updateHeartRateView(builder: SportProfile.PbSportProfile.Builder, heartRateView: Types.PbHeartRateView) {
        // Stores the view without filtering, so an HR-reserve view stored here reads back as null
        // from getHeartRateView.
        builder.setSniperSettings(builder.sniperSettings.toBuilder().setHeartRateView(heartRateView))
    }

    override fun getAutoLapSettings(builder: SportProfile.PbSportProfile.Builder): Types.PbAutoLapSettings? {
        return if (builder.hasSniperSettings() && builder.sniperSettings.hasAutolapSettings()) {
            builder.sniperSettings.autolapSettings
        } else {
            null
        }
    }

    override fun hasAutoLapSettings(proto: SportProfile.PbSportProfile): Boolean {
        return hasSportProfileDeviceSettings(proto) && proto.sniperSettings.hasAutolapSettings()
    }

    /**
     * Location-based automatic lap (AUTOMATIC_LAP_LOCATION) is ignored and the previous auto-lap
     * settings are kept. Any other mode replaces them in sniperSettings.
     */
    override fun updateAutoLapSettings(builder: SportProfile.PbSportProfile.Builder, autoLapSettings: Types.PbAutoLapSettings) {
        if (autoLapSettings.automaticLap != Types.PbAutoLapSettings.PbAutomaticLap.AUTOMATIC_LAP_LOCATION) {
            builder.sniperSettings = builder.sniperSettings.toBuilder().setAutolapSettings(autoLapSettings).build()
        }
    }
}
