/*
 * Names three ways of showing heart rate and maps each to a protobuf HEART_RATE_VIEW constant in
 * toProto, where the PCT in these names becomes PERCENTS in the protobuf names.
 */
package fi.velvotro.polarflow.models.device.generalpreferences;

import fi.velvotro.remote.representation.protobuf.Types;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntriesKt;

public enum HeartRateView {
    BPM,
    PCT_OF_HR_RESERVE,
    PCT_OF_MAX_HR;

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final Types.PbHeartRateView toProto() {
        switch (this) {
            case BPM:
                return Types.PbHeartRateView.HEART_RATE_VIEW_BPM;
            case PCT_OF_HR_RESERVE:
                return Types.PbHeartRateView.HEART_RATE_VIEW_PERCENTS_OF_HR_RESERVE;
            case PCT_OF_MAX_HR:
                return Types.PbHeartRateView.HEART_RATE_VIEW_PERCENTS_OF_MAX_HR;
            // Reached only if a constant is added to this enum without a matching case; conversion
            // then fails with NoWhenBranchMatchedException instead of returning null.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
