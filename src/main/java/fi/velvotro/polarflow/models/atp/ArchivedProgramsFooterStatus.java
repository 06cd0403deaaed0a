/*
 * Lists three footer states, GONE, COLLAPSED and EXPANDED; getEntries returns a list cached once
 * at class initialisation from values().
 */
package fi.velvotro.polarflow.models.atp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ArchivedProgramsFooterStatus {
    GONE,
    COLLAPSED,
    EXPANDED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ArchivedProgramsFooterStatus> getEntries() {
        return $ENTRIES;
    }
}
