/*
 * Ranks average session intensity from VERY_LIGHT up to STRENUOUS, with UNKNOWN last; getEntries
 * keeps this declaration order.
 */
package fi.velvotro.polarflow.models.atp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AverageSessionIntensity {
    VERY_LIGHT,
    LIGHT,
    FAIRLY_STRENUOUS,
    STRENUOUS,
    UNKNOWN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AverageSessionIntensity> getEntries() {
        return $ENTRIES;
    }
}
