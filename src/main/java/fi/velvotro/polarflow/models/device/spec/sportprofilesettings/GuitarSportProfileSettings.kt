/*
 * Reads and writes the guitar settings sub-message of a PbSportProfile for the
 * SportProfileSettings operations. Readers check presence on a built profile, on a profile builder
 * or on the guitar settings builder from BuilderInterface, and return ALTITUDE_OFF or null when
 * nothing is set. Writers edit that guitar settings builder and then copy it back into the sport
 * profile builder, because the profile keeps its own built copy of the sub-message. Most setters
 * skip the write when the field is already present with the requested value. The altitude and GPS
 * setters report the outcome as a Boolean, while the heart touch, tap button and vibration setters
 * call updateLastModified only when they write. Capella display settings are not handled: the
 * setter does nothing and the getter returns null.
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

class GuitarSportProfileSettings : SportProfileSettings {
    override fun hasSportProfileDeviceSettings(proto: PbSportProfile): Boolean = proto.hasGuitarSettings()
    override fun hasAltitudeSetting(proto: PbSportProfile): Boolean = proto.guitarSettings.hasAltitudeSetting()
    /**
     * Presence is checked first because an unset enum field reads as its default value. When the
     * profile has no guitar settings at all, the getter returns an empty default message, so
     * hasAltitudeSetting is false and ALTITUDE_OFF is returned here too.
     */
    override fun getAltitudeSetting(proto: PbSportProfile): PbAltitudeSetting {
        return if (hasAltitudeSetting(proto)) {
            proto.guitarSettings.altitudeSetting
        }else {
            PbAltitudeSetting.ALTITUDE_OFF
        }
    }

    /**
     * Returns false and leaves both builders untouched when the altitude setting is already
     * present with the same value; otherwise it writes the value and returns true. An unset field
     * is always written, even when the requested value equals the enum default, so the setting
     * becomes explicitly present.
     */
    override fun setAltitudeSetting(
        builderInterface: BuilderInterface,
        setting: PbAltitudeSetting
    ): Boolean {
        builderInterface.getGuitarSettingsBuilder().let { builder ->
            if (builder.hasAltitudeSetting() && builder.altitudeSetting == setting) {
                return false
            }
            builder.altitudeSetting = setting
            // Changing the guitar settings builder alone does not reach the profile. Building it
            // and assigning the result copies the current guitar settings into the sport profile
            // builder.
            builderInterface.getSportProfileBuilder().guitarSettings = builder.build()
            return true
        }
    }
    override fun hasGpsSetting(proto: PbSportProfile): Boolean {
        return proto.hasGuitarSettings() && proto.guitarSettings.hasGpsSetting()
    }

    override fun getGpsSetting(proto: PbSportProfile): PbGPSSetting {
        return proto.guitarSettings.gpsSetting
    }

    /**
     * Uses the same no-op rule as setAltitudeSetting: a GPS setting that is already present and
     * matching returns false; anything else is written and returns true.
     */
    override fun setGpsSetting(
        builderInterface: BuilderInterface,
        setting: PbGPSSetting
    ): Boolean {
        builderInterface.getGuitarSettingsBuilder().let { builder ->
            if (builder.hasGpsSetting() && builder.gpsSetting == setting) {
                return false
            }
            builder.gpsSetting = setting
            builderInterface.getSportProfileBuilder().guitarSettings = builder.build()
            return true
        }
    }
    override fun supportsHeartRateViewPercentsOfHrReserve(): Boolean = true
    override fun getHeartRateView(builder: PbSportProfile.Builder): PbHeartRateView? {
        return if (builder.hasGuitarSettings() && builder.guitarSettings.hasHeartRateView()) {
            builder.guitarSettings.heartRateView
        } else null
    }
    override fun updateHeartRateView(
        builder: PbSportProfile.Builder,
        heartRateView: PbHeartRateView
    ) {
        // toBuilder on an absent guitar settings message starts from an empty message, so in that
        // case the result holds only the heart rate view. When guitar settings exist, their other
        // fields are kept.
        builder.setGuitarSettings(builder.guitarSettings.toBuilder().setHeartRateView(heartRateView))
    }
    override fun hasHeartRateView(proto: PbSportProfile): Boolean =
        hasSportProfileDeviceSettings(proto) && proto.guitarSettings.hasHeartRateView()

    override fun hasHeartTouch(builderInterface: BuilderInterface): Boolean =
        builderInterface.getGuitarSettingsBuilder().hasHeartTouch()

    override fun getHeartTouch(builderInterface: BuilderInterface): PbHeartTouch =
        builderInterface.getGuitarSettingsBuilder().heartTouch

    override fun setHeartTouchType(builderInterface: BuilderInterface, index: Int) {
        // The index is a position in PbHeartTouch.values(). A negative or too large index gives
        // null from getOrNull, and the call does nothing. Example: index 0 selects the first
        // declared constant, which is written only if heart touch is unset or different.
        PbHeartTouch.values().getOrNull(index)?.let { type ->
            if (!builderInterface.getGuitarSettingsBuilder().hasHeartTouch() ||
                builderInterface.getGuitarSettingsBuilder().heartTouch != type
            ) {
                builderInterface.getGuitarSettingsBuilder().heartTouch = type
                builderInterface.getSportProfileBuilder()
                    .setGuitarSettings(builderInterface.getGuitarSettingsBuilder())
                // Only reached when the value changed, so repeating the same selection does not
                // bump the last-modified stamp.
                builderInterface.updateLastModified()
            }
        }
    }
    override fun hasAutoLapSettings(proto: PbSportProfile): Boolean =
        hasSportProfileDeviceSettings(proto) && proto.guitarSettings.hasAutolapSettings()

    override fun getAutoLapSettings(builder: PbSportProfile.Builder): PbAutoLapSettings? {
        return if (builder.hasGuitarSettings() && builder.guitarSettings.hasAutolapSettings()) {
            builder.guitarSettings.autolapSettings
        } else {
            null
        }
    }
    override fun updateAutoLapSettings(builder: PbSportProfile.Builder, autoLapSettings: PbAutoLapSettings) {
        // Replaces only the autolap field; all other guitar settings fields are carried over from
        // the current message.
        builder.guitarSettings = builder.guitarSettings.toBuilder().setAutolapSettings(autoLapSettings).build()
    }

    override fun hasTapButtonAction(builderInterface: BuilderInterface): Boolean =
        builderInterface.getGuitarSettingsBuilder().hasTapButtonAction()

    override fun getTapButtonAction(builderInterface: BuilderInterface): PbTapButtonAction =
        builderInterface.getGuitarSettingsBuilder().tapButtonAction

    /**
     * Follows the heart-touch pattern: write, copy the builder into the profile and update
     * last-modified only when the action is unset or different.
     */
    override fun setTapButtonAction(builderInterface: BuilderInterface, action: PbTapButtonAction){
        builderInterface.getGuitarSettingsBuilder().let { builder ->
            if (!builder.hasTapButtonAction() || builder.tapButtonAction != action) {
                builder.tapButtonAction = action

                builderInterface.getSportProfileBuilder()
                    .setGuitarSettings(builder)
                builderInterface.updateLastModified()
            }
        }
    }
    override fun hasVibration(builderInterface: BuilderInterface): Boolean =
        builderInterface.getGuitarSettingsBuilder().hasVibration()

    override fun getVibration(builderInterface: BuilderInterface): Boolean =
        builderInterface.getGuitarSettingsBuilder().vibration

    /**
     * The vibration flag is written even when false if it was unset, which makes it explicitly
     * present. A matching present value leaves everything unchanged.
     */
    override fun setVibration(builderInterface: BuilderInterface, vibration: Boolean){
        builderInterface.getGuitarSettingsBuilder().let { builder ->
            if (!builderInterface.getGuitarSettingsBuilder().hasVibration() ||
                builderInterface.getGuitarSettingsBuilder().vibration != vibration
            ) {
                builder.vibration = vibration

                builderInterface.getSportProfileBuilder()
                    .setGuitarSettings(builder)
                builderInterface.updateLastModified()
            }
        }
    }
    override fun hasAutoPause(proto: PbSportProfile): Boolean =
        proto.hasGuitarSettings() && proto.guitarSettings.hasAutoPause()

    override fun getAutoPause(proto: PbSportProfile): PbAutoPause? {
        return if (proto.guitarSettings.hasAutoPause()) {
            proto.guitarSettings.autoPause
        } else {
            null
        }
    }

    /**
     * The auto-pause builder is built into a snapshot first, so later changes to autoPauseBuilder
     * are not reflected. This setter writes unconditionally and does not call updateLastModified.
     */
    override fun setAutoPause(
        builderInterface: BuilderInterface,
        autoPauseBuilder: PbAutoPause.Builder
    ) {
        builderInterface.getSportProfileBuilder()
            .setGuitarSettings(builderInterface.getGuitarSettingsBuilder().setAutoPause(autoPauseBuilder.build()).build())
    }

    /**
     * Capella display settings are ignored for this profile type, which is why
     * getCapellaDisplaySettings returns null.
     */
    override fun setCapellaDisplaySettings(
        builderInterface: BuilderInterface,
        builder: PbCapellaDisplaySettings.Builder
    ) {
        // not supported
    }
    override fun getCapellaDisplaySettings(builderInterface: BuilderInterface): PbCapellaDisplaySettings? {
        return null
    }
}
