/*
 * Maps the shared SportProfileSettings operations onto the archerSettings sub-message of a
 * PbSportProfile. That sub-message holds altitude, GPS, auto-lap, auto-pause, heart-rate view and
 * heart-touch values. Readers take either a built PbSportProfile or its Builder. Writers edit the
 * BuilderInterface's archerSettingsBuilder and then copy the result back into sportProfileBuilder,
 * so each edit needs that write-back to reach the profile. Tap button action, vibration and
 * Capella displays are unsupported: they answer null or false, and their setters do nothing.
 */
package fi.velvotro.polarflow.models.device.spec.sportprofilesettings

import fi.velvotro.remote.representation.protobuf.SportProfile
import fi.velvotro.remote.representation.protobuf.SportprofileArcherSettings
import fi.velvotro.remote.representation.protobuf.SportprofileDisplays
import fi.velvotro.remote.representation.protobuf.Types
import fi.velvotro.polarflow.data.sportprofile.builder.BuilderInterface

class ArcherSportProfileSettings() : SportProfileSettings {
    override fun getAltitudeSetting(proto: SportProfile.PbSportProfile): Types.PbAltitudeSetting {
        // Falls back to ALTITUDE_OFF when no altitude value is stored, so callers always get a
        // setting.
        if (hasAltitudeSetting(proto)) {
            return proto.archerSettings.altitudeSetting
        }
        return Types.PbAltitudeSetting.ALTITUDE_OFF
    }

    override fun getAutoLapSettings(builder: SportProfile.PbSportProfile.Builder): Types.PbAutoLapSettings? {
        return if (builder.hasArcherSettings() &&
                builder.archerSettings.hasAutolapSettings()
        )
            builder.archerSettings.autolapSettings
        else null
    }
    /**
     * There is no hasArcherSettings check here: in protobuf-java an unset sub-message reads as its
     * default instance, whose hasAutoPause is false, so the result is null.
     */
    override fun getAutoPause(proto: SportProfile.PbSportProfile): Types.PbAutoPause? {
        return if (proto.archerSettings.hasAutoPause())
            proto.archerSettings.autoPause
        else null
    }
    override fun getCapellaDisplaySettings(builderInterface: BuilderInterface): SportprofileDisplays.PbCapellaDisplaySettings? {
        return null
    }
    /**
     * Returns the stored value without a presence check. When nothing is stored this is the
     * field's protobuf default, so use hasGpsSetting to tell a set value from an absent one.
     */
    override fun getGpsSetting(proto: SportProfile.PbSportProfile): Types.PbGPSSetting {
        return proto.archerSettings.gpsSetting
    }
    /**
     * Hides HEART_RATE_VIEW_PERCENTS_OF_HR_RESERVE by returning null for it, in line with
     * supportsHeartRateViewPercentsOfHrReserve returning false.
     */
    override fun getHeartRateView(builder: SportProfile.PbSportProfile.Builder): Types.PbHeartRateView? {
        return if (builder.hasArcherSettings() &&
            builder.archerSettings.hasHeartRateView() &&
            builder.archerSettings.heartRateView != Types.PbHeartRateView.HEART_RATE_VIEW_PERCENTS_OF_HR_RESERVE)
            builder.archerSettings.heartRateView
        else null
    }
    override fun getHeartTouch(builderInterface: BuilderInterface): Types.PbHeartTouch? {
        return builderInterface.archerSettingsBuilder.heartTouch
    }

    override fun getTapButtonAction(builderInterface: BuilderInterface): Types.PbTapButtonAction? {
        return null
    }

    override fun getVibration(builderInterface: BuilderInterface): Boolean {
        return false
    }

    override fun hasAltitudeSetting(proto: SportProfile.PbSportProfile): Boolean {
        return proto.archerSettings.hasAltitudeSetting()
    }

    override fun hasAutoLapSettings(proto: SportProfile.PbSportProfile): Boolean {
        return hasSportProfileDeviceSettings(proto) &&
                proto.archerSettings.hasAutolapSettings()
    }

    override fun hasAutoPause(proto: SportProfile.PbSportProfile): Boolean {
        return proto.hasArcherSettings() && proto.archerSettings.hasAutoPause()
    }

    override fun hasGpsSetting(proto: SportProfile.PbSportProfile): Boolean {
        return proto.hasArcherSettings() && proto.archerSettings.hasGpsSetting()
    }

    override fun hasHeartRateView(proto: SportProfile.PbSportProfile): Boolean {
        return hasSportProfileDeviceSettings(proto) &&
            proto.archerSettings.hasHeartRateView()
    }

    override fun hasHeartTouch(builderInterface: BuilderInterface): Boolean {
        return builderInterface.archerSettingsBuilder.hasHeartTouch()
    }

    override fun hasSportProfileDeviceSettings(proto: SportProfile.PbSportProfile): Boolean {
        return proto.hasArcherSettings()
    }

    override fun hasTapButtonAction(builderInterface: BuilderInterface): Boolean {
        return false
    }

    override fun hasVibration(builderInterface: BuilderInterface): Boolean {
        return false
    }

    /**
     * Returns true only when the value was missing or different; archerSettings is then replaced
     * with a freshly built copy. It does not call updateLastModified, so the returned flag is the
     * only sign of a change.
     */
    override fun setAltitudeSetting(builderInterface: BuilderInterface, setting: Types.PbAltitudeSetting): Boolean {
        val builder: SportprofileArcherSettings.PbArcherSportProfileSettings.Builder = builderInterface.archerSettingsBuilder

        // !== compares enum constants by reference, which for enums is the same as equality.
        if (!builder.hasAltitudeSetting() || builder.altitudeSetting !== setting) {
            builder.setAltitudeSetting(setting)
            builderInterface.sportProfileBuilder.setArcherSettings(builder.build())
            return true
        }
        return false
    }

    /**
     * Writes every time, with no change check. The message is built from autoPauseBuilder at the
     * call, so later edits to that builder are not stored.
     */
    override fun setAutoPause(builderInterface: BuilderInterface, autoPauseBuilder: Types.PbAutoPause.Builder) {
        val builder: SportprofileArcherSettings.PbArcherSportProfileSettings.Builder = builderInterface.archerSettingsBuilder
        builder.setAutoPause(autoPauseBuilder.build())

        builderInterface.sportProfileBuilder.setArcherSettings(builder.build())
    }

    override fun setCapellaDisplaySettings(builderInterface: BuilderInterface, builder: SportprofileDisplays.PbCapellaDisplaySettings.Builder) {
    }

    override fun setGpsSetting(builderInterface: BuilderInterface, setting: Types.PbGPSSetting): Boolean {
        val builder = builderInterface.archerSettingsBuilder

        if (!builder.hasGpsSetting() || builder.gpsSetting !== setting) {
            builder.setGpsSetting(setting)
            builderInterface.sportProfileBuilder.setArcherSettings(builder.build())
            return true
        }
        return false
    }

    /**
     * index picks a PbHeartTouch by declaration order; an out-of-range index such as -1 or
     * values().size is ignored. Only a changed pick is written back and calls updateLastModified.
     */
    override fun setHeartTouchType(builderInterface: BuilderInterface, index: Int) {
        val arr = Types.PbHeartTouch.values()
        if (index >= 0 && index < arr.size) {
            if (!builderInterface.archerSettingsBuilder.hasHeartTouch() || builderInterface.archerSettingsBuilder.heartTouch !== arr[index]) {
                builderInterface.archerSettingsBuilder.setHeartTouch(arr[index])
                builderInterface.sportProfileBuilder.setArcherSettings(builderInterface.archerSettingsBuilder)
                builderInterface.updateLastModified()
            }
        }
    }

    override fun setTapButtonAction(builderInterface: BuilderInterface, action: Types.PbTapButtonAction) {
    }

    override fun setVibration(builderInterface: BuilderInterface, vibration: Boolean) {
    }

    override fun supportsHeartRateViewPercentsOfHrReserve(): Boolean {
        return false
    }

    /**
     * An AUTOMATIC_LAP_LOCATION setting is dropped and the previous auto-lap value stays; any
     * other mode replaces it.
     */
    override fun updateAutoLapSettings(builder: SportProfile.PbSportProfile.Builder, autoLapSettings: Types.PbAutoLapSettings) {
        if (autoLapSettings.automaticLap != Types.PbAutoLapSettings.PbAutomaticLap.AUTOMATIC_LAP_LOCATION) {
            builder.setArcherSettings(builder.archerSettings.toBuilder().setAutolapSettings(autoLapSettings).build())
        }
    }

    /**
     * Stores any view, including HEART_RATE_VIEW_PERCENTS_OF_HR_RESERVE, which getHeartRateView
     * would then report as null.
     */
    override fun updateHeartRateView(builder: SportProfile.PbSportProfile.Builder, heartRateView: Types.PbHeartRateView) {
        builder.setArcherSettings(builder.archerSettings.toBuilder().setHeartRateView(heartRateView))
    }
}
