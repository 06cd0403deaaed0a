/*
 * Implements the per-device sport profile settings for profiles whose device block is
 * bugattiSettings. It supports GPS, altitude, tap button, vibration, auto lap, auto pause, Capella
 * display and the heart rate reserve view, but not heart touch. Setters mutate the
 * BuilderInterface's Bugatti settings builder and then store it back into the sport profile
 * builder. They differ in how they report a change: the GPS and altitude setters return whether
 * they wrote and leave last-modified alone. The tap button and vibration setters update
 * last-modified themselves when they write, while the auto pause and Capella setters always write
 * and never update it.
 */
package fi.velvotro.polarflow.models.device.spec.sportprofilesettings

import fi.velvotro.remote.representation.protobuf.SportProfile
import fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings
import fi.velvotro.remote.representation.protobuf.Types
import fi.velvotro.remote.representation.protobuf.Types.PbAltitudeSetting
import fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettings
import fi.velvotro.remote.representation.protobuf.Types.PbGPSSetting
import fi.velvotro.remote.representation.protobuf.Types.PbHeartRateView
import fi.velvotro.remote.representation.protobuf.Types.PbHeartTouch
import fi.velvotro.remote.representation.protobuf.Types.PbTapButtonAction
import fi.velvotro.polarflow.data.sportprofile.builder.BuilderInterface

class BugattiSportProfileSettings : SportProfileSettings {
    /**
     * Requires bugattiSettings to be present before checking the GPS field.
     */
    override fun hasGpsSetting(proto: SportProfile.PbSportProfile) = proto.hasBugattiSettings() &&
            proto.getBugattiSettings().hasGpsSetting()

    /**
     * Reads without a presence check; an unset field yields the protobuf default, so check
     * hasGpsSetting first.
     */
    override fun getGpsSetting(proto: SportProfile.PbSportProfile) = proto.getBugattiSettings().gpsSetting

    /**
     * Returns false and writes nothing when the stored value already equals the setting; otherwise
     * it stores the setting and returns true. Last-modified is never touched here, so the caller
     * must handle it.
     */
    override fun setGpsSetting(builderInterface: BuilderInterface, setting: PbGPSSetting): Boolean {
        val bugattiSettingsBuilder = builderInterface.getBugattiSettingsBuilder()
        if (bugattiSettingsBuilder.hasGpsSetting() && bugattiSettingsBuilder.gpsSetting == setting) {
            return false
        }
        bugattiSettingsBuilder.setGpsSetting(setting)
        builderInterface.getSportProfileBuilder().setBugattiSettings(bugattiSettingsBuilder.build())
        return true
    }

    /**
     * There is no outer bugattiSettings check, but an unset block reads as a default instance
     * whose altitude field is unset, so this returns false.
     */
    override fun hasAltitudeSetting(proto: SportProfile.PbSportProfile) = proto.getBugattiSettings().hasAltitudeSetting()

    /**
     * Falls back to ALTITUDE_OFF when no altitude is stored.
     */
    override fun getAltitudeSetting(proto: SportProfile.PbSportProfile) =
            if (hasAltitudeSetting(proto)) proto.getBugattiSettings().altitudeSetting!! else PbAltitudeSetting.ALTITUDE_OFF

    /**
     * Follows the GPS setter: false means the value was already equal, and true means it was
     * written, with last-modified left to the caller.
     */
    override fun setAltitudeSetting(builderInterface: BuilderInterface, setting: PbAltitudeSetting): Boolean {
        val bugattiSettingsBuilder = builderInterface.getBugattiSettingsBuilder()
        if (bugattiSettingsBuilder.hasAltitudeSetting() && bugattiSettingsBuilder.altitudeSetting == setting) {
            return false
        }
        bugattiSettingsBuilder.setAltitudeSetting(setting)
        builderInterface.getSportProfileBuilder().setBugattiSettings(bugattiSettingsBuilder.build())
        return true
    }

    override fun hasTapButtonAction(builderInterface: BuilderInterface) = builderInterface.getBugattiSettingsBuilder().hasTapButtonAction()

    /**
     * Returns the protobuf default when the action is unset; hasTapButtonAction tells the two
     * cases apart.
     */
    override fun getTapButtonAction(builderInterface: BuilderInterface) = builderInterface.getBugattiSettingsBuilder().tapButtonAction

    /**
     * Writes and updates last-modified only when the action is unset or different.
     */
    override fun setTapButtonAction(builderInterface: BuilderInterface, action: PbTapButtonAction) {
        val builder = builderInterface.getBugattiSettingsBuilder()
        if (!builder.hasTapButtonAction() || builder.tapButtonAction != action) {
            builder.setTapButtonAction(action)
            builderInterface.getSportProfileBuilder().setBugattiSettings(builder)
            builderInterface.updateLastModified()
        }
    }

    override fun hasVibration(builderInterface: BuilderInterface) = builderInterface.getBugattiSettingsBuilder().hasVibration()

    override fun getVibration(builderInterface: BuilderInterface) = builderInterface.getBugattiSettingsBuilder().vibration

    /**
     * Writes only on change, so repeating the stored value leaves last-modified alone.
     */
    override fun setVibration(builderInterface: BuilderInterface, vibration: Boolean) {
        val builder = builderInterface.getBugattiSettingsBuilder()
        if (!builderInterface.getBugattiSettingsBuilder().hasVibration() || builderInterface.getBugattiSettingsBuilder().vibration != vibration) {
            builder.setVibration(vibration)
            builderInterface.getSportProfileBuilder().setBugattiSettings(builder)
            builderInterface.updateLastModified()
        }
    }

    override fun hasAutoLapSettings(proto: SportProfile.PbSportProfile): Boolean {
        return hasSportProfileDeviceSettings(proto) && proto.getBugattiSettings().hasAutolapSettings()
    }

    /**
     * Reads from the profile builder and returns null unless both bugattiSettings and its auto lap
     * settings are set.
     */
    override fun getAutoLapSettings(builder: SportProfile.PbSportProfile.Builder) = if (builder.hasBugattiSettings() && builder.bugattiSettings.hasAutolapSettings()) builder.bugattiSettings.autolapSettings else null

    override fun hasAutoPause(proto: SportProfile.PbSportProfile) = proto.hasBugattiSettings() && proto.getBugattiSettings().hasAutoPause()

    /**
     * When bugattiSettings is unset, its default instance has no auto pause, so this returns null.
     */
    override fun getAutoPause(proto: SportProfile.PbSportProfile) = if (proto.getBugattiSettings().hasAutoPause()) proto.getBugattiSettings().autoPause else null

    /**
     * Always overwrites, with no equality check and no last-modified update. build() takes a
     * snapshot, so later edits to autoPauseBuilder are not stored.
     */
    override fun setAutoPause(builderInterface: BuilderInterface, autoPauseBuilder: Types.PbAutoPause.Builder) {
        val bugattiSettingsBuilder = builderInterface.getBugattiSettingsBuilder()
        bugattiSettingsBuilder.setAutoPause(autoPauseBuilder.build())
        builderInterface.getSportProfileBuilder().setBugattiSettings(bugattiSettingsBuilder.build())
    }

    /**
     * Returns every stored view, including the heart rate reserve view, which this device
     * supports.
     */
    override fun getHeartRateView(builder: SportProfile.PbSportProfile.Builder) =
            if (builder.hasBugattiSettings() && builder.bugattiSettings.hasHeartRateView()) builder.bugattiSettings.heartRateView else null

    override fun hasHeartRateView(proto: SportProfile.PbSportProfile) = hasSportProfileDeviceSettings(proto) && proto.getBugattiSettings().hasHeartRateView()

    /**
     * Heart touch is unsupported: it reads as missing and null, and setHeartTouchType ignores its
     * index.
     */
    override fun hasHeartTouch(builderInterface: BuilderInterface) = false

    override fun getHeartTouch(builderInterface: BuilderInterface): PbHeartTouch? = null

    override fun supportsHeartRateViewPercentsOfHrReserve() = true

    /**
     * Always stores the given display settings, with no change check and no last-modified update.
     */
    override fun setCapellaDisplaySettings(builderInterface: BuilderInterface, builder: PbCapellaDisplaySettings.Builder) {
        val bugattiBuilder = builderInterface.getBugattiSettingsBuilder()
        bugattiBuilder.setCapellaDisplaySettings(builder)
        builderInterface.getSportProfileBuilder().setBugattiSettings(bugattiBuilder)
    }

    /**
     * Returns null when no Capella display settings are stored.
     */
    override fun getCapellaDisplaySettings(builderInterface: BuilderInterface): PbCapellaDisplaySettings? {
        val bugattiBuilder = builderInterface.getBugattiSettingsBuilder()
        return if (bugattiBuilder.hasCapellaDisplaySettings()) bugattiBuilder.capellaDisplaySettings else null
    }

    /**
     * Presence of bugattiSettings gates hasAutoLapSettings and hasHeartRateView.
     */
    override fun hasSportProfileDeviceSettings(proto: SportProfile.PbSportProfile): Boolean {
        return proto.hasBugattiSettings()
    }

    /**
     * Unlike the Avalon version, this stores every automatic lap mode, including location-based
     * laps, and does not update last-modified.
     */
    override fun updateAutoLapSettings(builder: SportProfile.PbSportProfile.Builder, autoLapSettings: PbAutoLapSettings) {
        builder.setBugattiSettings(builder.bugattiSettings
                .toBuilder()
                .setAutolapSettings(autoLapSettings)
                .build())
    }

    /**
     * Replaces only the heart rate view and leaves the other Bugatti fields unchanged. An unset
     * bugattiSettings starts from its default instance.
     */
    override fun updateHeartRateView(builder: SportProfile.PbSportProfile.Builder, heartRateView: PbHeartRateView) {
        builder.setBugattiSettings(builder.bugattiSettings
                .toBuilder()
                .setHeartRateView(heartRateView))
    }

    override fun setHeartTouchType(builderInterface: BuilderInterface, index: Int) {}
}
