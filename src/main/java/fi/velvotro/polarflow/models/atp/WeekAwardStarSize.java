/*
 * Two star sizes, SMALL and LARGE, whose getEntries list is created once at class load.
 */
package fi.velvotro.polarflow.models.atp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WeekAwardStarSize {
    SMALL,
    LARGE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<WeekAwardStarSize> getEntries() {
        return $ENTRIES;
    }
}
