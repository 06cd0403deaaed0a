/*
 * Six period states, from SUGGESTED, PROVISIONAL and CONFIRMED through COMPLETED, CANCELLED and
 * STOPPED_BY_USER, kept in declaration order by getEntries.
 */
package fi.velvotro.polarflow.models.atp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PeriodState {
    SUGGESTED,
    PROVISIONAL,
    CONFIRMED,
    COMPLETED,
    CANCELLED,
    STOPPED_BY_USER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PeriodState> getEntries() {
        return $ENTRIES;
    }
}
