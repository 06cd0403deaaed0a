/*
 * Two ATP summary card sizes, SMALL and LARGE, exposed as Kotlin EnumEntries.
 */
package fi.velvotro.polarflow.activity.main.myday.compose.atp;

import kotlin.enums.EnumEntriesKt;

public enum AtpSummaryCardSize {
    SMALL, LARGE;

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
