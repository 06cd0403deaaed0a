/*
 * Offers dot or colon as the time separator and translates them to the protobuf
 * TIME_FORMAT_SEPARATOR_ constants; the DOT here is a separate type from DateFormatSeparator.DOT.
 */
package fi.velvotro.polarflow.models.device.generalpreferences;

import fi.velvotro.remote.representation.protobuf.Types;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntriesKt;

public enum TimeFormatSeparator {
    DOT,
    COLON;

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * Each constant has its own case, so the default throw is reached only when a new constant
     * lacks a mapping.
     */
    public final Types.PbTimeFormatSeparator toProto() {
        switch (this) {
            case DOT:
                return Types.PbTimeFormatSeparator.TIME_FORMAT_SEPARATOR_DOT;
            case COLON:
                return Types.PbTimeFormatSeparator.TIME_FORMAT_SEPARATOR_COLON;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
