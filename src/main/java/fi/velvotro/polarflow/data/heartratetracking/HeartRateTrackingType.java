/*
 * Names three heart rate tracking kinds as an enum, with an entries list cached for callers.
 */
package fi.velvotro.polarflow.data.heartratetracking;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum HeartRateTrackingType {
    HIGHEST_DAY,
    LOWEST_DAY,
    LOWEST_SLEEP;

    /**
     * Built once from values() at class load; getEntries() returns this same list each time.
     */
    private static final EnumEntries<HeartRateTrackingType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<HeartRateTrackingType> getEntries() {
        return $ENTRIES;
    }
}
