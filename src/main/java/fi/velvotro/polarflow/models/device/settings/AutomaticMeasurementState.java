/*
 * Four modes for automatic measurement, each converted by toProto to the protobuf state of the
 * same name. AutomaticOhrMeasurementSettingsModelsKt does the reverse mapping, so a constant added
 * here also needs a case there as well as in toProto, or one of the two directions throws.
 */
package fi.velvotro.polarflow.models.device.settings;

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntriesKt;

public enum AutomaticMeasurementState {
    OFF,
    ALWAYS_ON,
    INTELLIGENT_TIMED,
    TIMED;

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * Returns a non-null protobuf value for each of the four constants; the mapping goes by name,
     * so OFF becomes OFF and TIMED becomes TIMED.
     */
    public final UserDeviceSettings.PbAutomaticMeasurementSettings.PbAutomaticMeasurementState toProto() {
        switch (this) {
            case OFF:
                return UserDeviceSettings.PbAutomaticMeasurementSettings.PbAutomaticMeasurementState.OFF;
            case ALWAYS_ON:
                return UserDeviceSettings.PbAutomaticMeasurementSettings.PbAutomaticMeasurementState.ALWAYS_ON;
            case INTELLIGENT_TIMED:
                return UserDeviceSettings.PbAutomaticMeasurementSettings.PbAutomaticMeasurementState.INTELLIGENT_TIMED;
            case TIMED:
                return UserDeviceSettings.PbAutomaticMeasurementSettings.PbAutomaticMeasurementState.TIMED;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
