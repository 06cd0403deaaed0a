/*
 * Buckets average session length into four ranges, under 30, 30 to 45, 45 to 60 and over 60
 * minutes, plus UNKNOWN, listed in that order by getEntries.
 */
package fi.velvotro.polarflow.models.atp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AverageSessionDuration {
    LESS_THAN_30_MINUTES,
    FROM_30_TO_45_MINUTES,
    FROM_45_TO_60_MINUTES,
    MORE_THAN_60_MINUTES,
    UNKNOWN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AverageSessionDuration> getEntries() {
        return $ENTRIES;
    }
}
