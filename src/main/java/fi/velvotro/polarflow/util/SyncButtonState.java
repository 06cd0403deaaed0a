/*
 * Lists the three states for the sync button: enabled, or disabled during a sync or an exercise.
 */
package fi.velvotro.polarflow.util;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SyncButtonState {
    ENABLED,
    DISABLED_SYNC_IN_PROGRESS,
    DISABLED_EXERCISE_IN_PROGRESS;

    /**
     * Built once from values(), so getEntries shares one list kept in declaration order.
     */
    private static final EnumEntries<SyncButtonState> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SyncButtonState> getEntries() {
        return $ENTRIES;
    }
}
