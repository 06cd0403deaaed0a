/*
 * A two-value clock format choice, converted by toProto to the protobuf TIME_FORMAT_ constants.
 */
package fi.velvotro.polarflow.models.device.generalpreferences;

import fi.velvotro.remote.representation.protobuf.Types;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntriesKt;

public enum TimeFormat {
    FORMAT_12H,
    FORMAT_24H;

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * Example: FORMAT_24H.toProto() returns TIME_FORMAT_24H; the result is never null, since every
     * branch either returns a constant or throws.
     */
    public final Types.PbTimeFormat toProto() {
        switch (this) {
            case FORMAT_12H:
                return Types.PbTimeFormat.TIME_FORMAT_12H;
            case FORMAT_24H:
                return Types.PbTimeFormat.TIME_FORMAT_24H;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
