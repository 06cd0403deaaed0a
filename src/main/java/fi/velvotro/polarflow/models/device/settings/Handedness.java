/*
 * Maps each of the three wearing positions to its own constant in Types.PbHandedness, one case per
 * constant, and exposes the constants as a list built once.
 */
package fi.velvotro.polarflow.models.device.settings;

import fi.velvotro.remote.representation.protobuf.Types;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Handedness {
    LEFT_HAND,
    RIGHT_HAND,
    NECKLACE;

    private static final EnumEntries<Handedness> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<Handedness> getEntries() {
        return Handedness.ENTRIES;
    }

    public final Types.PbHandedness toProto() {
        // Each constant has its own case; a constant added without one falls to default and throws
        // at runtime.
        switch (this) {
            case LEFT_HAND:
                return Types.PbHandedness.WU_IN_LEFT_HAND;
            case RIGHT_HAND:
                return Types.PbHandedness.WU_IN_RIGHT_HAND;
            case NECKLACE:
                return Types.PbHandedness.WU_IN_NECKLACE;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
