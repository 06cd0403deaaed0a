/*
 * Reads and writes sport-profile device settings held in the cayenneSettings message of a
 * PbSportProfile. Readers check presence on the proto or on the profile builder, and altitude
 * defaults to ALTITUDE_OFF. Writers first edit the shared cayenneSettingsBuilder of
 * BuilderInterface, then copy it into sportProfileBuilder.cayenneSettings; a copy taken before the
 * edit would miss the change. Heart touch and tap-button action are reported as absent, and only
 * setVibration calls updateLastModified.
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

class CayenneSportProfileSettings : SportProfileSettings {

    /**
     * True only when cayenneSettings exists and holds a GPS setting; getGpsSetting reads the field
     * without this check.
     */
    override fun hasGpsSetting(proto: PbSportProfile): Boolean {
        val devHasGpsSetting: Boolean =
            proto.hasCayenneSettings() && proto.cayenneSettings.hasGpsSetting()
        return devHasGpsSetting
    }

    override fun getGpsSetting(proto: PbSportProfile): PbGPSSetting {
        val hasGpsSetting: PbGPSSetting = proto.cayenneSettings.gpsSetting
        return hasGpsSetting
    }

    /**
     * The return inside apply leaves setGpsSetting itself, because apply is inline. True means the
     * GPS setting was unset or different and has been copied into the profile; false means nothing
     * was written.
     */
    override fun setGpsSetting(
        builderInterface: BuilderInterface,
        setting: PbGPSSetting
    ): Boolean {
        builderInterface.cayenneSettingsBuilder.apply {
            var success = false
            if (!this.hasGpsSetting() || this.gpsSetting != setting) {
                this.gpsSetting = setting
                // build() copies the builder's current state, so any later change to
                // cayenneSettingsBuilder needs another copy to reach the profile.
                builderInterface.sportProfileBuilder.cayenneSettings = this.build()
                success = true
            }
            return success
        }
    }

    override fun hasAltitudeSetting(proto: PbSportProfile): Boolean {
        val devHasAltitudeSetting: Boolean = proto.cayenneSettings.hasAltitudeSetting()
        return devHasAltitudeSetting
    }

    /**
     * Returns ALTITUDE_OFF when no altitude is stored, so the result is never null.
     */
    override fun getAltitudeSetting(proto: PbSportProfile): PbAltitudeSetting {
        val hasAltitudeSetting: PbAltitudeSetting =
            if (hasAltitudeSetting(proto)) proto.cayenneSettings.altitudeSetting else PbAltitudeSetting.ALTITUDE_OFF
        return hasAltitudeSetting
    }

    /**
     * Same early-return and change-only rule as setGpsSetting, applied to the altitude setting.
     */
    override fun setAltitudeSetting(
        builderInterface: BuilderInterface,
        setting: PbAltitudeSetting
    ): Boolean {
        builderInterface.cayenneSettingsBuilder.apply {
            var success = false
            if (!this.hasAltitudeSetting() || this.altitudeSetting != setting) {
                this.altitudeSetting = setting
                builderInterface.sportProfileBuilder.cayenneSettings = this.build()
                success = true
            }
            return success
        }
    }

    /**
     * False whenever the profile has no cayenneSettings, without reading the nested field.
     */
    override fun hasHeartRateView(proto: PbSportProfile): Boolean {
        return if (hasSportProfileDeviceSettings(proto)) {
            proto.cayenneSettings.hasHeartRateView()
        } else {
            false
        }
    }

    /**
     * Looks at the profile builder argument, not cayenneSettingsBuilder; null when either the
     * settings message or its heart-rate view is unset.
     */
    override fun getHeartRateView(builder: PbSportProfile.Builder): PbHeartRateView? {
        return if (builder.hasCayenneSettings() && builder.cayenneSettings.hasHeartRateView()) {
            builder.cayenneSettings.heartRateView
        } else null
    }

    /**
     * Copies cayenneSettings from the given builder, sets the view and stores it back;
     * cayenneSettingsBuilder is not touched.
     */
    override fun updateHeartRateView(
        builder: PbSportProfile.Builder,
        heartRateView: PbHeartRateView
    ) {
        val polarNativeSportProfileDeviceSettings =
            builder.cayenneSettings.toBuilder().setHeartRateView(heartRateView)
        builder.setCayenneSettings(polarNativeSportProfileDeviceSettings)
    }

    override fun hasAutoLapSettings(proto: PbSportProfile): Boolean {
        return if (hasSportProfileDeviceSettings(proto)) {
            proto.cayenneSettings.hasAutolapSettings()
        } else {
            false
        }
    }

    override fun getAutoLapSettings(builder: PbSportProfile.Builder): PbAutoLapSettings? {
        return if (builder.hasCayenneSettings() && builder.cayenneSettings.hasAutolapSettings()) {
            builder.cayenneSettings.autolapSettings
        } else null
    }

    /**
     * Always overwrites autolap settings on the passed profile builder, without comparing them to
     * the old value.
     */
    override fun updateAutoLapSettings(
        builder: PbSportProfile.Builder,
        autoLapSettings: PbAutoLapSettings
    ) {
        val polarNativeSportProfileDeviceSettings =
            builder.cayenneSettings.toBuilder().setAutolapSettings(autoLapSettings)
        builder.cayenneSettings = polarNativeSportProfileDeviceSettings.build()
    }

    override fun supportsHeartRateViewPercentsOfHrReserve(): Boolean = true

    override fun hasSportProfileDeviceSettings(proto: PbSportProfile): Boolean =
        proto.hasCayenneSettings()

    override fun setHeartTouchType(builderInterface: BuilderInterface, type: Int) {
        // no sport profile settings which would be based on HT type for now...
    }

    override fun hasVibration(builderInterface: BuilderInterface): Boolean =
        builderInterface.cayenneSettingsBuilder.hasVibration()

    override fun getVibration(builderInterface: BuilderInterface): Boolean =
        builderInterface.cayenneSettingsBuilder.vibration

    /**
     * Skips the write when vibration is already present with the same value; otherwise it copies
     * the shared builder into the profile and marks the profile as modified.
     */
    override fun setVibration(builderInterface: BuilderInterface, vibration: Boolean) {
        val cayenneSettingsBuilder = builderInterface.cayenneSettingsBuilder
        if (!builderInterface.cayenneSettingsBuilder.hasVibration() || builderInterface.cayenneSettingsBuilder.vibration != vibration) {
            cayenneSettingsBuilder
                .setVibration(vibration)

            builderInterface.sportProfileBuilder.setCayenneSettings(cayenneSettingsBuilder)
            builderInterface.updateLastModified()
        }
    }

    override fun hasAutoPause(proto: PbSportProfile): Boolean {
        return proto.hasCayenneSettings() && proto.cayenneSettings.hasAutoPause()
    }

    override fun getAutoPause(proto: PbSportProfile): PbAutoPause? =
        if (proto.cayenneSettings.hasAutoPause()) {
            proto.cayenneSettings.autoPause
        } else {
            null
        }

    /**
     * Unconditionally replaces autoPause and copies a fresh build into the profile; the
     * last-modified mark is not updated.
     */
    override fun setAutoPause(
        builderInterface: BuilderInterface,
        autoPauseBuilder: PbAutoPause.Builder
    ) {
        val cayenneSettingsBuilder = builderInterface.cayenneSettingsBuilder
        cayenneSettingsBuilder.setAutoPause(autoPauseBuilder.build())
        builderInterface.sportProfileBuilder.cayenneSettings = cayenneSettingsBuilder.build()
    }

    override fun hasHeartTouch(builderInterface: BuilderInterface): Boolean {
        // Cayenne does not have heart touch setting
        return false
    }

    override fun getHeartTouch(builderInterface: BuilderInterface): PbHeartTouch? {
        // Cayenne does not have heart touch setting
        return null
    }

    /**
     * Tap-button action is unsupported here: has reports false, get returns null, and
     * setTapButtonAction ignores its argument.
     */
    override fun hasTapButtonAction(builderInterface: BuilderInterface): Boolean = false

    override fun getTapButtonAction(builderInterface: BuilderInterface): PbTapButtonAction? = null

    override fun setTapButtonAction(
        builderInterface: BuilderInterface,
        action: PbTapButtonAction
    ) {
    }

    /**
     * Null when the shared builder holds no Capella display settings; unsaved edits on that
     * builder are visible here.
     */
    override fun getCapellaDisplaySettings(builderInterface: BuilderInterface): PbCapellaDisplaySettings? {
        return builderInterface.cayenneSettingsBuilder.let {
            if (it.hasCapellaDisplaySettings()) {
                it.capellaDisplaySettings
            } else null
        }
    }

    /**
     * Sets the display settings on the shared builder, then copies it into the profile, with no
     * change check.
     */
    override fun setCapellaDisplaySettings(
        builderInterface: BuilderInterface,
        builder: PbCapellaDisplaySettings.Builder
    ) {
        builderInterface.cayenneSettingsBuilder.apply {
            this.setCapellaDisplaySettings(builder)
            builderInterface.sportProfileBuilder.setCayenneSettings(this)
        }
    }
}
