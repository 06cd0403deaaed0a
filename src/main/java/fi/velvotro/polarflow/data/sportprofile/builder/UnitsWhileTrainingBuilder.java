/*
 * Reads and changes the units a sport profile shows during training, all reached through the
 * inherited builder interface. The heart-rate view sits on the sport profile builder, and the
 * speed and power views sit on the settings builder. Heart-rate reads and writes go through
 * SportProfileProtoUtils, together with the catalogue entry for the interface's current device
 * model. Each setter calls updateLastModified only when it has stored something, so setting the
 * current value again leaves the modified state alone. toString lists only the views that are
 * present.
 */
package fi.velvotro.polarflow.data.sportprofile.builder;

import catalogue.DeviceCatalogue;
import fi.velvotro.polarflow.data.sportprofile.SportProfileProtoUtils;
import fi.velvotro.polarflow.data.sportprofile.builder.BuilderInterface;
import fi.velvotro.remote.representation.protobuf.SportProfile;
import fi.velvotro.remote.representation.protobuf.Types;

public class UnitsWhileTrainingBuilder extends SubBuilder {
    /**
     * Package-private, so only code in this package can create it; both arguments go straight to
     * the superclass constructor.
     */
    UnitsWhileTrainingBuilder(BuilderInterface builderInterface, DeviceCatalogue deviceCatalogue) {
        super(builderInterface, deviceCatalogue);
    }

    /**
     * Builds a complete profile message from the current builder state on every call and asks the
     * device sport profile settings whether it has a heart-rate view; toString is its only caller
     * here.
     */
    private boolean hasHeartRateView() {
        return this.getDeviceSportProfileSettings()
                .hasHeartRateView(this.mBuilderInterface.getSportProfileBuilder().build());
    }

    public Types.PbHeartRateView getHeartRateView() {
        Types.PbHeartRateView heartRateView = SportProfileProtoUtils.getHeartRateView(
                this.mBuilderInterface.getSportProfileBuilder(),
                this.mDeviceCatalogue.getDevice(this.mBuilderInterface.getDeviceModel()));
        // When the utility finds no heart-rate view it returns null, and the getter falls back to
        // BPM, so callers never receive null from this method.
        if (heartRateView == null) {
            heartRateView = Types.PbHeartRateView.HEART_RATE_VIEW_BPM;
        }
        return heartRateView;
    }

    /**
     * Returns the settings builder's value as is; as usual for protobuf, an unset field reads as
     * the enum's default value, so this getter alone cannot tell unset from default.
     */
    public SportProfile.PbSportProfileSettings.PbPowerView getPowerView() {
        return mBuilderInterface.getSportProfileSettingsBuilder().getPowerView();
    }

    public SportProfile.PbSportProfileSettings.PbSpeedView getSpeedView() {
        return mBuilderInterface.getSportProfileSettingsBuilder().getSpeedView();
    }

    public void setHeartRateView(Types.PbHeartRateView value) {
        SportProfile.PbSportProfile.Builder builder = this.mBuilderInterface.getSportProfileBuilder();
        // Only a true result from updateHeartRateView marks the profile modified; the utility
        // receives both the whole catalogue and the current device's entry.
        if (SportProfileProtoUtils
                .updateHeartRateView(builder, value, this.mDeviceCatalogue,
                        this.mDeviceCatalogue.getDevice(this.mBuilderInterface.getDeviceModel()))) {
            this.mBuilderInterface.updateLastModified();
        }
    }

    public void setPowerView(SportProfile.PbSportProfileSettings.PbPowerView value) {
        SportProfile.PbSportProfileSettings.Builder builder = this.mBuilderInterface.getSportProfileSettingsBuilder();
        // An unset field is always written, even when value equals the default, so the profile
        // gains an explicit setting; a set field is written only when it differs. Example: a
        // stored power view equal to value means no write and no updateLastModified.
        if (!builder.hasPowerView() || builder.getPowerView() != value) {
            builder.setPowerView(value);
            // The changed builder is handed back to the interface before the profile is marked
            // modified.
            this.mBuilderInterface.setSportProfileSettingsBuilder(builder);
            this.mBuilderInterface.updateLastModified();
        }
    }

    public void setSpeedView(SportProfile.PbSportProfileSettings.PbSpeedView value) {
        SportProfile.PbSportProfileSettings.Builder builder = this.mBuilderInterface.getSportProfileSettingsBuilder();
        // Same rule as setPowerView: write when unset or different, otherwise do nothing.
        if (!builder.hasSpeedView() || builder.getSpeedView() != value) {
            builder.setSpeedView(value);
            this.mBuilderInterface.setSportProfileSettingsBuilder(builder);
            this.mBuilderInterface.updateLastModified();
        }
    }

    @Override
    public String toString() {
        SportProfile.PbSportProfileSettings.Builder builder = this.mBuilderInterface.getSportProfileSettingsBuilder();
        StringBuilder content = new StringBuilder();
        content.append("Units while training {");
        content.append(LINE_SEPARATOR);
        // Heart rate is included by the device settings check, while speed, power and the obsolete
        // heart-rate field are included by protobuf field presence; entries are appended in that
        // order.
        if (this.hasHeartRateView()) {
            content.append(protocolMessageEnumToString(this.getHeartRateView()));
        }
        if (builder.hasSpeedView()) {
            content.append(protocolMessageEnumToString(builder.getSpeedView()));
        }
        if (builder.hasPowerView()) {
            content.append(protocolMessageEnumToString(builder.getPowerView()));
        }
        // The obsolete heart-rate field has its own formatter.
        if (builder.hasOBSOLETEHeartRateView()) {
            content.append(obsoleteProtocolMessageEnumToString(builder.getOBSOLETEHeartRateView()));
        }
        content.append("}");
        return content.toString();
    }
}
