/*
 * Turns the interval timer kind, duration or distance, into the PbIntervalTimerType constant
 * nested in PbIntervalTimerValue, matching each constant by its own case rather than by ordinal or
 * name.
 */
package fi.velvotro.polarflow.models.device.settings;

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum IntervalTimerType {
    DURATION,
    DISTANCE;

    private static final EnumEntries<IntervalTimerType> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<IntervalTimerType> getEntries() {
        return IntervalTimerType.ENTRIES;
    }

    public final UserDeviceSettings.PbIntervalTimerValue.PbIntervalTimerType toProto() {
        // Matching by case keeps the mapping valid if this enum is reordered; default throws
        // NoWhenBranchMatchedException only for a constant that lacks a case.
        switch (this) {
            case DURATION:
                return UserDeviceSettings.PbIntervalTimerValue.PbIntervalTimerType.INTERVAL_TIMER_TYPE_DURATION;
            case DISTANCE:
                return UserDeviceSettings.PbIntervalTimerValue.PbIntervalTimerType.INTERVAL_TIMER_TYPE_DISTANCE;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
