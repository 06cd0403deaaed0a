/*
 * Maps the three date orderings one-to-one onto the protobuf date format enum through toProto, and
 * exposes the constants as a Kotlin entries list.
 */
package fi.velvotro.polarflow.models.device.generalpreferences;

import fi.velvotro.remote.representation.protobuf.Types;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntriesKt;

public enum DateFormat {
    DD_MM_YYYY,
    MM_DD_YYYY,
    YYYY_MM_DD;

    /**
     * Built once at class load from values(), so it holds the three constants in declaration
     * order, DD_MM_YYYY first.
     */
    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final Types.PbDateFormat toProto() {
        switch (this) {
            case DD_MM_YYYY:
                return Types.PbDateFormat.DD_MM_YYYY;
            case MM_DD_YYYY:
                return Types.PbDateFormat.MM_DD_YYYY;
            case YYYY_MM_DD:
                return Types.PbDateFormat.YYYY_MM_DD;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
