/*
 * Maps the SportProfileSettings operations onto the icon settings sub-message of a PbSportProfile.
 * Getters check presence on a built profile, on a profile builder or on the icon settings builder
 * from BuilderInterface, and return ALTITUDE_OFF or null when nothing is set. Setters edit the
 * icon settings builder and then store it into the sport profile builder, so the change becomes
 * part of the profile. The altitude and GPS setters return whether they wrote anything, while the
 * tap button and vibration setters call updateLastModified only after a real change. Heart touch
 * is not available for this profile type, but Capella display settings are stored here.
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

class IconSportProfileSettings : SportProfileSettings {
    override fun hasSportProfileDeviceSettings(proto: PbSportProfile): Boolean {
        return proto.hasIconSettings()
    }

    override fun hasAltitudeSetting(proto: PbSportProfile): Boolean = proto.iconSettings.hasAltitudeSetting()
    /**
     * Falls back to ALTITUDE_OFF both when the field is unset and when the profile carries no icon
     * settings. An absent sub-message reads as an empty default, so its has-check is false.
     */
    override fun getAltitudeSetting(proto: PbSportProfile): PbAltitudeSetting {
        return if (hasAltitudeSetting(proto)) {
            proto.iconSettings.altitudeSetting
        } else {
            PbAltitudeSetting.ALTITUDE_OFF
        }
    }

    /**
     * Example: if altitude is already present and equal to setting, this returns false and writes
     * nothing. If the field is unset, it is written even when setting equals the enum default; the
     * built icon settings then replace those in the profile builder and true is returned.
     */
    override fun setAltitudeSetting(builderInterface: BuilderInterface, setting: PbAltitudeSetting): Boolean {
        builderInterface.getIconSettingsBuilder().let { builder ->
            if (builder.hasAltitudeSetting() && builder.altitudeSetting == setting) {
                return false
            }
                builder.altitudeSetting = setting
                builderInterface.getSportProfileBuilder().iconSettings = builder.build()
                return true
        }
    }
    override fun hasGpsSetting(proto: PbSportProfile): Boolean {
        return proto.hasIconSettings() && proto.iconSettings.hasGpsSetting()
    }

    override fun getGpsSetting(proto: PbSportProfile): PbGPSSetting {
        return proto.iconSettings.gpsSetting
    }

    /**
     * GPS follows the altitude rule: it returns false for an identical present value; otherwise it
     * writes the value, copies the built icon settings into the profile builder and returns true.
     */
    override fun setGpsSetting(
        builderInterface: BuilderInterface,
        setting: PbGPSSetting
    ): Boolean {
        builderInterface.getIconSettingsBuilder().let { builder ->
            if (builder.hasGpsSetting() && builder.gpsSetting == setting) {
                return false
            }
            builder.gpsSetting = setting
            builderInterface.getSportProfileBuilder().iconSettings = builder.build()
            return true
        }
    }
    override fun supportsHeartRateViewPercentsOfHrReserve(): Boolean = true
    override fun getHeartRateView(builder: PbSportProfile.Builder): PbHeartRateView? {
        return if (builder.hasIconSettings() && builder.iconSettings.hasHeartRateView()) {
            builder.iconSettings.heartRateView
        } else null
    }
    override fun updateHeartRateView(
        builder: PbSportProfile.Builder,
        heartRateView: PbHeartRateView
    ) {
        // Starts from the current message, so the other icon settings fields are kept. If the
        // profile had no icon settings, the result holds only the heart rate view.
        builder.setIconSettings(builder.iconSettings.toBuilder().setHeartRateView(heartRateView))
    }
    override fun hasHeartRateView(proto: PbSportProfile): Boolean =
        hasSportProfileDeviceSettings(proto) && proto.iconSettings.hasHeartRateView()

    /**
     * Heart touch is not offered for icon profiles: presence is always false, the getter yields
     * null and setHeartTouchType ignores its index.
     */
    override fun hasHeartTouch(builderInterface: BuilderInterface): Boolean = false

    override fun getHeartTouch(builderInterface: BuilderInterface): PbHeartTouch? = null

    override fun setHeartTouchType(builderInterface: BuilderInterface, index: Int) {
    }

    override fun hasAutoLapSettings(proto: PbSportProfile): Boolean =
        hasSportProfileDeviceSettings(proto) && proto.iconSettings.hasAutolapSettings()

    override fun getAutoLapSettings(builder: PbSportProfile.Builder): PbAutoLapSettings? {
        return if (builder.hasIconSettings() && builder.iconSettings.hasAutolapSettings()) {
            builder.iconSettings.autolapSettings
        } else {
            null
        }
    }

    override fun updateAutoLapSettings(builder: PbSportProfile.Builder, autoLapSettings: PbAutoLapSettings) {
        builder.iconSettings = builder.iconSettings.toBuilder().setAutolapSettings(autoLapSettings).build()
    }

    override fun hasTapButtonAction(builderInterface: BuilderInterface): Boolean =
        builderInterface.getIconSettingsBuilder().hasTapButtonAction()

    override fun getTapButtonAction(builderInterface: BuilderInterface): PbTapButtonAction =
        builderInterface.getIconSettingsBuilder().tapButtonAction

    /**
     * Writes only when the action is unset or different, and only then marks the profile as
     * modified; passing the current action again changes nothing.
     */
    override fun setTapButtonAction(builderInterface: BuilderInterface, action: PbTapButtonAction){
        builderInterface.getIconSettingsBuilder().let { builder ->
            if (!builder.hasTapButtonAction() || builder.tapButtonAction != action) {
                builder.tapButtonAction = action

                builderInterface.getSportProfileBuilder()
                    .setIconSettings(builder)
                builderInterface.updateLastModified()
            }
        }
    }

    override fun hasVibration(builderInterface: BuilderInterface): Boolean =
        builderInterface.getIconSettingsBuilder().hasVibration()

    override fun getVibration(builderInterface: BuilderInterface): Boolean =
        builderInterface.getIconSettingsBuilder().vibration

    /**
     * Applies the same change check as the tap button setter to the vibration flag. A value of
     * false is stored explicitly when the flag was previously unset.
     */
    override fun setVibration(builderInterface: BuilderInterface, vibration: Boolean){
        builderInterface.getIconSettingsBuilder().let { builder ->
            if (!builderInterface.getIconSettingsBuilder().hasVibration() ||
                builderInterface.getIconSettingsBuilder().vibration != vibration
            ) {
                builder.vibration = vibration

                builderInterface.getSportProfileBuilder()
                    .setIconSettings(builder)
                builderInterface.updateLastModified()
            }
        }
    }
    override fun hasAutoPause(proto: PbSportProfile): Boolean =
        proto.hasIconSettings() && proto.iconSettings.hasAutoPause()

    /**
     * Reads the icon settings straight from the profile. An absent icon settings message reads as
     * empty, so the result is null in that case too.
     */
    override fun getAutoPause(proto: PbSportProfile): PbAutoPause? {
        return if (proto.iconSettings.hasAutoPause()) {
            proto.iconSettings.autoPause
        } else {
            null
        }
    }

    override fun setAutoPause(
        builderInterface: BuilderInterface,
        autoPauseBuilder: PbAutoPause.Builder
    ) {
        // Unlike the tap button and vibration setters, this writes without comparing against the
        // current value and leaves the last-modified stamp alone.
        builderInterface.getSportProfileBuilder()
            .setIconSettings(builderInterface.getIconSettingsBuilder().setAutoPause(autoPauseBuilder.build()).build())
    }
    /**
     * The incoming display builder is stored into the icon settings builder, and the icon settings
     * are then copied into the profile builder. There is no change check and no last-modified
     * update.
     */
    override fun setCapellaDisplaySettings(
        builderInterface: BuilderInterface,
        builder: PbCapellaDisplaySettings.Builder
    ) {
        builderInterface.getIconSettingsBuilder().let { displaysBuilder ->
            displaysBuilder.setCapellaDisplaySettings(builder)
            builderInterface.getSportProfileBuilder().setIconSettings(displaysBuilder)
        }
    }

    /**
     * Reads from the icon settings builder held by BuilderInterface and returns null when no
     * Capella display settings are present.
     */
    override fun getCapellaDisplaySettings(builderInterface: BuilderInterface): PbCapellaDisplaySettings? {
        return builderInterface.getIconSettingsBuilder().let { protoBuilder ->
            if (protoBuilder.hasCapellaDisplaySettings()) {
                protoBuilder.capellaDisplaySettings
            } else {
                null
            }
        }
    }
}
