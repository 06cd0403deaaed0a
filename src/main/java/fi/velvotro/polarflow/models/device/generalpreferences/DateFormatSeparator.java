/*
 * Lists the three date separator choices and converts each to the protobuf separator constant of
 * the same name through toProto; getEntries returns them in declaration order.
 */
package fi.velvotro.polarflow.models.device.generalpreferences;

import fi.velvotro.remote.representation.protobuf.Types;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntriesKt;

public enum DateFormatSeparator {
    DOT,
    SLASH,
    HYPHEN;

    /**
     * Created once from values(), so every getEntries call returns this same read-only list
     * instead of a fresh array.
     */
    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final Types.PbDateFormatSeparator toProto() {
        switch (this) {
            case DOT:
                return Types.PbDateFormatSeparator.DOT;
            case SLASH:
                return Types.PbDateFormatSeparator.SLASH;
            case HYPHEN:
                return Types.PbDateFormatSeparator.HYPHEN;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
