/*
 * Kinds of sync run: full, quick, debug UI, FTU and FWU. getEntries returns the five constants,
 * cached once from values().
 */
package fi.velvotro.polarflow.models.device;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SyncType {
    FULL_SYNC,
    QUICK_SYNC,
    DEBUG_UI_SYNC,
    FTU_SYNC,
    FWU_SYNC;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
