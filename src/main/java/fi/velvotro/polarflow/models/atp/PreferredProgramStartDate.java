/*
 * Two start date choices, NOW or NEXT_FULL_WEEK, with getEntries returning them in that declared
 * order.
 */
package fi.velvotro.polarflow.models.atp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PreferredProgramStartDate {
    NOW,
    NEXT_FULL_WEEK;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PreferredProgramStartDate> getEntries() {
        return $ENTRIES;
    }
}
