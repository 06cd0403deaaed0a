/*
 * Base class for the sport-profile sub-builders. It keeps the shared builder interface and device
 * catalogue, and passes sport id, parent sport id, imperial-unit and speed-view queries straight
 * to that interface. It also supplies the text helpers that subclasses use in toString. Every
 * package-level helper returns an empty string for null input, so callers can append the result
 * without a check. Non-null values become a block whose body is indented four spaces and whose
 * closing brace is indented two.
 */
package fi.velvotro.polarflow.data.sportprofile.builder;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;

import catalogue.DeviceCatalogue;

import fi.velvotro.polarflow.data.sportprofile.builder.BuilderInterface;
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.SportProfileSettings;
import fi.velvotro.remote.representation.protobuf.SportProfile;

public abstract class SubBuilder {
    private static final String DOUBLE_TAB = "    ";
    private static final String OBSOLETE_TAG = "OBSOLETE";
    private static final String TAB = "  ";
    final BuilderInterface mBuilderInterface;
    final DeviceCatalogue mDeviceCatalogue;
    static final String LINE_SEPARATOR = System.getProperty("line.separator");

    SubBuilder(BuilderInterface builderInterface, DeviceCatalogue deviceCatalogue) {
        mBuilderInterface = builderInterface;
        mDeviceCatalogue = deviceCatalogue;
    }

    private String generatedMessageBodyToString(GeneratedMessageV3 generatedMessage) {
        // Each line separator in the message text is replaced by the separator plus four spaces,
        // which nests every line under the header; trim then drops the indent left after the final
        // separator. For example, lines "a: 1" and "b: 2" ending in a separator give "a: 1", a
        // separator, four spaces and "b: 2".
        return "GeneratedMessage {" + LINE_SEPARATOR + DOUBLE_TAB + generatedMessage.toString().replaceAll(LINE_SEPARATOR, LINE_SEPARATOR + DOUBLE_TAB).trim() + LINE_SEPARATOR + TAB + "}" + LINE_SEPARATOR;
    }

    private String protocolMessageEnumBodyToString(Internal.EnumLite enumValue) {
        // Enums are shown as their class name and the numeric value from getNumber, not their
        // constant name.
        return enumValue.getClass().getName() + " {" + LINE_SEPARATOR + DOUBLE_TAB + enumValue.getNumber() + LINE_SEPARATOR + TAB + "}" + LINE_SEPARATOR;
    }

    protected SportProfileSettings getDeviceSportProfileSettings() {
        // The device is looked up by the builder's current model, and the result is dereferenced
        // directly, so a null device from the catalogue fails here.
        return this.mDeviceCatalogue.getDevice(this.mBuilderInterface.getDeviceModel()).getSportProfileSettings();
    }

    String fieldToString(String str, boolean z) {
        if (str == null) {
            return "";
        }
        // For example, the label "Speed zone lock" with true gives two spaces, "Speed zone lock:
        // true" and a separator.
        return TAB + str + ": " + z + LINE_SEPARATOR;
    }

    String generatedMessageToString(GeneratedMessageV3 generatedMessage) {
        if (generatedMessage == null) {
            return "";
        }
        return TAB + generatedMessageBodyToString(generatedMessage);
    }

    public int getParentSportId() {
        return this.mBuilderInterface.getParentSportId();
    }

    public int getSportId() {
        return this.mBuilderInterface.getSportId();
    }

    public boolean isImperialUnits() {
        return this.mBuilderInterface.isImperialUnits();
    }

    String obsoleteGeneratedMessageToString(GeneratedMessageV3 generatedMessage) {
        if (generatedMessage == null) {
            return "";
        }
        // The obsolete variants put "  OBSOLETE " where the plain helpers put the two-space
        // indent.
        return "  OBSOLETE " + generatedMessageBodyToString(generatedMessage);
    }

    String obsoleteProtocolMessageEnumToString(Internal.EnumLite enumValue) {
        if (enumValue == null) {
            return "";
        }
        return "  OBSOLETE " + protocolMessageEnumBodyToString(enumValue);
    }

    String protocolMessageEnumToString(Internal.EnumLite enumValue) {
        if (enumValue == null) {
            return "";
        }
        return TAB + protocolMessageEnumBodyToString(enumValue);
    }

    public boolean showSpeedAsPace() {
        // True only for the pace view; every other speed view value reads as speed.
        return this.mBuilderInterface.getSpeedView() == SportProfile.PbSportProfileSettings.PbSpeedView.SPEED_VIEW_PACE;
    }
}
