/*
 * Holds the three week start days this setting can take and converts each to the protobuf constant
 * of the same name; no other weekday can be expressed here.
 */
package fi.velvotro.polarflow.models.device.generalpreferences;

import fi.velvotro.remote.representation.protobuf.Types;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntriesKt;

public enum StartDayOfWeek {
    MONDAY,
    SATURDAY,
    SUNDAY;

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final Types.PbStartDayOfWeek toProto() {
        switch (this) {
            case MONDAY:
                return Types.PbStartDayOfWeek.MONDAY;
            case SATURDAY:
                return Types.PbStartDayOfWeek.SATURDAY;
            case SUNDAY:
                return Types.PbStartDayOfWeek.SUNDAY;
            // Catches a constant added later without a case: toProto then throws rather than
            // sending some default day.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
