/*
 * On/off switch for automatic training detection. toProto maps it to the protobuf state, and
 * AutomaticTrainingDetectionSettingsModelsKt maps the protobuf value back, so the two mappings
 * must stay in step.
 */
package fi.velvotro.polarflow.models.device.settings;

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntriesKt;

public enum AutomaticTrainingDetectionState {
    OFF,
    ON;

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * The names match across the two enums, so ON becomes ON and OFF becomes OFF, and there is no
     * null result.
     */
    public final UserDeviceSettings.PbAutomaticTrainingDetectionSettings.PbAutomaticTrainingDetectionState toProto() {
        switch (this) {
            case OFF:
                return UserDeviceSettings.PbAutomaticTrainingDetectionSettings.PbAutomaticTrainingDetectionState.OFF;
            case ON:
                return UserDeviceSettings.PbAutomaticTrainingDetectionSettings.PbAutomaticTrainingDetectionState.ON;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
