/*
 * Gives the program summary footer three states, GONE, COLLAPSED and EXPANDED, listed by
 * getEntries from one cached EnumEntries.
 */
package fi.velvotro.polarflow.models.atp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AtpProgramSummaryFooterStatus {
    GONE,
    COLLAPSED,
    EXPANDED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AtpProgramSummaryFooterStatus> getEntries() {
        return $ENTRIES;
    }
}
