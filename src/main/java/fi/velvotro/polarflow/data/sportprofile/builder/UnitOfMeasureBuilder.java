/*
 * Reads and writes the swimming units in the sport profile settings, and prints them for
 * debugging. A write happens only when the field is unset or holds a different value, and each
 * write also updates the last-modified time.
 */
package fi.velvotro.polarflow.data.sportprofile.builder;

import catalogue.DeviceCatalogue;

import fi.velvotro.polarflow.data.sportprofile.builder.BuilderInterface;
import fi.velvotro.remote.representation.protobuf.SportProfile;

public class UnitOfMeasureBuilder extends SubBuilder {
    /**
     * The constructor is package-private, so instances are created only from this package.
     */
    UnitOfMeasureBuilder(BuilderInterface builderInterface, DeviceCatalogue deviceCatalogue) {
        super(builderInterface, deviceCatalogue);
    }

    public SportProfile.PbSportProfileSettings.PbSwimmingUnits getSwimmingUnit() {
        return this.mBuilderInterface.getSportProfileSettingsBuilder().getSwimmingUnits();
    }

    public void setSwimmingUnit(SportProfile.PbSportProfileSettings.PbSwimmingUnits pbSwimmingUnits) {
        SportProfile.PbSportProfileSettings.Builder sportProfileSettingsBuilder = this.mBuilderInterface.getSportProfileSettingsBuilder();
        // The has-check makes an unset field get written even when the new value equals what the
        // getter already reports.
        if (!sportProfileSettingsBuilder.hasSwimmingUnits() || pbSwimmingUnits != sportProfileSettingsBuilder.getSwimmingUnits()) {
            sportProfileSettingsBuilder.setSwimmingUnits(pbSwimmingUnits);
            // The settings are written back through the sport profile builder's setSettings.
            // TrainingZonesBuilder uses setSportProfileSettingsBuilder instead.
            this.mBuilderInterface.getSportProfileBuilder().setSettings(sportProfileSettingsBuilder);
            this.mBuilderInterface.updateLastModified();
        }
    }

    @Override
    public String toString() {
        SportProfile.PbSportProfileSettings.Builder sportProfileSettingsBuilder = this.mBuilderInterface.getSportProfileSettingsBuilder();
        StringBuilder sb = new StringBuilder();
        sb.append("Units of measure {");
        sb.append(LINE_SEPARATOR);
        // The units are printed only when set, as the enum class name and its numeric value.
        if (sportProfileSettingsBuilder.hasSwimmingUnits()) {
            sb.append(protocolMessageEnumToString(sportProfileSettingsBuilder.getSwimmingUnits()));
        }
        sb.append("}");
        return sb.toString();
    }
}
