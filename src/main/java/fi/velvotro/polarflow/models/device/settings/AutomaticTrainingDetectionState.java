package fi.velvotro.polarflow.models.device.settings;

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntriesKt;

/**
 * Whether automatic training detection is enabled.
 */
public enum AutomaticTrainingDetectionState {
    OFF,
    ON;

    private static final t8.a_2 $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static t8.a_2 getEntries() {
        return $ENTRIES;
    }

    /**
     * Same-named protobuf constants; an added constant without a case throws.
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
