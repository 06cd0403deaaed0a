/*
 * Metric or imperial units, mapped one-to-one by toProto to the protobuf unit system constants of
 * the same name.
 */
package fi.velvotro.polarflow.models.device.generalpreferences;

import fi.velvotro.remote.representation.protobuf.Types;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntriesKt;

public enum UnitSystem {
    METRIC,
    IMPERIAL;

    /**
     * Holds both constants in declaration order, METRIC first, and every getEntries call returns
     * it unchanged.
     */
    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final Types.PbUnitSystem toProto() {
        switch (this) {
            case METRIC:
                return Types.PbUnitSystem.METRIC;
            case IMPERIAL:
                return Types.PbUnitSystem.IMPERIAL;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
